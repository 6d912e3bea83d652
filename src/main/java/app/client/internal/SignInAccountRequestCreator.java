/*
 * Reads a SignInAccountRequest back from a safe-parcel. It loops over field headers up to the
 * object's end and dispatches on the id in each header's low 16 bits. It then builds the request
 * from whichever fields were present.
 */
package app.client.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountRequestCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int version = 0;
		GoogleSignInAccount googleSignInAccount = null;
		int sessionId = 0;
		Account account = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// Ids are 1 version, 2 account, 3 session id and 4 sign-in account; any other id is
			// skipped so extra fields do not break parsing.
			char c = (char) readInt;
			if (c != 1) {
				if (c == 2) {
					account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
				} else if (c == 3) {
					sessionId = SafeParcelReader.readInt(parcel, readInt);
				} else if (c != 4) {
					SafeParcelReader.skipUnknownField(parcel, readInt);
				} else {
					googleSignInAccount = SafeParcelReader.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
				}
			} else {
				version = SafeParcelReader.readInt(parcel, readInt);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		// Absent fields stay 0 or null, and the four-argument constructor keeps the parsed version
		// instead of forcing 2.
		return new SignInAccountRequest(version, account, sessionId, googleSignInAccount);
	}

	@Override
	public final Object[] newArray(int i) {
		return new SignInAccountRequest[i];
	}
}
