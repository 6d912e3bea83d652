/*
 * Final class with no fields; ResultEncoderF casts its encode input to this type.
 */
package app.encoder;

public final class PlaceholderD {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
