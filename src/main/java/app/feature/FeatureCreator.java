/*
 * Rebuilds a Feature from a parcel in the SafeParcelable layout. Validating the object header
 * yields the end position, each tagged field up to that end is matched by its field id, and the
 * three values go to the Feature constructor.
 */
package app.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * CREATOR for {@link Feature}: reads the fields that Feature.writeToParcel writes (1 name,
 * 2 legacy version, 3 version).
 */
public final class FeatureCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int legacyVersion = 0;
        // Fields missing from the parcel keep these defaults, so a parcel without field 3 gives
        // version -1, and one without field 1 gives a null name.
        long version = -1L;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    legacyVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    version = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Any id other than 1 to 3 is skipped by its header's length, so the read goes
                    // on.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped anywhere but at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(name, legacyVersion, version);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}
