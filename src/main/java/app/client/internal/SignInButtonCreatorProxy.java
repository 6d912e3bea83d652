package app.client.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInButtonCreatorProxy extends app.ipc.proxy.BaseProxy implements IInterface {
	
	public SignInButtonCreatorProxy(IBinder binder) {
		super(binder, "com.google.android.gms.common.internal.ISignInButtonCreator");
	}

	public final app.wrapper.ObjectWrapper createSignInButton(app.wrapper.ObjectWrapper wrapper, SignInButtonConfig config) throws RemoteException { 
		// Sends transaction code 2 with the wrapper binder and the config, and returns the wrapper
		// binder from the reply.
		Parcel parcel = obtainData();
		int token = app.ipc.proxy.ParcelWriter.marker;
		parcel.writeStrongBinder((app.ipc.stub.BinderStub) wrapper);
		app.ipc.proxy.ParcelWriter.writeParcelable(parcel, config);
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(2, parcel, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			parcel.recycle();
		}
		// The reply is read after the try, so it is recycled only once its binder has been taken
		// out.
		app.wrapper.ObjectWrapper result = app.wrapper.ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
		reply.recycle();
		return result;
	}
}
