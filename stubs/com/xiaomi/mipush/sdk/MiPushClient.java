// Stand-in for the Xiaomi push SDK (not served by any registry): only the members the app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Plays the push service on this machine: registering gives the device a registration id (kept
 * across runs) and answers the app's receiver with it; the account bound to each id is kept here.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private static final Map<String, String> userAccounts = new HashMap<>();

    public static void registerPush(Context context, String appId, String appKey) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("appId and appKey are required");
        }
        SharedPreferences prefs = context.getSharedPreferences("mipush_stand_in", Context.MODE_PRIVATE);
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", regId).apply();
        }
        PushMessageReceiver.deliver(context, PushMessageReceiver.TYPE_COMMAND,
                new MiPushCommandMessage(COMMAND_REGISTER, 0, Collections.singletonList(regId)));
    }

    /** Binds the registration id to a user account; an empty account unbinds it. */
    public static synchronized void setUserAccount(Context context, String regId, String userAccount) {
        if (userAccount == null || userAccount.isEmpty()) userAccounts.remove(regId);
        else userAccounts.put(regId, userAccount);
    }

    public static synchronized String getUserAccount(String regId) {
        return userAccounts.get(regId);
    }
}
