// Stand-in for the Xiaomi push SDK (not served by any registry): only the members the app calls.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's push receiver (declared in the manifest for {@link #ACTION}). The push service hands
 * it command results and messages as broadcasts; this base class calls the matching callback.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "mipush_type";
    public static final String EXTRA_PAYLOAD = "mipush_payload";
    public static final String TYPE_COMMAND = "command";
    public static final String TYPE_ARRIVED = "notification_arrived";
    public static final String TYPE_CLICKED = "notification_clicked";
    public static final String TYPE_PASS_THROUGH = "pass_through";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        Object payload = intent.getSerializableExtra(EXTRA_PAYLOAD);
        if (TYPE_COMMAND.equals(type) && payload instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) payload);
        } else if (payload instanceof MiPushMessage) {
            MiPushMessage message = (MiPushMessage) payload;
            if (TYPE_ARRIVED.equals(type)) onNotificationMessageArrived(context, message);
            else if (TYPE_CLICKED.equals(type)) onNotificationMessageClicked(context, message);
            else if (TYPE_PASS_THROUGH.equals(type)) onReceivePassThroughMessage(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }

    /** Delivers a message or command result to the app's receiver, as the push service does. */
    public static void deliver(Context context, String type, java.io.Serializable payload) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra(EXTRA_TYPE, type).putExtra(EXTRA_PAYLOAD, payload));
    }
}
