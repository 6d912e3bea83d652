package com.beltavia.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.share.ImageShareHelper

/**
 * Told by the system share chooser which app the user picked; the pick is kept in
 * ImageShareHelper.lastResult.
 */
class ShareResultBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        @Suppress("DEPRECATION")
        ImageShareHelper.lastResult = intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
    }
}
