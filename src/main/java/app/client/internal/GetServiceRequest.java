/*
 * Parcelable request naming which remote service to obtain and for whom: service id, package name,
 * account, scopes, features, extras and flags. The full constructor takes every field. For
 * versions below 2 it resolves the account from an account-accessor binder by a remote call. For
 * version 2 and above it keeps the binder and takes the account directly. The two-argument
 * constructor starts a fresh request at version 6 with account resolution on. Writing to a parcel
 * is delegated to GetServiceRequestCreator.write.
 */
package app.client.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.feature.Feature;

import com.google.android.gms.common.api.Scope;

public class GetServiceRequest extends AbstractSafeParcelable {
	
	public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();
	public final int version;
	public final int serviceId;
	public int connectionType;
	public String packageName;
	public Account account;
	public Bundle extras;
	public boolean resolveAccount;
	public int authFlags;
	public boolean fromCache;
	public String attributionTag;
	public IBinder callingBinder;
	public Scope[] scopes;
	public Feature[] availableFeatures;
	public Feature[] requiredFeatures;

	public GetServiceRequest(int version, int serviceId, int connectionType, String packageName, IBinder binder, Scope[] scopes, Bundle extras, Account account, Feature[] availableFeatures, Feature[] requiredFeatures, boolean resolveAccount, int authFlags, boolean fromCache, String attributionTag) {
		this.version = version;
		this.serviceId = serviceId;
		this.connectionType = connectionType;
		if ("com.google.android.gms".equals(packageName)) {
			this.packageName = "com.google.android.gms";
		} else {
			this.packageName = packageName;
		}
		if (version < 2) {
			// Older requests carry an account accessor binder instead of the account itself
			Account resolvedAccount = null;
			if (binder != null) {
				IAccountAccessor accessor = IAccountAccessor.Stub.asInterface(binder);
				if (accessor != null) {
					// Calling identity is cleared so the accessor call runs as this process rather
					// than the incoming caller, and finally restores it even if the call throws.
					long identity = Binder.clearCallingIdentity();
					try {
						// A RemoteException is swallowed, which leaves the resolved account null.
						resolvedAccount = accessor.zzb();
					} catch (RemoteException ignored) {
					} finally {
						Binder.restoreCallingIdentity(identity);
					}
				}
			}
			this.account = resolvedAccount;
		} else {
			// From version 2 the binder is kept as the caller's binder and the account argument is
			// used as given.
			this.callingBinder = binder;
			this.account = account;
		}
		this.scopes = scopes;
		this.extras = extras;
		this.availableFeatures = availableFeatures;
		this.requiredFeatures = requiredFeatures;
		this.resolveAccount = resolveAccount;
		this.authFlags = authFlags;
		this.fromCache = fromCache;
		this.attributionTag = attributionTag;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		GetServiceRequestCreator.write(this, dest, flags);
	}

	/**
	 * Fields not set here keep Java defaults: account, scopes, extras, features and packageName
	 * are null, authFlags is 0 and fromCache is false.
	 */
	public GetServiceRequest(int serviceId, String attributionTag) {
		this.version = 6;
		// connectionType is filled with the library's own version-code constant.
		this.connectionType = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
		this.serviceId = serviceId;
		this.resolveAccount = true;
		this.attributionTag = attributionTag;
	}
}
