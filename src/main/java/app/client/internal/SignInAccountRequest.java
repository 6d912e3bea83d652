package app.client.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.transition.CanvasUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountRequest extends app.client.internal.parcel.ParcelableBase {
	
	public static final Parcelable.Creator<SignInAccountRequest> CREATOR = new SignInAccountRequestCreator();
	public final int version;
	public final Account account;
	public final int sessionId;
	public final GoogleSignInAccount signInAccount;

	public SignInAccountRequest(int version, Account account, int sessionId, GoogleSignInAccount googleSignInAccount) {
		this.version = version;
		this.account = account;
		this.sessionId = sessionId;
		this.signInAccount = googleSignInAccount;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int header = CanvasUtils.F2(parcel, 20293);
		int versionValue = this.version;
		// (4 << 16) | 1 = 262145, the header for version. 262147 below is field 3, sessionId.
		parcel.writeInt(262145);
		parcel.writeInt(versionValue);
		CanvasUtils.z2(parcel, 2, this.account, i, false);
		int sessionValue = this.sessionId;
		parcel.writeInt(262147);
		parcel.writeInt(sessionValue);
		CanvasUtils.z2(parcel, 4, this.signInAccount, i, false);
		CanvasUtils.f3(parcel, header);
	}

	/**
	 * Fixes version at 2.
	 */
	public SignInAccountRequest(Account account, int sessionId, GoogleSignInAccount googleSignInAccount) {
		this.version = 2;
		this.account = account;
		this.sessionId = sessionId;
		this.signInAccount = googleSignInAccount;
	}
}
