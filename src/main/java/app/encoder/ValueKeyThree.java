/*
 * Final class with no fields, declaring only equals and hashCode overrides.
 */
package app.encoder;

public final class ValueKeyThree {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
