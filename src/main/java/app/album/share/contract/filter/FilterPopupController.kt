/*
 * Owns the filter popup: a panel inflated once, on first use, from a ViewStub in the album home
 * layout, holding a two-column grid backed by FilterAdapter. Every click goes straight to the
 * PopupCallbacks delegate: on the top entry, the panel root, reset, confirm or a row. No click
 * changes selection or visibility here. The host decides, then calls animateVisible, which fades
 * the backdrop, slides the content and turns the top entry's indicator.
 */
package app.album.share.contract.filter

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.albumimages.databinding.AlbumHomeBinding
import app.albumimages.databinding.RecyclerPanelBinding

@SuppressLint("ClickableViewAccessibility")
class FilterPopupController(
    val rootBinding: AlbumHomeBinding,
    private val delegate: PopupCallbacks
) {

    private class AdapterFactory(
        private val delegate: PopupCallbacks,
    ) : (() -> FilterAdapter) {
        override fun invoke(): FilterAdapter {
            return FilterAdapter(
                itemClickListener = ItemSelectBridge(delegate)
            )
        }
    }

    val adapter: FilterAdapter by lazy(
        AdapterFactory(delegate)
    )

    /**
     * The running show or hide animation, kept so a later call can cancel it.
     */
    private var animator: Animator? = null

    /**
     * Null until popup is first read, so animateVisible can check visibility without inflating the
     * stub.
     */
    var popupBinding: RecyclerPanelBinding? = null
        private set

    init {
        rootBinding.albumImagesTopEntry.root.setOnClickListener(DismissClickListener(delegate))
    }

    private inner class PopupInflater : (() -> RecyclerPanelBinding) {
        override fun invoke(): RecyclerPanelBinding {
            val binding = RecyclerPanelBinding.bind(rootBinding.emptyStub.inflate()).apply {
                popupBinding = this
                root.setOnClickListener(OutsideClickListener(delegate))
                resetBtn.setOnClickListener(ResetClickListener(delegate))
                confirmBtn.setOnClickListener(ConfirmClickListener(delegate))
                filtersContainer.adapter = adapter
                filtersContainer.layoutManager = GridLayoutManager(
                    this.root.context,
                    2
                )
            }
            return binding
        }
    }

    /**
     * Lazy so the ViewStub is inflated only once; inflating the same stub a second time would
     * throw.
     */
    private val popupLazy: RecyclerPanelBinding by lazy(PopupInflater())
    val popup: RecyclerPanelBinding
        get() = popupLazy

    fun animateVisible(visible: Boolean) {
        // 关闭隐藏
        val isVisible = popupBinding?.root?.visibility == View.VISIBLE
        // Hiding a popup that is hidden or was never inflated does nothing.
        if (!visible && !isVisible) return
        // 开启显示
        if (visible && popup.root.visibility == View.VISIBLE && animator?.isRunning != true) return
        val startRotation = rootBinding.albumImagesTopEntry.indicatorView.rotation//从哪开始旋转
        // Starting from the current offset lets a reversal continue smoothly. Hiding mid-show at
        // -100 with a 400px content height slides from -100 to -400.
        val startTranslationY = popup.contentContainer.translationY
        //取消动画
        animator?.removeAllListeners()
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(
                PopupAnimatorUpdateListener(
                    this@FilterPopupController,
                    visible,
                    startTranslationY,
                    startRotation
                )
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    popup.root.visibility = if (visible) View.VISIBLE else View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }

            })
            start()
            // Made visible right after start, so a hiding popup stays on screen until
            // onAnimationEnd sets GONE.
            popup.root.visibility = View.VISIBLE
        }
    }

}
