package com.beltavia.select.photos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.upload.photos.UploadPhotosViewModel
import app.upload.photos.UserInfoUpdatedHandler
import com.xiaomi.push.di
import shared.lifecycle.coroutines.scope.ScopeUtils

class UploadPhotosAndroidViewModelReceiver(val viewModel: UploadPhotosViewModel) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts without an action are dropped.
        val action = intent?.action ?: return

        // Any action other than these two is ignored.
        when (action) {
            "new_task_created" -> {
                // A newly created task drops the previous detectResult.
                viewModel.detectResult = null
            }
            "user_info_updated_when_launch" -> {
                // Runs the user info update on the view model's scope
                di.u0(ScopeUtils.scopeOf(viewModel), null, null, UserInfoUpdatedHandler(viewModel, null), 3, null)
            }
        }
    }
}
