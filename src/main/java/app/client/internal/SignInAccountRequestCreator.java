package app.client.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.transition.CanvasUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountRequestCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = CanvasUtils.w2(parcel);
		// An absent field leaves version and sessionId at 0 and both accounts null. A repeated id
		// keeps the last value.
		int version = 0;
		GoogleSignInAccount googleSignInAccount = null;
		int sessionId = 0;
		Account account = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			char c = (char) readInt;
			if (c != 1) {
				if (c == 2) {
					account = CanvasUtils.p0(parcel, readInt, Account.CREATOR);
				} else if (c == 3) {
					sessionId = CanvasUtils.Q1(parcel, readInt);
				} else if (c != 4) {
					CanvasUtils.i2(parcel, readInt);
				} else {
					googleSignInAccount = CanvasUtils.p0(parcel, readInt, GoogleSignInAccount.CREATOR);
				}
			} else {
				version = CanvasUtils.Q1(parcel, readInt);
			}
		}
		CanvasUtils.E0(parcel, end);
		return new SignInAccountRequest(version, account, sessionId, googleSignInAccount);
	}

	@Override
	public final Object[] newArray(int i) {
		return new SignInAccountRequest[i];
	}
}
