/*
 * Runs work on the given AppViewModel in response to local broadcast actions. Each matched action
 * launches one suspend extension on the view model in its viewModelScope, so onReceive returns at
 * once and the work is cancelled with that scope.
 */
package com.beltavia.pixpi.china

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.init.AppViewModel
import app.init.commonLogInitLambda
import app.init.crashReportInitLambda
import app.init.userIdUpdateLambda
import kotlinx.coroutines.launch

class BuglyAndroidViewModelReceiver(private val viewModel: AppViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or an action not listed matches no branch and is ignored. The login,
        // logout and launch-time user info actions all trigger the same user id update.
        when (intent?.action) {
            "user_agreed" -> viewModel.viewModelScope.launch { viewModel.crashReportInitLambda() }

            "domain_set_readied" -> viewModel.viewModelScope.launch { viewModel.commonLogInitLambda() }

            "login",
            "logout",
            "user_info_updated_when_launch" -> viewModel.viewModelScope.launch { viewModel.userIdUpdateLambda() }
        }
    }
}
