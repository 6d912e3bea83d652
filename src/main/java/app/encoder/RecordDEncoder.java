/*
 * Exposes a shared INSTANCE as the ObjectEncoder for RecordD; its static initializer builds a
 * one-entry annotation map for each of the tags 1 to 3.
 */
package app.encoder;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import app.util.DisplayUtils;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class RecordDEncoder implements ObjectEncoder {
    public static final RecordDEncoder INSTANCE = new RecordDEncoder();

    static {
        // Builds the field descriptor annotations for tags 1 to 3; the results are not kept.
        for (int tag = 1; tag <= 3; tag++) {
            // Each tag is paired with IntEncoding.DEFAULT.
            Annotation annotation = new FieldTag(tag, IntEncoding.DEFAULT);
            HashMap map = new HashMap<>();
            // Keyed by the annotation's annotationType(), so each map holds exactly one entry.
            map.put(annotation.annotationType(), annotation);
            if (map == null) {
                Collections.emptyMap();
            } else {
                DisplayUtils.unmodifiableCopy(map);
            }
        }
    }

    @Override
    public final void encode(Object obj, Object context) {
        // The casts require obj to be a RecordD and context an ObjectEncoderContext; any other
        // type raises ClassCastException.
        RecordD recordD = (RecordD) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
