/*
 * Holds an intent and a LifecycleFragment; when zaa runs, the fragment starts the intent for a
 * result with request code 2, and a null intent starts nothing.
 */
package app.client.internal;

import com.google.android.gms.common.internal.zag;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;

/**
 * Resolution that hands an intent to an {@link IntentResolver}
 * with request code 2.
 */
public final class IntentResolution extends zag {
    public final Intent intent;
    public final LifecycleFragment resolver;

    public IntentResolution(Intent intent, LifecycleFragment resolver) {
        this.intent = intent;
        this.resolver = resolver;
    }

    @Override
    public final void zaa() {
        Intent intent = this.intent;
        if (intent != null) {
            this.resolver.startActivityForResult(intent, 2);
        }
    }
}
