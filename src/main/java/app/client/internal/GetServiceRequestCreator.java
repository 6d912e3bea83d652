/*
 * Turns GetServiceRequest into SafeParcel data and back. The data is one object header followed by
 * fields tagged with ids 1 to 14. write and createFromParcel must use the same id for each field.
 * Changing an id on one side breaks reading data written by the other.
 */
package app.client.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.feature.Feature;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * CREATOR for {@link GetServiceRequest}. The field ids follow the order of the full constructor's
 * parameters (1 version ... 14 attributionTag); {@link #write} writes the same ids.
 */
public final class GetServiceRequestCreator implements Parcelable.Creator {

    /**
     * beginObjectHeader keeps a place for the size, and finishObjectHeader fills it in once the
     * fields are written.
     */
    public static void write(GetServiceRequest request, Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, request.version);
        SafeParcelWriter.writeInt(dest, 2, request.serviceId);
        SafeParcelWriter.writeInt(dest, 3, request.connectionType);
        // With writeNull set to false, a null field is left out entirely. The reader then keeps
        // its default for that field.
        SafeParcelWriter.writeString(dest, 4, request.packageName, false);
        SafeParcelWriter.writeIBinder(dest, 5, request.callingBinder, false);
        // The flags are passed on to each Scope and Account so they can write themselves.
        SafeParcelWriter.writeTypedArray(dest, 6, request.scopes, flags, false);
        SafeParcelWriter.writeBundle(dest, 7, request.extras, false);
        SafeParcelWriter.writeParcelable(dest, 8, request.account, flags, false);
        SafeParcelWriter.writeTypedArray(dest, 9, request.availableFeatures, flags, false);
        SafeParcelWriter.writeTypedArray(dest, 10, request.requiredFeatures, flags, false);
        // Booleans and ints are always written, even when they are false or 0.
        SafeParcelWriter.writeBoolean(dest, 11, request.resolveAccount);
        SafeParcelWriter.writeInt(dest, 12, request.authFlags);
        SafeParcelWriter.writeBoolean(dest, 13, request.fromCache);
        SafeParcelWriter.writeString(dest, 14, request.attributionTag, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This reads the object header and returns where the object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults are what the request gets for any field that is not in the parcel.
        int version = 0;
        int serviceId = 0;
        int connectionType = 0;
        String packageName = null;
        IBinder binder = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        Feature[] availableFeatures = null;
        Feature[] requiredFeatures = null;
        boolean resolveAccount = false;
        int authFlags = 0;
        boolean fromCache = false;
        String attributionTag = null;
        // Fields may come in any order. When an id appears twice, the last value wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: version = SafeParcelReader.readInt(parcel, header); break;
                case 2: serviceId = SafeParcelReader.readInt(parcel, header); break;
                case 3: connectionType = SafeParcelReader.readInt(parcel, header); break;
                case 4: packageName = SafeParcelReader.createString(parcel, header); break;
                case 5: binder = SafeParcelReader.readIBinder(parcel, header); break;
                case 6: scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR); break;
                case 7: extras = SafeParcelReader.createBundle(parcel, header); break;
                case 8: account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR); break;
                // createTypedArray returns Object[], hence the cast to Feature[].
                case 9: availableFeatures = (Feature[]) SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR); break;
                case 10: requiredFeatures = (Feature[]) SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR); break;
                case 11: resolveAccount = SafeParcelReader.readBoolean(parcel, header); break;
                case 12: authFlags = SafeParcelReader.readInt(parcel, header); break;
                case 13: fromCache = SafeParcelReader.readBoolean(parcel, header); break;
                case 14: attributionTag = SafeParcelReader.createString(parcel, header); break;
                // Unknown ids are skipped by their recorded size, so data from a writer with extra
                // fields still reads.
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        // This throws if reading went past the end given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow the order of the field ids, 1 through 14.
        return new GetServiceRequest(version, serviceId, connectionType, packageName, binder, scopes, extras, account,
                availableFeatures, requiredFeatures, resolveAccount, authFlags, fromCache, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        // This returns an array of nulls of the requested size.
        return new GetServiceRequest[size];
    }
}
