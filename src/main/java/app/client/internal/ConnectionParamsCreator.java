/*
 * Rebuilds a RootTelemetryConfiguration from a SafeParcel: ids 1, 4 and 5 are ints and ids 2 and 3
 * are booleans, passed to the constructor in id order 1 to 5.
 */
package app.client.internal;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * CREATOR for AnchorFragment.
 *
 * This is a typical Parcelable.Creator for a class with 5 int/boolean fields (IDs 1-5).
 */
public final class ConnectionParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel stay false or 0.
        boolean secondFlag = false;
        boolean firstFlag = false;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id; unknown ids are skipped, and a
            // repeated id overwrites the earlier value.
            switch ((char) header) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
            }
        }
        // Fails if the read position does not land exactly on the end recorded in the object
        // header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RootTelemetryConfiguration(firstInt, firstFlag, secondFlag, secondInt, thirdInt);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RootTelemetryConfiguration[i];
    }
}
