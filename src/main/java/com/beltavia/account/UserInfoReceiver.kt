/*
 * Broadcast receiver that runs account steps for its UserAccountViewModel: user_agreed runs
 * agreementStep, common_params_inited runs userInfoUpdateStep, and other actions are ignored.
 */
package com.beltavia.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.account.UserAccountViewModel
import app.account.agreementStep
import app.account.userInfoUpdateStep
import kotlinx.coroutines.launch

class UserInfoReceiver(val owner: UserAccountViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "user_agreed" -> {
                // Launching in viewModelScope lets the step run after onReceive returns, tied to
                // the view model's lifetime.
                owner.viewModelScope.launch { owner.agreementStep() }
            }
            "common_params_inited" -> {
                owner.viewModelScope.launch { owner.userInfoUpdateStep() }
            }
        }
    }
}
