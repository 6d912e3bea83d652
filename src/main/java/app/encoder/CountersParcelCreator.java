/*
 * Reads one counters object from a Parcel in the SafeParcel format: it walks the fields up to the
 * end the header gives, sets each value by its field id, then builds the object with the values in
 * field order one to five.
 */
package app.encoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds CountersParcel from fields 1 to 5 as CountersParcel.writeToParcel writes them.
 */
public final class CountersParcelCreator implements Parcelable.Creator<CountersParcel> {
    @Override
    public CountersParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int one = 0;
        int two = 0;
        int three = 0;
        int four = 0;
        long five = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, the field id; a header of (8 << 16) |
            // 5 picks case 5, an 8-byte long.
            switch ((char) header) {
                case 1:
                    one = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    two = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    three = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    four = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    five = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // An unknown id is skipped by its encoded size, so the loop carries on.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel keep 0.
        return new CountersParcel(one, two, three, four, five);
    }

    @Override
    public CountersParcel[] newArray(int size) {
        return new CountersParcel[size];
    }
}
