package app.util;

public final class DisplayUtils {
    /** One step of a message's field hash: mixes in the field number, then leaves room for its value. */
    public static int hashField(int hash, int prime, int fieldNumber, int valuePrime) {
        return (prime * hash + fieldNumber) * valuePrime;
    }
}
