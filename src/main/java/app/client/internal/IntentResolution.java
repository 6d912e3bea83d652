package app.client.internal;

import android.content.Intent;

import app.feature.api.resolver.IntentResolver;

/**
 * Resolution that hands an intent to an {@link IntentResolver}
 * with request code 2.
 */
public final class IntentResolution extends Resolution {
    public final Intent intent;
    public final IntentResolver resolver;

    public IntentResolution(Intent intent, IntentResolver resolver) {
        this.intent = intent;
        this.resolver = resolver;
    }

    @Override
    public final void resolve() {
        Intent intent = this.intent;
        // A null intent makes resolve a no-op.
        if (intent != null) {
            // The request code is always 2.
            this.resolver.resolve(intent, 2);
        }
    }
}
