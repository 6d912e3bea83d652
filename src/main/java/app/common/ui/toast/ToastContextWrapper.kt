/*
 * Wraps a context so that a WindowManager reached through its application context swallows
 * BadTokenException on addView. getApplicationContext returns a new AppContextWrapper on each
 * call; its getSystemService hands back a DelegatingWindowManager for the "window" service and
 * defers to the base for every other name. The delegating manager forwards each other shown call
 * unchanged to the real manager.
 */
package app.common.ui.toast

import android.content.Context
import android.content.ContextWrapper
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.log.Logger

class ToastContextWrapper(base: Context) : ContextWrapper(base) {
    override fun getApplicationContext(): Context {
        val wrapper =
            AppContextWrapper(baseContext.applicationContext)
        return wrapper
    }

    class AppContextWrapper(base: Context) :
        ContextWrapper(base) {
        override fun getSystemService(name: String): Any {
            return if ("window" == name) {
                // The real manager is wrapped anew on each lookup; the cast throws if the service
                // is not a WindowManager.
                val obj = baseContext.getSystemService(name)
                val wm = obj as WindowManager
                DelegatingWindowManager(wm)
            } else {
                super.getSystemService(name)
            }
        }
    }

    class DelegatingWindowManager(private val delegate: WindowManager) : WindowManager {
        // 添加窗口时吞掉 BadTokenException，只记录日志
        override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
            try {
                delegate.addView(view, params)
            } catch (e: WindowManager.BadTokenException) {
                // The exception is passed to Logger after setting its tag, and the view is then
                // simply not added.
                Logger.tag("TutorToast")
                Logger.logError(e, "")
            }
        }

        override fun getDefaultDisplay(): Display? {
            return delegate.defaultDisplay
        }

        override fun removeView(view: View?) {
            delegate.removeView(view)
        }

        override fun removeViewImmediate(view: View?) {
            delegate.removeViewImmediate(view)
        }

        override fun updateViewLayout(view: View?, params: ViewGroup.LayoutParams?) {
            delegate.updateViewLayout(view, params)
        }

        override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver?, deviceId: Int) {
            delegate.requestAppKeyboardShortcuts(receiver, deviceId)
        }

        override fun getCurrentImeTouchRegion(): android.graphics.Region = delegate.currentImeTouchRegion

    }
}
