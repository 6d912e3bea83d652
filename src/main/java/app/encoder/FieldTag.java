package app.encoder;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

/**
 * A {@link Protobuf} field annotation made at run time: the encoders key their field descriptors'
 * properties by its annotation type.
 */
public final class FieldTag implements Protobuf {
    private final int tag;
    private final IntEncoding intEncoding;

    public FieldTag(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Protobuf && tag == ((Protobuf) other).tag() && intEncoding.equals(((Protobuf) other).intEncoding());
    }

    @Override
    public int hashCode() {
        // The hash an annotation of these members has: (127 * name hash) ^ value hash, summed.
        return (14552422 ^ tag) + (2041407134 ^ intEncoding.hashCode());
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + ", intEncoding=" + intEncoding + ")";
    }
}
