/*
 * A base for popups that slide up from the bottom over the host activity. onCreateView inflates a
 * fixed frame, checks that its background view and content stub exist, and has subclasses inflate
 * their content into the stub. onViewCreated sets a close handler on the root and, when animated,
 * slides the content in. slideIn and finish share slideAnimator, and each cancels the previous
 * animation before starting its own. finish broadcasts a cancel intent carrying the page key and
 * any stored result extras, then slides the content out before finishing the activity.
 */
package com.beltavia.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import app.broadcast.LocalBroadcastHelper
import app.context.AppContextHolder
import f.f.popup.CloseClickListener
import f.f.popup.PopupAnimationEndListener
import f.f.popup.PopupSlideUpdateListener
import app.res.ids.DialogRes
import app.res.ids.LayoutRes
import app.res.ids.ViewIds
import app.ui.binding.FrameStubBinding

abstract class BottomPopupFragment : BaseFragment() {

    /**
     * Always true; subclasses change animation by overriding isAnimated.
     */
    val animated = true

    /**
     * Set in onCreateView from inflateContent; finish checks whether it is initialized before
     * reading it.
     */
    lateinit var contentView: View

    lateinit var frameBinding : FrameStubBinding

    var decorView: View? = null

    /**
     * Set by reportResult and cleared once finish copies its extras into the broadcast.
     */
    var resultIntent: Intent? = null

    companion object {
        const val DEFAULT_FLAGS =
            0
    }

    /**
     * Loaded once per instance from the application resources at construction, so it needs no
     * attached context.
     */
    private val defaultBlurBackground: Drawable? = ResourcesCompat.getDrawable(
            AppContextHolder.instance.resources,
            DialogRes.iht_dialog_hack_blur_bg, null
        )

    open fun getBlurBackground(): Drawable? = defaultBlurBackground

    var slideAnimator: Animator? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The host activity's window; null before the fragment is attached.
        decorView = activity?.window?.decorView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bind the popup layout by hand and inflate the subclass content into its stub
        val root = inflater.inflate(LayoutRes.iht_bottom_popup_fragment, container, false)
        // Holds the ID of the last lookup, so the exception names whichever required view was
        // missing.
        var id = ViewIds.bgView
        val background = root.findViewById<View>(id)
        if (background != null) {
            id = ViewIds.contentContainer
            val stub = root.findViewById<ViewStub>(id)
            if (stub != null) {
                val layout = root as FrameLayout
                frameBinding = FrameStubBinding(layout, background, stub, layout)
                contentView = inflateContent(frameBinding.contentContainer)
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    abstract fun inflateContent(stub: ViewStub): View

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Clicks on the root go to a CloseClickListener given this fragment.
        frameBinding.root.setOnClickListener(CloseClickListener(this))
        if (isAnimated()) {
            slideIn()
        }
    }

    open fun isTranslationDisabled(): Boolean = false

    open fun isAnimated(): Boolean = animated

    /**
     * Runs once, just before contentView is next drawn, when its height is known; the callback
     * runs only when the animation ends and is skipped if it is cancelled, since cancel first
     * removes the listeners.
     */
    fun slideIn(function: (() -> Unit)? = null): OneShotPreDrawListener {
        return OneShotPreDrawListener.add(contentView) {
            frameBinding.bgView.background = getBlurBackground()
            // Listeners are removed before cancel so the old animation's end callback does not
            // fire.
            slideAnimator?.removeAllListeners()
            slideAnimator?.cancel()
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                addUpdateListener {
                    val value = it.animatedValue as Float
                    frameBinding.bgView.alpha = value
                    if (!isTranslationDisabled()) {
                        // With height 600 and value 0.25, translationY is 450, so the content
                        // moves from 600 (below view) up to 0.
                        contentView.translationY = (contentView.height * (1 - value))
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        function?.invoke()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                })
                start()
            }.also { slideAnimator = it }
        }
    }

    override fun finish() {
        slideAnimator?.removeAllListeners()
        slideAnimator?.cancel()
        // Sent on every finish call before the slide-out starts, so receivers learn of the close
        // even if that animation is later cancelled.
        LocalBroadcastHelper.dispatch(Intent("bottom_popup_canceled").apply {
            putExtra("fragment_page_name", getKey())
            resultIntent?.let {
                putExtras(it)
            }
            resultIntent = null
        })
        // Closed from onCreate (missing arguments) there is no content yet to slide out.
        if (!::contentView.isInitialized) return super.finish()
        val startY = contentView.translationY
        // The remaining travel to leave the view: height 600 and translationY 100 give 500.
        val distance = contentView.height - startY
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener(PopupSlideUpdateListener(this, this@BottomPopupFragment, startY, distance))
            addListener(PopupAnimationEndListener {
                activity?.let {
                    // A 0,0 pending transition means the activity closes without its own window
                    // animation once the slide ends.
                    it.overridePendingTransition(0, 0)
                }
                super.finish()
            })
            start()
        }.also {
            slideAnimator = it
        }
    }

    /**
     * The intent is stored before super calls finish, which this class overrides, so the cancel
     * broadcast carries the result extras.
     */
    override fun reportResult(status: Int, intent: Intent?) {
        resultIntent = intent
        super.reportResult(status, intent)
    }
}
