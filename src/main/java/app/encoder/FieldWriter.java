package app.encoder;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Writes the single value of a FieldValueEncoder into the object being encoded, as the value of
 * its target field. With skipDefault set, a default value (0, false, empty) is left out, as an
 * absent field already reads as it.
 */
public final class FieldWriter {
    public final ObjectEncoderContext context;

    public FieldWriter(ObjectEncoderContext context) {
        this.context = context;
    }

    public void writeString(FieldDescriptor field, String value, boolean skipDefault) throws IOException {
        if (!skipDefault || !value.isEmpty()) {
            context.add(field, value);
        }
    }

    public void writeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0) {
            context.add(field, value);
        }
    }

    public void writeLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0L) {
            context.add(field, value);
        }
    }

    public void writeFloat(FieldDescriptor field, float value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0.0f) {
            context.add(field, value);
        }
    }

    public void writeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0.0d) {
            context.add(field, value);
        }
    }

    public void writeBytes(FieldDescriptor field, byte[] value, boolean skipDefault) throws IOException {
        if (!skipDefault || value.length != 0) {
            context.add(field, value);
        }
    }
}
