/*
 * Holds an intent, an activity and a request code; when zaa runs, the activity starts the intent
 * for a result under that code, and a null intent starts nothing.
 */
package app.client.internal;

import com.google.android.gms.common.internal.zag;
import android.app.Activity;
import android.content.Intent;

/**
 * Resolution that launches an intent as an activity.
 */
public final class ActivityResolution extends zag {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;
    public ActivityResolution(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void zaa() {
        Intent intent = this.intent;
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
