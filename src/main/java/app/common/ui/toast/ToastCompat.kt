/*
 * Shows a centred toast built from a custom inflated layout holding the message text, for the
 * given duration. On API 25 the layout's context is swapped for a ToastContextWrapper before the
 * toast is built.
 */
package app.common.ui.toast

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.tutor.res.IdRes
import app.tutor.res.LayoutRes

object ToastCompat {
    @JvmStatic
    fun showToast(context: Context, message: String?, duration: Int) {
        // Inflated with a null root, so no parent applies the layout's own root params.
        val toastLayout: RelativeLayout =
            LayoutInflater.from(context).inflate(LayoutRes.iht_view_toast, null, false) as RelativeLayout
        val toastText = toastLayout.findViewById<TextView>(IdRes.toastText)
        toastText.text = message

        // Android 7.1（API 25）上替换 View 的 mContext，使 Toast 添加窗口时的 BadTokenException 被捕获
        if ((android.os.Build.VERSION.SDK_INT == 25)) {
            val contextWrapper =
                app.common.ui.toast.ToastContextWrapper(
                    context
                )
            if (Build.VERSION.SDK_INT == 25) {
                try {
                    // The swap uses reflection on View.mContext; if it fails, the trace is printed
                    // and the toast is still shown with the original context.
                    val mContext = View::class.java.getDeclaredField("mContext")
                    mContext.isAccessible = true
                    mContext[toastLayout] = contextWrapper
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = toastLayout
        toast.duration = duration
        toast.show()

    }
}
