/*
 * A confirmation dialog that renders a ConfirmDialogInfo into an inflated layout with an optional
 * icon, title, description and one or two buttons. show stores the info and binds the views.
 * onCreate binds again once the content view is set, so both paths end in the same view state.
 * Button taps go through ConfirmClickListener and CancelClickListener, which read dialogInfo back
 * at click time. Missing button labels fall back to the shared labels in DefaultDialogTextsHolder.
 */
package app.ui.dialog.impl

import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity
import app.tutor.res.DefaultDialogTextsHolder
import app.tutor.res.DrawableRes
import app.common.ui.dialog.databinding.IhtConfirmDialogBinding
import app.common.resource.StatusBarUtils
import app.text.link.LinkTouchMovement
import com.beltavia.common.ui.dialog.BaseDialog

class ConfirmDialog(
    activity: FragmentActivity,
    @StyleRes themeResId: Int = app.tutor.res.StyleRes.iht_TranslucentDialog,
    lightStatusBar: Boolean = false
) : BaseDialog(activity, activity, themeResId) {

    /**
     * The dialog starts non-cancelable; show later replaces this with the info's cancelable flag.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        StatusBarUtils.applyStatusBarStyle(window, lightStatusBar)
    }

    var dialogInfo: ConfirmDialogInfo? = null

    /**
     * Lazy, so the layout is inflated once and shared by onCreate and show, whichever runs first.
     */
    val binding by lazy {
        IhtConfirmDialogBinding.inflate(layoutInflater)
    }

    fun show(dialogInfo: ConfirmDialogInfo) {
        // The dialog is shown only if the title or the description has visible text. For example,
        // a blank title with a null desc leaves the dialog hidden and dialogInfo unchanged.
        if (!dialogInfo.title.isNullOrBlank() || !dialogInfo.desc.isNullOrBlank()) {
            setCancelable(dialogInfo.cancelable)
            setCanceledOnTouchOutside(dialogInfo.cancelable)
            this.dialogInfo = dialogInfo
            bindViews()
            applyImmersiveAndShow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindViews()
    }

    private fun bindViews() {
        /// top icon
        binding.topIconView.apply {
            // The icon view is visible only when an icon exists; a null icon clears the image and
            // collapses the view.
            visibility = dialogInfo?.topIcon?.let { View.VISIBLE } ?: View.GONE
            setImageDrawable(dialogInfo?.topIcon)
        }

        /// title view
        binding.titleView.apply {
            visibility = if (dialogInfo?.title?.isNotBlank() == true) View.VISIBLE else View.GONE
            text = dialogInfo?.title
        }

        /// desc view
        binding.descView.apply {
            visibility = if (dialogInfo?.desc?.isNotBlank() == true) View.VISIBLE else View.GONE
            text = dialogInfo?.desc
            movementMethod = LinkTouchMovement.getInstance()
        }

        /// confirmBtn
        binding.positiveBtn.apply {
            visibility = View.VISIBLE
            // The positive button is always visible; a null confirmText falls back to the shared
            // default label.
            text = dialogInfo?.confirmText ?: DefaultDialogTextsHolder.defaultTexts?.positiveButtonText
            setOnClickListener(ConfirmClickListener(this@ConfirmDialog))
        }

        /// cancel btn
        binding.negativeBtn.apply {
            visibility = if (dialogInfo?.showCancelBtn == true) View.VISIBLE else View.GONE
            text = dialogInfo?.cancelText ?: DefaultDialogTextsHolder.defaultTexts?.negativeButtonText
            setOnClickListener(CancelClickListener(this@ConfirmDialog))

        }

        // This must run after both button visibilities are set: the divider shows only when both
        // buttons are visible, which means only when showCancelBtn is true.
        binding.verticalDividerView.apply {
            visibility =
                if (binding.negativeBtn.visibility == View.VISIBLE && binding.positiveBtn.visibility == View.VISIBLE
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // A single button gets the full-width bottom background; with two buttons, each gets its
        // left or right background.
        binding.let { binding ->
            if (binding.negativeBtn.visibility != View.VISIBLE) {
                binding.positiveBtn.setBackgroundResource(DrawableRes.iht_confirm_dialog_bottom_btn_bg)
            } else {
                binding.positiveBtn.setBackgroundResource(DrawableRes.iht_confirm_dialog_right_btn_bg)
                binding.negativeBtn.setBackgroundResource(DrawableRes.iht_confirm_dialog_left_btn_bg)
            }

        }
    }
}
