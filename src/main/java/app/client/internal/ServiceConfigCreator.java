/*
 * Rebuilds ServiceConfig from a SafeParcel object with field ids 1 to 6. A field that is absent
 * keeps its default: null, false or 0.
 */
package app.client.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * CREATOR for {@link ServiceConfig}: reads the fields that ServiceConfig.writeToParcel writes
 * (ids 1 to 6).
 */
public final class ServiceConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        RootTelemetryConfiguration payload = null;
        boolean enabled = false;
        boolean visible = false;
        int[] ids = null;
        // count defaults to 0 when field 5 is absent.
        int count = 0;
        int[] extraIds = null;
        // Fields can come in any order. A repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    payload = SafeParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    ids = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    extraIds = SafeParcelReader.createIntArray(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their size, so added fields do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // This throws if the read position is past the end that the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow the order of the field ids, 1 to 6.
        return new ServiceConfig(payload, enabled, visible, ids, count, extraIds);
    }

    @Override
    public final Object[] newArray(int size) {
        // This returns an array of nulls of the requested size.
        return new ServiceConfig[size];
    }
}
