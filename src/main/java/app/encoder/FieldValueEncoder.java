/*
 * Lets an encoder emit exactly one value for one field: each add overload sets valueWritten and
 * forwards its argument to the matching FieldWriter method together with target and nested.
 * Callers must set target and nested before calling add, since both are passed on as they stand.
 * Nothing in this class clears valueWritten, so any later add throws EncodingException unless the
 * public flag is reset.
 */
package app.encoder;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

// Accepts a single value and hands it to the writer for the target field.
public final class FieldValueEncoder implements ValueEncoderContext {
    /**
     * Receives every forwarded write; it is fixed at construction.
     */
    public final FieldWriter encoder;
    /**
     * Set before the writer call, so if the write throws IOException the flag stays true and a
     * retry on this context fails with EncodingException.
     */
    public boolean valueWritten = false;
    public FieldDescriptor target;
    public boolean nested = false;

    public FieldValueEncoder(FieldWriter writeDataAdapter) {
        this.encoder = writeDataAdapter;
    }

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        if (!this.valueWritten) {
            this.valueWritten = true;
            this.encoder.writeString(this.target, str, this.nested);
            // Returning this allows chaining, but a chained second add still throws because
            // valueWritten is already true.
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final ValueEncoderContext add(boolean z) throws IOException {
        if (!this.valueWritten) {
            this.valueWritten = true;
            // Booleans go through writeInt as 1 or 0, so true encodes the same as the int 1.
            this.encoder.writeInt(this.target, z ? 1 : 0, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final ValueEncoderContext add(int value) throws IOException {
        if (!this.valueWritten) {
            this.valueWritten = true;
            this.encoder.writeInt(this.target, value, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final ValueEncoderContext add(long value) throws IOException {
        if (!this.valueWritten) {
            this.valueWritten = true;
            this.encoder.writeLong(this.target, value, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final ValueEncoderContext add(float value) throws IOException {
        if (!this.valueWritten) {
            this.valueWritten = true;
            this.encoder.writeFloat(this.target, value, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final ValueEncoderContext add(double value) throws IOException {
        if (!this.valueWritten) {
            this.valueWritten = true;
            this.encoder.writeDouble(this.target, value, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final ValueEncoderContext add(byte[] value) throws IOException {
        if (!this.valueWritten) {
            this.valueWritten = true;
            // The byte array is handed to the writer as is; no copy is made here.
            this.encoder.writeBytes(this.target, value, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
