/*
 * Reads a ServiceRequest back from a SafeParcel, matching the field ids that
 * ServiceRequest.writeToParcel uses.
 */
package app.client.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.feature.Feature;

/**
 * CREATOR for {@link ServiceRequest}.
 *
 * Field IDs:
 *   ID 1 = extras (Bundle)
 *   ID 2 = features (Feature[])
 *   ID 3 = version (int)
 *   ID 4 = account (ServiceConfig)
 */
public final class ServiceRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields stay null, or 0 for version, which matches the writer leaving out null
        // extras, features and account.
        Bundle extras = null;
        ServiceConfig account = null;
        int version = 0;
        Feature[] features = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id; a repeated id keeps its last value,
            // and unknown ids are skipped by their size.
            switch ((char) header) {
                case 1:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 2:
                    features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 3:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    account = SafeParcelReader.createParcelable(parcel, header, ServiceConfig.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Fails if the loop did not stop exactly at that end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ServiceRequest(extras, features, version, account);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ServiceRequest[i];
    }
}
