package app.encoder;

import com.google.firebase.encoders.EncodingException;

import f.e.b.c.c_2;
import f.e.b.c.g_2;

import java.io.IOException;

// Accepts a single value and hands it to the writer for the target field.
public final class FieldValueEncoder implements g_2 {
    /**
     * Every call writes through this writer, using whatever target and nested hold at the time of
     * the call.
     */
    public final FieldWriter encoder;
    /**
     * b and c share this flag, so one instance accepts exactly one value of any type. A second
     * call throws EncodingException.
     */
    public boolean valueWritten = false;
    public c_2 target;
    public boolean nested = false;

    public FieldValueEncoder(FieldWriter writeDataAdapter) {
        this.encoder = writeDataAdapter;
    }

    @Override
    public final g_2 b(String str) throws IOException {
        if (!this.valueWritten) {
            // The flag is set before the write. If the writer throws IOException, a retry on the
            // same instance gets EncodingException.
            this.valueWritten = true;
            this.encoder.writeString(this.target, str, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final g_2 c(boolean z) throws IOException {
        if (!this.valueWritten) {
            this.valueWritten = true;
            // true is sent as int 1 and false as int 0.
            this.encoder.writeInt(this.target, z ? 1 : 0, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
