/*
 * Listens for two broadcast actions and forwards them to the upload photos view model: one clears
 * its stored detection result, and the other runs a user info update inside the model's coroutine
 * scope.
 */
package com.beltavia.select.photos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.upload.photos.UploadPhotosViewModel
import app.upload.photos.UserInfoUpdatedHandler
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UploadPhotosAndroidViewModelReceiver(val viewModel: UploadPhotosViewModel) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts with no intent or no action are ignored.
        val action = intent?.action ?: return

        when (action) {
            "new_task_created" -> {
                viewModel.detectResult = null
            }
            "user_info_updated_when_launch" -> {
                // Runs the user info update on the view model's scope
                viewModel.viewModelScope.launch { UserInfoUpdatedHandler(viewModel).onUserInfoUpdated() }
            }
        }
    }
}
