/*
 * Receives callbacks from the Xiaomi push SDK and forwards them to the shared ChinaPushViewModel
 * instance. Both pass-through messages and arrived notifications hand the message id and content
 * to onPushArrived. A notification click runs OpenPushTargetLambda in the view model's scope. A
 * successful registration stores the alias in the view model, and other command results are only
 * logged.
 */
package com.beltavia.push.china.mipush

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.log.Logger
import app.push.china.viewmodel.ChinaPushViewModel
import app.push.china.viewmodel.OpenPushTargetLambda
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import kotlinx.coroutines.launch

class MiPushMessageReceiver : PushMessageReceiver() {
    override fun onNotificationMessageClicked(ctx: Context, msg: MiPushMessage) {
        Logger.tag(TAG)
        Logger.logWarning("onNotificationMessageClicked $msg ${msg.content}")
        val viewModel = ChinaPushViewModel.instance
        val messageId: String = msg.messageId
        // Handles the click in the view model's coroutine scope
        viewModel.viewModelScope.launch { OpenPushTargetLambda(viewModel, messageId, msg.content)() }
    }

    override fun onRequirePermissions(p0: Context?, p1: Array<out String>?) {
        super.onRequirePermissions(p0, p1)
        Logger.tag(TAG)
        Logger.logWarning("onRequirePermissions $p1")
    }

    override fun onReceivePassThroughMessage(ctx: Context, msg: MiPushMessage) {
        Logger.tag(TAG)
        Logger.logWarning("onReceivePassThroughMessage $msg ${msg.content}")
        // Pass-through and arrived-notification callbacks both pass the same id and content to the
        // view model.
        ChinaPushViewModel.instance.onPushArrived(msg.messageId, msg.content)
    }

    override fun onNotificationMessageArrived(ctx: Context, msg: MiPushMessage) {
        Logger.tag(TAG)
        Logger.logWarning("onReceivePassThroughMessage $msg ${msg.content}")
        ChinaPushViewModel.instance.onPushArrived(msg.messageId, msg.content)
    }

    override fun onCommandResult(ctx: Context, msg: MiPushCommandMessage) {
        val cmd = msg.command
        // Registration results go to onReceiveRegisterResult and return early, so they are not
        // also logged as generic command results.
        if (cmd == MiPushClient.COMMAND_REGISTER) {
            onReceiveRegisterResult(ctx, msg)
            return
        }
        // Only the first command argument is logged, or null when there are none.
        val code = msg.resultCode.toInt()
        Logger.tag(TAG)
        Logger.logWarning("onCommandResult $cmd $code ${msg.commandArguments?.firstOrNull()}")
    }

    override fun onReceiveRegisterResult(ctx: Context, msg: MiPushCommandMessage) {
        val cmd = msg.command
        val code = msg.resultCode.toInt()
        // Only a register command with result code 0 updates the alias; a failed register or any
        // other command only logs its code.
        if (cmd == MiPushClient.COMMAND_REGISTER && code == 0) {
            Logger.tag(TAG)
            Logger.logVerbose("onReceiveRegisterResult $cmd $msg")
            // userAlias becomes null when commandArguments is null or empty, so a successful
            // register without arguments clears any earlier alias.
            ChinaPushViewModel.instance.userAlias = msg.commandArguments?.getOrNull(0)
        } else {
            Logger.tag(TAG)
            Logger.logWarning("onReceiveRegisterResult $cmd $code")
        }
    }

    companion object {
        private const val TAG = "MiPushMessageReceiver"
    }
}
