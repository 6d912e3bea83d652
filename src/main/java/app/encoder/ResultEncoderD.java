package app.encoder;

import app.encoding.Encoder;
import app.encoding.EncoderContext;
import app.util.DisplayUtils;

import com.google.android.gms.internal.mlkit_vision_face.zzct;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

/**
 * Shared through INSTANCE; the static block runs once, on first class initialization.
 */
public final class ResultEncoderD implements Encoder {
    public static final ResultEncoderD INSTANCE = new ResultEncoderD();

    // tag descriptor for field 1
    static {
        // Only field number 1 is declared, with zzct.DEFAULT.
        zzct encoding1 = zzct.DEFAULT;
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
        // Arguments must be a ResultRecordD and an EncoderContext, or the casts throw
        // ClassCastException.
        ResultRecordD record = (ResultRecordD) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
