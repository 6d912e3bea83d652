/*
 * Sets up process-wide services at app start, and only in the main process: build config, logging
 * trees, a persistent cookie store installed as the default CookieHandler, and an HTTP configurer
 * queued on ServiceFactory. It also installs the image upload and loading hooks and the shared
 * text providers. On API 24 to 28 it also replaces the platform IActivityManager singleton with a
 * proxy backed by ActivityManagerHandler. Each holder here is a static, so readers depend on this
 * onCreate having run.
 */
package com.beltavia.pixpi

import android.app.ActivityManager
import android.app.Application
import android.os.Build

import com.beltavia.environment.Area
import com.beltavia.environment.PackageMode

import app.context.AppContextHolder
import app.context.ProcessHelper
import app.analytics.track.LogExtras
import app.base.common.hook.ActivityManagerHandler
import app.res.ids2.ScriptProviderHolder
import app.tutor.res.DefaultDialogTextsHolder
import app.config.AppConfig
import app.image.loader.ImageLoaderInitializer
import app.image.upload.ImageUploader
import app.text.AppStrings
import app.common.SharedState
import app.common.OkHttpConfigurer
import app.cookie.PersistentCookieStore
import app.log.Logger
import app.log.tree.DelegatingTree
import app.log.tree.StorageTree
import app.net.http.cookie.store.CookieHolder
import app.net.retry.RequestLogger
import app.network.ServiceFactory

import timber.log.Timber

import java.lang.reflect.Proxy
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

open class IHTApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // onCreate runs in every process of the app; secondary processes return here and skip all
        // of the setup below.
        if (ProcessHelper.isMainProcess(this).not()) return

        LogExtras().report("/event/launch")
        AppContextHolder.instance = this
        System.currentTimeMillis()
        // Picks the PackageMode whose flavor is online and falls back to INHOUSE when no entry
        // matches; area likewise falls back to OVERSEA.
        AppConfig.packageMode = PackageMode.values().firstOrNull { it.flavor == "online" } ?: PackageMode.INHOUSE
        AppConfig.area = Area.values().find { it.flavor == "china" } ?: Area.OVERSEA
        AppConfig.debugMode = false
        AppConfig.commitId = "58dc3d51"
        val debugMode = AppConfig.debugMode
        // Reads AppConfig.isOnline, so it has to come after the config fields above are assigned.
        Logger.enabled = AppConfig.isOnline
        Logger.application = this
        // Removes any trees planted earlier so the plants below don't add duplicates.
        Timber.uprootAll()
        if (debugMode) {
            Timber.plant(DelegatingTree())
        }
        // The local log store keeps INFO and above (Logger.application is its context).
        Timber.plant(StorageTree())
        val persistentCookieStore = PersistentCookieStore(this)
        CookieHolder.instance = CookieHolder(persistentCookieStore)
        // Code that asks CookieHandler.getDefault() shares the persistent store, and ACCEPT_ALL
        // keeps every cookie it is offered.
        CookieHandler.setDefault(CookieManager(CookieHolder.instance, CookiePolicy.ACCEPT_ALL))
        RequestLogger.logger = SharedState.networkHelper.value
        val okHttpConfigurer = OkHttpConfigurer(this)
        // The lock and the contains check keep the configurer from being queued twice while other
        // threads use the list.
        synchronized(ServiceFactory.pendingCallbacks) {
            if (!ServiceFactory.pendingCallbacks.contains(okHttpConfigurer)) {
                ServiceFactory.pendingCallbacks.add(okHttpConfigurer)
            }
        }
        if (Build.VERSION.SDK_INT in 24..28) {
            Logger.tag("IActivityManagerHook")
            Logger.logInfo("start Hook ActivityManager")
            try {
                val singletonClass = Class.forName("android.util.Singleton")
                // The singleton is the static field of ActivityManager typed as Singleton, which
                // is why it is read with a null receiver.
                val IActivityManagerSingleton = ActivityManager::class.java.declaredFields.firstOrNull { it.type == singletonClass }?.apply { isAccessible = true }?.get(null)
                if (IActivityManagerSingleton == null) {
                    Logger.tag("IActivityManagerHook")
                    Logger.logWarning("Not found IActivityManagerSingleton field in class ActivityManager.")
                } else {
                    val mInstanceField = singletonClass.getDeclaredField("mInstance").apply { isAccessible = true }
                    val mInstance = mInstanceField.get(IActivityManagerSingleton)
                    if (mInstance == null) {
                        Logger.tag("IActivityManagerHook")
                        Logger.logWarning("Not found mInstance(IActivityManager) from IActivityManagerSingleton instance.")
                    } else {
                        val ams = ActivityManagerHandler(mInstance)
                        val cls = Class.forName("android.app.IActivityManager")
                        // The proxy implements only IActivityManager and hands each call to
                        // ActivityManagerHandler, which wraps the original instance. Every failure
                        // path logs and leaves the original in place.
                        mInstanceField.set(IActivityManagerSingleton, Proxy.newProxyInstance(cls.classLoader, arrayOf(cls), ams))
                        Logger.tag("IActivityManagerHook")
                        Logger.logInfo("IActivityManager hook success.")
                    }
                }
            } catch (e: Throwable) {
                Logger.tag("IActivityManagerHook")
                Logger.logError(e, "IActivityManager hook fail")
            }
        }
        ImageUploader.callback = OssDelegate()
        // Sets up the app's image loader when the first activity is created.
        registerActivityLifecycleCallbacks(ImageLoaderInitializer(this, this))
        // A single AppStrings instance serves as both the default dialog texts and the script
        // provider.
        val appStrings = AppStrings()
        DefaultDialogTextsHolder.defaultTexts = appStrings
        ScriptProviderHolder.provider = appStrings
    }
}
