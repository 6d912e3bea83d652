/*
 * Provides a shared singleton ObjectEncoder for ResultRecordD values. Its static initializer runs
 * once, at class load. It creates one FieldTag for field 1 with the default integer encoding,
 * stores it in a one-entry HashMap keyed by its annotation type, and passes that map to
 * DisplayUtils.copyMap.
 */
package app.encoder;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.util.DisplayUtils;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ResultEncoderD implements ObjectEncoder {
    /**
     * No instance fields, so this one instance holds no per-caller state.
     */
    public static final ResultEncoderD INSTANCE = new ResultEncoderD();

    // tag descriptor for field 1
    static {
        IntEncoding encoding1 = IntEncoding.DEFAULT;
        Annotation tag1 = new FieldTag(1, encoding1);
        HashMap tags1 = new HashMap();
        tags1.put(tag1.annotationType(), tag1);
        if (tags1 == null) {
            Collections.emptyMap();
        } else {
            DisplayUtils.copyMap(tags1);
        }
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Arguments of any other type fail here with ClassCastException.
        ResultRecordD record = (ResultRecordD) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
