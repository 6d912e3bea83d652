/*
 * Writes extras, features, a version and a ServiceConfig as SafeParcel fields 1 to 4, which
 * ServiceRequestCreator reads back into the four-argument constructor.
 */
package app.client.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.feature.Feature;

/**
 * Parcelable holding extras, features, a version and a {@link ServiceConfig}
 * under IDs 1-4.
 */
public final class ServiceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ServiceRequest> CREATOR = new ServiceRequestCreator();

    public Bundle extras;
    public Feature[] features;
    public int version;
    public ServiceConfig account;
    public ServiceRequest() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        Bundle bundle = this.extras;
        // Null extras, features or account are left out of the parcel, so they read back as null;
        // version is always written.
        if (bundle != null) {
            SafeParcelWriter.writeBundle(parcel, 1, bundle, false);
        }
        SafeParcelWriter.writeTypedArray(parcel, 2, this.features, i, false);
        int version = this.version;
        // Version is written by hand as a header word followed by the int, not through a
        // SafeParcelWriter helper; the reader takes it from field 3.
        parcel.writeInt(262147);
        parcel.writeInt(version);
        SafeParcelWriter.writeParcelable(parcel, 4, this.account, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public ServiceRequest(Bundle bundle, Feature[] featureArr, int i, ServiceConfig serviceConfig) {
        this.extras = bundle;
        this.features = featureArr;
        this.version = i;
        this.account = serviceConfig;
    }
}
