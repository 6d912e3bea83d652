package app.push.china.viewmodel

import android.app.Application
import android.content.Context
import android.content.IntentFilter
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
import com.xiaomi.push.gl
import com.xiaomi.push.service.receivers.NetworkStatusReceiver
import f.h.c.a.c_2
import f.h.c.a.d_2
import f.h.c.a.i_2
import f.h.c.a.m_2
import f.h.d.m6
import f.h.d.q6
import f.h.d.r6.j_2
import f.h.d.s
import java.util.concurrent.TimeUnit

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
    private val userService: SessionManager by lazy { ServiceLocator.resolve(SessionManager::class.java) }
    private val pushRepo: IhtPushRepo by lazy { IhtPushRepo() }

    companion object {
        /**
         * Both actions are registered with the local broadcast receiver in init.
         */
        private val EVENTS = arrayOf("login",
            "user_info_updated_when_launch")

        /**
         * Must be assigned before init(), the lambdas or bind/unbind run, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ChinaPushViewModel

        /** Initializes the china push sdk. */
        fun init() {
            val viewModel = instance
            // Bind and unbind return early until init() has set this flag.
            viewModel.loggedIn = true
            val context: Context = viewModel.application
            // Registers the app with the MiPush SDK
            val pushConfiguration = i_2()
            d_2.g(context, "context")
            d_2.g("YOUR_MIPUSH_APP_ID", "appID")
            d_2.g("YOUR_MIPUSH_APP_TOKEN", "appToken")
            // Falls back to the given context if it has no application context.
            d_2.a_3 = context.applicationContext ?: context
            val pushContext = d_2.a_3
            q6.c(pushContext)
            if (!NetworkStatusReceiver.a()) {
                val receiverContext = d_2.a_3
                try {
                    val filter = IntentFilter()
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                    filter.addCategory("android.intent.category.DEFAULT")
                    m6.a(receiverContext.applicationContext, NetworkStatusReceiver(null), filter, 2)
                } catch (e: Throwable) {
                    // A registration failure is only logged, so SDK setup continues.
                    f.h.a.a.a.b_2.d("dynamic register network status receiver failed:$e")
                }
                s.e(d_2.a_3)
            }
            val pushManager = m_2.d(d_2.a_3)
            pushManager.c = pushConfiguration
            pushManager.d = j_2.b(pushManager.b).f(gl.AggregatePushSwitch.a(), true)
            val scheduler = f.h.d.d_2.a(pushContext)
            // Scheduled with zero delay, so it runs as soon as the executor is free.
            scheduler.b.schedule(c_2("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_TOKEN", null, null), 0, TimeUnit.SECONDS)
        }

        suspend fun unbindPushOnLogout(viewModel: ChinaPushViewModel) {
            if (!viewModel.loggedIn) return
            // Without an alias nothing is unbound and the server token stays.
            val userAlias = viewModel.userAlias ?: return
            Logger.tag("IhtPush_ViewModel")
            Logger.logWarning("beforeLogout $userAlias")
            // The server token is deleted before the SDK call, which gets an empty third argument
            // here.
            viewModel.pushRepo.deleteToken2(userAlias)
            d_2.C(viewModel.application, userAlias, "")
        }

        suspend fun bindTokenAndUser(viewModel: ChinaPushViewModel) {
            if (!viewModel.loggedIn) return
            val userAlias = viewModel.userAlias ?: return
            // Binding proceeds only when isExpired() is true. Otherwise it logs and returns.
            if (!viewModel.getUserService().isExpired()) {
                Logger.tag("IhtPush_ViewModel")
                Logger.logWarning("bindTokenAndUser without login $userAlias")
                return
            }
            viewModel.pushRepo.sendToken2(userAlias)
            // The retry count goes as text in the argument that logout leaves empty.
            val retryCount = viewModel.getUserService().getRetryCount().toString()
            d_2.C(viewModel.application, userAlias, retryCount)
            Logger.tag("IhtPush_ViewModel")
            Logger.logWarning("bindTokenAndUser $retryCount $userAlias")
        }
    }

    init {
        // Registered once per instance for login and launch user-info events. The lazy receiver is
        // created here.
        eventBus.registerReceiver(receiver, * EVENTS)
    }

    /** Reports a push analytics event. */
    fun trackEvent(event: String, id: String?, data: String?) {
        LogExtras(null).apply {
            put("pushId", id)
            put("message", data)
            report(event)
        }
    }

    fun getUserService(): SessionManager {
        return userService
    }

    /** Handles push arrived from china push provider. */
    fun onPushArrived(pushId: String, message: String?) {
        trackEvent("/event/pushArrived", pushId, message)
        // A blank message skips parsing entirely and leaves the content null.
        val pushContent: MiPushContent? =  if (message.isNullOrBlank()) null else  GsonHelper.fromJson(message, MiPushContent::class.java)
        val nativeUrl = pushContent?.nativeUrl

        // A missing url, or any url containing "homepage", sends the go-home broadcast. Other urls
        // send nothing here.
        if (nativeUrl.isNullOrBlank() || nativeUrl.contains("homepage")) {
            LocalBroadcastHelper.dispatch("received_go_home_push")
        }
    }
}
