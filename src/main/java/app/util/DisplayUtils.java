package app.util;

public final class DisplayUtils {
    /** The screen's display metrics (density, size), as the system resources report them. */
    public static android.util.DisplayMetrics getDisplayMetrics() {
        return android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    /** Same as {@link #getDisplayMetrics()}, under the name some pages call. */
    public static android.util.DisplayMetrics displayMetrics() {
        return getDisplayMetrics();
    }

    /** One step of a message's field hash: mixes in the field number, then leaves room for its value. */
    public static int hashField(int hash, int prime, int fieldNumber, int valuePrime) {
        return (prime * hash + fieldNumber) * valuePrime;
    }

    /** An unmodifiable view of the map (the field-descriptor property maps of app.encoder). */
    public static java.util.Map copyMap(java.util.Map map) {
        return java.util.Collections.unmodifiableMap(map);
    }

    /** The same as copyMap, under the name the record encoders call. */
    public static java.util.Map unmodifiableCopy(java.util.Map map) {
        return copyMap(map);
    }
}
