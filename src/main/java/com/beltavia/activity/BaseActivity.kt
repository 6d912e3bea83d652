/*
 * Base activity that logs every lifecycle callback under logTag(), records the latest activity to
 * reach onStart or onResume in a field shared by all instances, and reads intent extras to style
 * the system bars and choose the finish transition. Subclasses add broadcast receivers through
 * receiverRegistry, and onDestroy unregisters and clears all of them. On Android 9 and 10, for
 * manufacturers in BrandList, class loaders are set on the restored state bundles before
 * super.onCreate reads them.
 */
package com.beltavia.activity

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.res.ids.BrandList
import app.broadcast.LocalBroadcastHelper
import app.common.resource.StatusBarUtils
import app.log.Logger
import com.beltavia.router.TransitionAnimStyle

// An Activity As Basic Class

abstract class BaseActivity: FragmentActivity() {

    companion object {

        /**
         * Shared by every subclass instance; onStart and onResume overwrite it with the activity
         * being shown.
         */
        var currentActivity: FragmentActivity? = null
    }

    /**
     * Taken from the runtime class, so each subclass reports its own simple name.
     */
    private val activityName = this::class.java.simpleName

    // 是否在Activity中设置StatusBar透明
    private val transparentStatusBar: Boolean by lazy {
        // Defaults to true when the extra is absent or there is no intent; lazy, so it is first
        // read in onResume.
        intent?.getBooleanExtra(
            "activity_transparent_status_bar", true
        ) ?: true
    }

    // 是否是亮色，默认暗色
    private val lightSystemBar: Boolean by lazy {
        // Only read when transparentStatusBar is true.
        intent?.getBooleanExtra("is_activity_light_system_bar", false) ?: false
    }

    /**
     * Created on first access; onDestroy always touches it, so it exists by the end even if
     * nothing registered.
     */
    protected val receiverRegistry by lazy {
        LocalBroadcastHelper(this)
    }

    override fun finish() {
        super.finish()
        // With no intent or no extra the style value falls back to PUSH.styleValue before
        // fromStyle resolves it.
        val animStyle = intent?.run {
            val styleValue = getIntExtra(
                "activity_transition_anim_style", TransitionAnimStyle.PUSH.styleValue
            )
            TransitionAnimStyle.fromStyle(styleValue)
        } ?: TransitionAnimStyle.PUSH
        // Applied after super.finish() so it sets the transition for this finish.
        animStyle.overrideFinishPendingTransition(this)
    }

    open fun logTag(): String {
        return activityName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On Android 9/10 for the listed manufacturers, set the class loader on the restored state bundles
        if (savedInstanceState != null) {
            val sdkInt = Build.VERSION.SDK_INT
            // Both conditions must hold: SDK exactly P or Q, and the manufacturer string listed in
            // BrandList.brands.
            if ((sdkInt == Build.VERSION_CODES.P || sdkInt == Build.VERSION_CODES.Q) &&
                BrandList.brands.contains(Build.MANUFACTURER)
            ) {
                savedInstanceState.classLoader = javaClass.classLoader
                // Each nested entry that is a Bundle gets the same loader; entries of other types
                // are skipped by the safe cast.
                val fragmentSparseArray =
                    savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                if (fragmentSparseArray != null) {
                    fragmentSparseArray.keySet()?.let { keys ->
                        for (key in keys) {
                            (fragmentSparseArray[key] as? Bundle)?.classLoader =
                                javaClass.classLoader
                        }
                    }
                }
            }
        }
        super.onCreate(savedInstanceState)
        logWarning("onCreate")
    }

    override fun onStart() {
        // Assigned before super.onStart(); onResume assigns it again after super.onResume().
        currentActivity = this
        logWarning("onStart")
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        currentActivity = this
        logWarning("onResume")
        // Reapplied on every resume, not only on creation.
        if (transparentStatusBar) {
            StatusBarUtils.applyStatusBarStyle(window, lightSystemBar)
            StatusBarUtils.setTransparentNavigationBar(window, lightSystemBar)
        }
    }

    override fun onPause() {
        super.onPause()
        logWarning("onPause")
    }

    override fun onStop() {
        super.onStop()
        logWarning("onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        logWarning("onDestroy")
        receiverRegistry.run {
            // Loops over a snapshot copy, then empties the collection itself.
            receivers.toList().forEach {
                unregisterReceiver(it)
            }
            receivers.clear()
        }
    }

    /**
     * The tag is set from logTag() just before each message, so a subclass override retags every
     * lifecycle log.
     */
    protected fun logWarning(log: String) {
        Logger.tag(logTag())
        Logger.logWarning(log)
    }
}
