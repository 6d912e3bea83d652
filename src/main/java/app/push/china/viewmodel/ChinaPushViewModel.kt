/*
 * Connects the MiPush SDK to the app's session and local broadcast events. Constructing the view
 * model registers a ChinaPushReceiver for the login events on a local broadcast helper. The
 * companion keeps a shared instance that init and the logout routine read. init sets loggedIn and
 * registers with MiPush. Binding and unbinding need both loggedIn and a userAlias, so they do
 * nothing until init has run and an alias is set. Arrived pushes are reported to analytics and
 * parsed for a route that may trigger a go-home broadcast.
 */
package app.push.china.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.log.Logger
import app.analytics.track.LogExtras
import app.broadcast.LocalBroadcastHelper
import app.context.GsonHelper
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import com.beltavia.push.china.ChinaPushReceiver
import com.beltavia.push.china.mipush.MiPushContent
import com.beltavia.push.china.repo.IhtPushRepo
import com.xiaomi.mipush.sdk.MiPushClient

/** View model that manages China push integration. */
class ChinaPushViewModel(internal val application: Application) : AndroidViewModel(application) {

    var loggedIn = false
    var userAlias: String? = null
    private val eventBus by lazy { LocalBroadcastHelper(application) }
    private val receiver: ChinaPushReceiver by lazy {
        ChinaPushReceiver(
            this
        )
    }
    private val sessionManager: SessionManager by lazy { ServiceLocator.resolve(SessionManager::class.java) }
    private val pushRepo: IhtPushRepo by lazy { IhtPushRepo() }

    companion object {
        private val EVENTS = arrayOf("login",
            "user_info_updated_when_launch")

        /**
         * Must be assigned before init or the logout lambda reads it; reading it unassigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ChinaPushViewModel

        /** Initializes the china push sdk. */
        fun init() {
            val viewModel = instance
            viewModel.loggedIn = true
            val context: Context = viewModel.application
            // Registers the app with the MiPush SDK
            MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_TOKEN")
        }

        suspend fun unbindPushOnLogout(viewModel: ChinaPushViewModel) {
            if (!viewModel.loggedIn) return
            val userAlias = viewModel.userAlias ?: return
            Logger.tag("IhtPush_ViewModel")
            Logger.logWarning("beforeLogout $userAlias")
            viewModel.pushRepo.deleteToken(userAlias)
            // Sets the alias's MiPush user account to an empty string, the counterpart of the user
            // id set during binding.
            MiPushClient.setUserAccount(viewModel.application, userAlias, "")
        }

        suspend fun bindTokenAndUser(viewModel: ChinaPushViewModel) {
            if (!viewModel.loggedIn) return
            val userAlias = viewModel.userAlias ?: return
            // Binding proceeds only when isLoggedIn() is true. Otherwise it logs and returns.
            if (!viewModel.getUserService().isLoggedIn()) {
                Logger.tag("IhtPush_ViewModel")
                Logger.logWarning("bindTokenAndUser without login $userAlias")
                return
            }
            viewModel.pushRepo.sendToken(userAlias)
            val userId = viewModel.getUserService().getUserId().toString()
            MiPushClient.setUserAccount(viewModel.application, userAlias, userId)
            Logger.tag("IhtPush_ViewModel")
            Logger.logWarning("bindTokenAndUser $userId $userAlias")
        }
    }

    init {
        // Forces both lazy values, so the receiver exists from construction on.
        eventBus.registerReceiver(receiver, EVENTS)
    }

    /** Reports a push analytics event. */
    fun trackEvent(event: String, id: String?, data: String?) {
        LogExtras().apply {
            put("pushId", id)
            put("message", data)
            report(event)
        }
    }

    fun getUserService(): SessionManager {
        return sessionManager
    }

    /** Handles push arrived from china push provider. */
    fun onPushArrived(pushId: String, message: String?) {
        trackEvent("/event/pushArrived", pushId, message)
        // A null or blank message skips parsing and leaves pushContent null.
        val pushContent: MiPushContent? =  if (message.isNullOrBlank()) null else  GsonHelper.fromJson(message, MiPushContent::class.java)
        val nativeUrl = pushContent?.nativeUrl

        // Example: a missing nativeUrl, or one containing homepage, dispatches
        // received_go_home_push; any other url sends nothing here.
        if (nativeUrl.isNullOrBlank() || nativeUrl.contains("homepage")) {
            LocalBroadcastHelper.dispatch("received_go_home_push")
        }
    }
}
