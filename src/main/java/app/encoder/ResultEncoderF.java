/*
 * Provides a shared singleton ObjectEncoder whose encode method takes PlaceholderD values. Its
 * static initializer runs once, when the class is first loaded, and covers field numbers 1 through
 * 7 in order. For each number it creates a FieldTag with the default integer encoding. It stores
 * that tag in a one-entry HashMap keyed by the tag's annotation type and hands the map to
 * DisplayUtils.copyMap. Each field gets its own map, so the seven descriptors never share or
 * overwrite entries.
 */
package app.encoder;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.util.DisplayUtils;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ResultEncoderF implements ObjectEncoder {
    /**
     * The class has no instance fields, so this one instance holds no per-caller state and can be
     * shared.
     */
    public static final ResultEncoderF INSTANCE = new ResultEncoderF();

    // tag descriptors for fields 1 to 7
    static {
        IntEncoding encoding1 = IntEncoding.DEFAULT;
        Annotation tag1 = new FieldTag(1, encoding1);
        HashMap tags1 = new HashMap();
        // Keying by annotation type gives one entry per annotation class; a second tag of the same
        // type in this map would replace the first.
        tags1.put(tag1.annotationType(), tag1);
        if (tags1 == null) {
            Collections.emptyMap();
        } else {
            DisplayUtils.copyMap(tags1);
        }
        IntEncoding encoding2 = IntEncoding.DEFAULT;
        Annotation tag2 = new FieldTag(2, encoding2);
        HashMap tags2 = new HashMap();
        tags2.put(tag2.annotationType(), tag2);
        if (tags2 == null) {
            Collections.emptyMap();
        } else {
            DisplayUtils.copyMap(tags2);
        }
        IntEncoding encoding3 = IntEncoding.DEFAULT;
        Annotation tag3 = new FieldTag(3, encoding3);
        HashMap tags3 = new HashMap();
        tags3.put(tag3.annotationType(), tag3);
        if (tags3 == null) {
            Collections.emptyMap();
        } else {
            DisplayUtils.copyMap(tags3);
        }
        IntEncoding encoding4 = IntEncoding.DEFAULT;
        Annotation tag4 = new FieldTag(4, encoding4);
        HashMap tags4 = new HashMap();
        tags4.put(tag4.annotationType(), tag4);
        if (tags4 == null) {
            Collections.emptyMap();
        } else {
            DisplayUtils.copyMap(tags4);
        }
        IntEncoding encoding5 = IntEncoding.DEFAULT;
        Annotation tag5 = new FieldTag(5, encoding5);
        HashMap tags5 = new HashMap();
        tags5.put(tag5.annotationType(), tag5);
        if (tags5 == null) {
            Collections.emptyMap();
        } else {
            DisplayUtils.copyMap(tags5);
        }
        IntEncoding encoding6 = IntEncoding.DEFAULT;
        Annotation tag6 = new FieldTag(6, encoding6);
        HashMap tags6 = new HashMap();
        tags6.put(tag6.annotationType(), tag6);
        if (tags6 == null) {
            Collections.emptyMap();
        } else {
            DisplayUtils.copyMap(tags6);
        }
        IntEncoding encoding7 = IntEncoding.DEFAULT;
        // Field 7 is the last descriptor; a new field would repeat this block with the next
        // number.
        Annotation tag7 = new FieldTag(7, encoding7);
        HashMap tags7 = new HashMap();
        tags7.put(tag7.annotationType(), tag7);
        if (tags7 == null) {
            Collections.emptyMap();
        } else {
            DisplayUtils.copyMap(tags7);
        }
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The input must be a PlaceholderD and the context an ObjectEncoderContext; any other type
        // fails here with ClassCastException.
        PlaceholderD placeholderD = (PlaceholderD) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
