/*
 * A Dialog tied to a LifecycleOwner. Showing is refused unless the owner has reached at least
 * CREATED. Once the dialog is created, it dismisses itself when the owner is destroyed, or on
 * pause when the Activity behind its context is finishing. applyImmersiveAndShow styles the window
 * for a transparent, edge-to-edge navigation bar and then shows the dialog.
 */
package com.beltavia.common.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class BaseDialog(@JvmField val lifecycleOwner: LifecycleOwner, context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    fun applyImmersiveAndShow() {
        // Lifecycle states are ordered DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED, so
        // this check rejects only owners that are destroyed or not yet created.
        if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.CREATED) {
            val window = window
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From API 29 this stops the system from drawing a contrast scrim, so the
                    // transparent colour set below stays transparent.
                    window.isNavigationBarContrastEnforced = false
                }
                // The translucent flag must be cleared and system-bar backgrounds enabled, or
                // navigationBarColor is ignored.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                window.navigationBarColor = Color.TRANSPARENT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Dark navigation icons from API 26 keep the icons visible over a light dialog
                    // background.
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
            show()
        }
    }

    override fun show() {
        // Do not show dialog if activity is in destroyed state
        if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.CREATED) {
            super.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is added in onCreate, so it only starts watching once the dialog has been
        // created for the first time.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Dismiss when the owner is destroyed
                if (event == Lifecycle.Event.ON_DESTROY)
                    dismiss()

                // On pause, dismiss if the hosting activity is finishing
                if (event == Lifecycle.Event.ON_PAUSE) {
                    var contextTmp = getContext()
                    val actFinish = when (contextTmp) {
                        is Activity -> contextTmp
                        is ContextThemeWrapper -> {
                            // This unwraps nested theme wrappers. Example: a wrapper around an
                            // Activity steps once to the Activity, whose own base is not a
                            // ContextThemeWrapper, so the loop stops there and the Activity is
                            // returned.
                            while (contextTmp is ContextThemeWrapper
                                && (contextTmp as ContextThemeWrapper).baseContext is ContextThemeWrapper
                            ) {
                                contextTmp = (contextTmp as ContextThemeWrapper).baseContext
                            }
                            // If the chain ends at a non-Activity context, nothing is dismissed on
                            // pause.
                            if (contextTmp is Activity) contextTmp else null
                        }
                        else -> null
                    }
                    if (actFinish != null) {
                        if (actFinish.isFinishing) {
                            dismiss()
                        }
                    }
                }
            }
        })
    }

    companion object {
        const val ZERO = 0
    }
}
