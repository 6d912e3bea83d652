/*
 * Writes an IInterface into a Parcel as a strong binder, writing a null binder when the interface
 * is null.
 */
package app.encoder;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtil {

    static {
        ParcelUtil.class.getClassLoader();
    }

    public static void writeBinder(Parcel parcel, IInterface iInterface) {
        // Calling asBinder on a null interface would throw, so null is written directly.
        if (iInterface == null) {
            parcel.writeStrongBinder(null);
        } else {
            parcel.writeStrongBinder(iInterface.asBinder());
        }
    }
}
