/*
 * A non-cancelable loading dialog with an optional message line. It uses the same default theme
 * and status bar setup as ConfirmDialog.
 */
package app.ui.dialog.impl

import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity
import app.tutor.res.DrawableRes
import app.common.ui.dialog.databinding.IhtLoadingDialogBinding
import app.common.resource.StatusBarUtils
import com.beltavia.common.ui.dialog.BaseDialog

class LoadingDialog(
    activity: FragmentActivity,
    @StyleRes themeResId: Int = app.tutor.res.StyleRes.iht_TranslucentDialog,
    lightStatusBar: Boolean = false
) : BaseDialog(activity, activity, themeResId) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        StatusBarUtils.applyStatusBarStyle(window, lightStatusBar)
    }

    /**
     * The message is read only in onCreate, so it must be set before the first show; later changes
     * do not update the text.
     */
    var loadingMessage: String? = null

    val binding by lazy {
        IhtLoadingDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.loadingMsg.apply {
            // A null or blank message hides the text view.
            visibility = if (loadingMessage?.isNotBlank() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = loadingMessage
        }
    }
}
