/*
 * Parcelable request pairing an Android account with a session id and a sign-in account, tagged
 * with a version. writeToParcel writes fields 1 to 4 in id order, and SignInAccountRequestCreator
 * reads them back by the same ids. The three-argument constructor fixes the version at 2.
 */
package app.client.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountRequest extends AbstractSafeParcelable {
	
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
		int header = SafeParcelWriter.beginObjectHeader(parcel);
		int versionValue = this.version;
		// Field header for id 1 with a 4-byte payload: 262145 is (4 << 16) | 1, and field 3 below
		// uses 262147, (4 << 16) | 3.
		parcel.writeInt(262145);
		parcel.writeInt(versionValue);
		// With false as the last argument a null account is omitted rather than written as a null
		// entry; the sign-in account at field 4 behaves the same way.
		SafeParcelWriter.writeParcelable(parcel, 2, this.account, i, false);
		int sessionValue = this.sessionId;
		parcel.writeInt(262147);
		parcel.writeInt(sessionValue);
		SafeParcelWriter.writeParcelable(parcel, 4, this.signInAccount, i, false);
		SafeParcelWriter.finishObjectHeader(parcel, header);
	}

	public SignInAccountRequest(Account account, int sessionId, GoogleSignInAccount googleSignInAccount) {
		this.version = 2;
		this.account = account;
		this.sessionId = sessionId;
		this.signInAccount = googleSignInAccount;
	}
}
