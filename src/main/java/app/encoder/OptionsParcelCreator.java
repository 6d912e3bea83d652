/*
 * Rebuilds an OptionsParcel from a Parcel written in the SafeParcelable layout.
 * validateObjectHeader reads the object header and returns the end position of the object's data.
 * The loop then reads each field header, selects the field by its id, and reads four ints, a
 * boolean and a float. Fields that never appear keep their defaults of 0, false and 0.0f. Unknown
 * ids are skipped, so extra fields are tolerated. ensureAtEnd checks that reading stopped exactly
 * at the end position.
 */
package app.encoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OptionsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int w2 = SafeParcelReader.validateObjectHeader(parcel);
        boolean z = false;
        float f = 0.0f;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        while (parcel.dataPosition() < w2) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which SafeParcelReader uses as
            // the field id.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    i4 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    f = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                // Skipping by the header's size keeps the read position aligned for the next
                // field.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w2);
        return new OptionsParcel(i, i2, i3, i4, z, f);
    }

    @Override
    public final Object[] newArray(int i) {
        return new OptionsParcel[i];
    }

}
