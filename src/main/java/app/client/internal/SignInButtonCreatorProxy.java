/*
 * Client-side binder proxy that asks a remote sign-in-button creator to make a button. It writes
 * the wrapper and config into a request parcel and makes a synchronous transaction. It then
 * returns the reply's binder as an IObjectWrapper.
 */
package app.client.internal;

import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.common.internal.zax;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInButtonCreatorProxy extends zaa implements IInterface {
	
	public SignInButtonCreatorProxy(IBinder binder) {
		super(binder, "com.google.android.gms.common.internal.ISignInButtonCreator");
	}

	public final IObjectWrapper createSignInButton(IObjectWrapper wrapper, zax config) throws RemoteException { 
		Parcel parcel = zaa();
		zac.zae(parcel, wrapper);
		zac.zad(parcel, config);
		Parcel reply = Parcel.obtain();
		try {
			asBinder().transact(2, parcel, reply, 0);
			// readException rethrows any exception the remote side reported, before the reply's
			// binder is read.
			reply.readException();
		} catch (RemoteException | RuntimeException e) {
			// The reply is recycled here on failure because the normal path recycles it only after
			// reading the result, while finally recycles the request parcel in every case.
			reply.recycle();
			throw e;
		} finally {
			parcel.recycle();
		}
		IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
		reply.recycle();
		return result;
	}
}
