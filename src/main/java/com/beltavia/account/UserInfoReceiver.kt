package com.beltavia.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.account.AgreementStep
import app.account.UserAccountViewModel
import app.account.UserInfoUpdateStep
import c.a.a.a.a
import com.xiaomi.push.di

class UserInfoReceiver(val owner: UserAccountViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or other action is ignored; each handled action launches its own step for
        // owner.
        when (intent?.action) {
            "user_agreed" -> {
                di.u0(a.n0(owner), null, null, AgreementStep(owner, null), 3, null)
            }
            "common_params_inited" -> {
                di.u0(a.n0(owner), null, null, UserInfoUpdateStep(owner, null), 3, null)
            }
        }
    }
}
