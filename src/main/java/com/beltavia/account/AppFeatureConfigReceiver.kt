/*
 * Broadcast receiver that refetches cloud config for its AppConfigViewModel on login or
 * common_params_inited; other actions and null intents do nothing.
 */
package com.beltavia.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.account.AppConfigViewModel

class AppFeatureConfigReceiver(val owner: AppConfigViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "login", "common_params_inited" -> {
                AppConfigViewModel.fetchCloudConfig(owner)
            }
        }
    }

}
