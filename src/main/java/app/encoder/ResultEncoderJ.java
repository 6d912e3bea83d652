/*
 * Provides a shared singleton ObjectEncoder for ResultRecordJ values. Its static initializer runs
 * once, at class load. For field numbers 1 and 2, it creates a FieldTag with the default integer
 * encoding, stores it in a one-entry HashMap keyed by the tag's annotation type, and passes that
 * map to DisplayUtils.copyMap.
 */
package app.encoder;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.util.DisplayUtils;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ResultEncoderJ implements ObjectEncoder {
    /**
     * The class has no instance fields, so this one instance holds no per-caller state.
     */
    public static final ResultEncoderJ INSTANCE = new ResultEncoderJ();

    // tag descriptors for fields 1 and 2
    static {
        IntEncoding encoding1 = IntEncoding.DEFAULT;
        Annotation tag1 = new FieldTag(1, encoding1);
        HashMap tags1 = new HashMap();
        // Keying by annotation type gives one entry per annotation class; a second tag of the same
        // type would replace the first.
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
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Arguments of any other type fail here with ClassCastException.
        ResultRecordJ record = (ResultRecordJ) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
