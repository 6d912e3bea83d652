package com.beltavia.pixpi.china

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.viewModelScope
import androidx.startup.AppInitializer
import app.albumimages.ModelTaskChecker
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.common.ui.toast.ToastDeduper
import app.config.DomainViewModel
import kotlinx.coroutines.job
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowProcess
import stubs.backend.BackendStandIn

/**
 * The manifest's IHTChinaApplication as the system starts it (Robolectric creates this Test-prefixed
 * class in its place): the app runs in a process named after its package (the code and Bugly read
 * /proc/<pid>/cmdline), the backend stand-in is up before the app, as the servers are, and the app's
 * content provider (androidx.startup's InitializationProvider with its initializers) is created
 * before Application.onCreate, as Android does and Robolectric doesn't. It notes when the app's launch step
 * starts (`common_params_inited`: its receiver here is registered before the app's).
 */
class TestIHTChinaApplication : IHTChinaApplication() {
    override fun onCreate() {
        ShadowProcess.setPid(appProcess.pid().toInt())
        BackendStandIn.start()
        // A new process has no AppInitializer yet; Robolectric keeps the last test's one (a static).
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        commonParamsInited = false
        // A new process has shown no toasts yet; ToastDeduper keeps the last seconds' ones in a static.
        ToastDeduper.lastShownTimes.clear()
        LocalBroadcastManager.getInstance(this).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { commonParamsInited = true }
        }, IntentFilter("common_params_inited"))
        // ModelTaskChecker (a Kotlin object, a static too) keeps the session it first resolved, the last test's app's
        ModelTaskChecker::class.java.getDeclaredField("dispatcher\$delegate").apply { isAccessible = true }.get(null).let { lazy ->
            fun set(name: String, value: Any?) = lazy.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(lazy, value)
            set("initializer", { ServiceLocator.resolve(SessionManager::class.java) })
            set("_value", Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
        // A later test's app finds the domain store already read (a static of this JVM): its domain set is readied
        // at once, before onCreate subscribes, and that app has no launch step; a phone's cold start always has it.
        launchStepComes = DomainViewModel.instance.viewModelScope.coroutineContext.job.children.any { it.isActive }
        super.onCreate()
    }

    companion object {
        /** Whether this app's launch step (the user refresh that `common_params_inited` starts) has started. */
        @Volatile var commonParamsInited = false
        /** Whether this app will start its launch step at all. */
        @Volatile var launchStepComes = true

        /** A process whose command line is the package name; it ends with the JVM (its stdin closes). */
        private val appProcess by lazy { ProcessBuilder("bash", "-c", "exec -a art.pixpi.emojiu cat").start() }
    }
}
