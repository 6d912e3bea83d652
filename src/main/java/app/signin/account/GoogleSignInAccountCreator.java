package app.signin.account;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.transition.CanvasUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = CanvasUtils.w2(parcel);
      String id = null;
      String idToken = null;
      String email = null;
      String displayName = null;
      Uri photoUrl = null;
      String serverAuthCode = null;
      String obfuscatedIdentifier = null;
      ArrayList grantedScopes = null;
      String extraString1 = null;
      String extraString2 = null;
      int versionCode = 0;
      long expirationTimeSecs = 0L;

      while(parcel.dataPosition() < end) {
         int readInt = parcel.readInt();
         // the low 16 bits of the field header hold the field id
         switch ((char)readInt) {
            case '\u0001':
               versionCode = CanvasUtils.Q1(parcel, readInt);
               break;
            case '\u0002':
               id = CanvasUtils.q0(parcel, readInt);
               break;
            case '\u0003':
               idToken = CanvasUtils.q0(parcel, readInt);
               break;
            case '\u0004':
               email = CanvasUtils.q0(parcel, readInt);
               break;
            case '\u0005':
               displayName = CanvasUtils.q0(parcel, readInt);
               break;
            case '\u0006':
               photoUrl = CanvasUtils.p0(parcel, readInt, Uri.CREATOR);
               break;
            case '\u0007':
               serverAuthCode = CanvasUtils.q0(parcel, readInt);
               break;
            case '\b':
               expirationTimeSecs = CanvasUtils.R1(parcel, readInt);
               break;
            case '\t':
               obfuscatedIdentifier = CanvasUtils.q0(parcel, readInt);
               break;
            case '\n':
               grantedScopes = CanvasUtils.s0(parcel, readInt, Scope.CREATOR);
               break;
            case '\u000b':
               extraString1 = CanvasUtils.q0(parcel, readInt);
               break;
            case '\f':
               extraString2 = CanvasUtils.q0(parcel, readInt);
               break;
            default:
               CanvasUtils.i2(parcel, readInt);
         }
      }

      CanvasUtils.E0(parcel, end);
      return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, extraString1, extraString2);
   }

   @Override
   public final Object[] newArray(int size) {
      return new GoogleSignInAccount[size];
   }
}
