/*
 * Reads one scaled flags object from a Parcel in the SafeParcel format: it loops over the fields
 * up to the end the header gives, stores each by its id and passes the six values, in field order,
 * to the constructor.
 */
package app.encoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds ScaledFlagsParcel from fields 2 to 7 as ScaledFlagsParcel.writeToParcel writes them.
 */
public final class FlagsParcelCreator implements Parcelable.Creator<ScaledFlagsParcel> {
    @Override
    public ScaledFlagsParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int one = 0;
        int two = 0;
        int three = 0;
        boolean flagOne = false;
        boolean flagTwo = false;
        float scale = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast takes the field id from the low 16 bits of the header; the cases start at
            // 2, so a field 1 falls to default and is skipped by its size.
            switch ((char) header) {
                case 2:
                    one = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    two = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    three = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    // readBoolean reads the field's int and takes any non-zero value as true.
                    flagOne = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    flagTwo = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    scale = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when reading did not stop exactly at the end the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel keep 0, false or 0.0f.
        return new ScaledFlagsParcel(one, two, three, flagOne, flagTwo, scale);
    }

    @Override
    public ScaledFlagsParcel[] newArray(int size) {
        return new ScaledFlagsParcel[size];
    }
}
