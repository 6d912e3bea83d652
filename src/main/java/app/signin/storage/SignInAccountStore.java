/*
 * Reads a stored GoogleSignInAccount from a private SharedPreferences file in two steps. The value
 * under the default-account key is appended to a prefix to form the key of the account's JSON,
 * which is then parsed. One process-wide instance is created lazily under a static lock, and each
 * preferences read takes the instance's own lock.
 */
package app.signin.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInAccountStore {
   public static final Lock sInstanceLock = new ReentrantLock();
   @GuardedBy("sLk")
   public static SignInAccountStore instance;
   public final Lock lock;
   @GuardedBy("mLk")
   public final SharedPreferences prefs;

   public SignInAccountStore(Context context) {
      ReentrantLock lock = new ReentrantLock();
      this.lock = lock;
      this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
   }

   public static SignInAccountStore getInstance(Context context) {
      Objects.requireNonNull(context, "null reference");
      Lock lock = sInstanceLock;
      lock.lock();

      SignInAccountStore result;
      try {
         if (instance == null) {
            // Building from the application context keeps the shared instance from holding on to
            // whichever activity first asked for it.
            instance = new SignInAccountStore(context.getApplicationContext());
         }

         result = instance;
      } finally {
         sInstanceLock.unlock();
      }

      return result;
   }

   public GoogleSignInAccount getSignInAccount() {
      GoogleSignInAccount account = null;
      String value = this.readString("defaultGoogleSignInAccount");
      if (!TextUtils.isEmpty(value)) {
         // For a stored default of "abc", the second key is "googleSignInAccount:abc". The
         // builder's capacity is only a sizing hint.
         StringBuilder key = new StringBuilder(String.valueOf(value).length() + 20);
         key.append("googleSignInAccount").append(":").append(value);
         value = this.readString(key.toString());
         if (value != null) {
            try {
               account = GoogleSignInAccount.zab(value);
            } catch (JSONException e) {
               // an unreadable stored account is treated as absent
            }
         }
      }

      return account;
   }

   public final String readString(String key) {
      this.lock.lock();

      String value;
      try {
         value = this.prefs.getString(key, null);
      } finally {
         this.lock.unlock();
      }

      return value;
   }
}
