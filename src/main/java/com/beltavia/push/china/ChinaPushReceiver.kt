/*
 * Forwards two broadcast actions to the given view model. Each one's work is launched in that view
 * model's scope.
 */
package com.beltavia.push.china

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.push.china.viewmodel.BindTokenAction
import app.push.china.viewmodel.ChinaPushViewModel
import app.push.china.viewmodel.RouteSuspendLambda
import kotlinx.coroutines.launch

class ChinaPushReceiver(val callback: ChinaPushViewModel) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, null action or any other action does nothing.
        when (intent?.action) {
            "login" -> {
                // Launching returns onReceive at once, and the work is cancelled when the view
                // model's scope ends.
                callback.viewModelScope.launch { BindTokenAction(callback)() }
            }
            "user_info_updated_when_launch" -> {
                callback.viewModelScope.launch(block = RouteSuspendLambda(callback))
            }
        }

    }
}
