/*
 * Shows the new-user onboarding panel and ties it to a fragment's lifecycle. showStub inflates the
 * content, gathers its views into a FreshUserBinding and, once the layout has a real height,
 * rescales FreshDimens, applies paddings and creates the two carousel animators. bindFragment
 * opens the agreement route unless a stored flag says it was already shown, then on each ON_START
 * reloads the registered-user count, animates it and starts the carousels and title highlight.
 * ON_STOP clears the carousel handlers and stops the title rotation. Views and animators stay null
 * until showStub has run, so every lifecycle step reaches them through safe calls.
 */
package com.beltavia.home.china.fresh

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.albumimages.IdRes
import app.albumimages.LayoutRes
import app.common.paging.AccountService
import app.common.paging.ServiceLocator
import app.state.AppStateStore
import app.config.AppConfig
import app.albumimages.ModelPanel
import app.albumimages.databinding.FreshUserBinding
import app.home.fresh.ui.ActionClickListener
import app.home.fresh.ui.FreshDimens
import app.home.fresh.ui.TargetPaddingUpdater
import app.home.fresh.ui.UserCountAnimator
import app.home.fresh.ui.carousel.HorizontalAnimCarousel
import app.zoomcenter.AutoScrollTask
import app.zoomcenter.ZoomCenterBinder
import app.router.Router
import app.common.resource.StatusBarUtils
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.launch
import java.text.NumberFormat

class IhtChinaFreshUserWrapper : ModelPanel {
    /**
     * Null until showStub runs; lifecycle handlers skip view work while it is null.
     */
    private var binding: FreshUserBinding? = null
    private var startBtn: TextView? = null
    private var zoomCenterAnimator: ZoomCenterBinder? = null
    private var horizontalAnimator: HorizontalAnimCarousel? = null
    /**
     * Resolved on first use, which is the first ON_START, not when the panel is built.
     */
    private val userCountService by lazy { ServiceLocator.resolve(AccountService::class.java) }

    override fun bindFragment(fragment: BaseFragment) {
        // Opens the user agreement once, then remembers that it was shown.
        fragment.lifecycleScope.launch {
            // The route is skipped only when the stored flag reads true; a missing key counts as
            // not shown.
            if (hasShownAgreement()) return@launch
            Router.startFromFragment(
                fragment, "iht://user/agreement"
            )
            // Written after the route call returns, so later bindings skip the agreement.
            AppStateStore.writePreference(booleanPreferencesKey(sKEY_HAD_SHOW_PRIVATE_AGREEMENT), true)
        }
        // The observer unregisters itself on ON_DESTROY, so it never outlives the fragment's
        // lifecycle.
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        fragment.lifecycleScope.launch {
                            // Suspends until the service answers; the same value drives both
                            // visibility and the animation target.
                            val maxValue = userCountService.getRegisterUserCount()
                            binding?.countView?.apply {
                                // A count of zero or less hides the view, and INVISIBLE keeps its
                                // space in the layout.
                                visibility = if (maxValue > 0) View.VISIBLE else View.INVISIBLE
                                // The animation replays only when the count changes, so returning
                                // with the same count does not restart it; userCount is updated
                                // first so the next start compares against the new value.
                                if (userCount != maxValue) {
                                    userCount = maxValue

                                    // Cancels any running count animation so two animators never
                                    // update the same view at once.
                                    animator?.cancel()
                                    val formatter =
                                        NumberFormat.getNumberInstance(AppConfig.locale)
                                    // Runs 0 to 60 over 900 ms with a decelerating curve; each
                                    // frame's value goes to UserCountAnimator with maxValue and
                                    // the locale formatter, which produce the shown text.
                                    val animator = ValueAnimator.ofInt(0, 60)
                                    animator.addUpdateListener(
                                        UserCountAnimator(maxValue, this, formatter)
                                    )
                                    animator.interpolator = DecelerateInterpolator()
                                    animator.duration = 900
                                    animator.start()
                                    this.animator = animator
                                }
                            }
                        }
                        // Auto-scroll starts 5 s after ON_START; an ON_STOP before then removes
                        // the pending task.
                        zoomCenterAnimator?.let {
                            it.handler.postDelayed(
                                AutoScrollTask(it), 5000L
                            )
                        }
                        horizontalAnimator?.startAutoScroll()
                        binding?.titleView?.rotateHighlight()
                    }

                    Lifecycle.Event.ON_STOP -> {
                        // removeCallbacksAndMessages(null) drops every pending runnable and
                        // message on each handler, including any AutoScrollTask still waiting.
                        zoomCenterAnimator?.handler?.removeCallbacksAndMessages(null)
                        horizontalAnimator?.handler?.removeCallbacksAndMessages(null)
                        binding?.titleView?.stopRotation()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        fragment.lifecycle.removeObserver(this)
                    }

                    else -> {}
                }
            }
        })
    }

    override fun setLoading(enabled: Boolean) {
        // Null before showStub, in which case the call has no effect.
        startBtn?.isEnabled = enabled
    }

    override fun showStub(viewStub: ViewStub, onClickContinue: () -> Unit) {
        // The layout resource must be set before inflate; inflate removes the stub from its
        // parent, so a second showStub on the same stub fails.
        viewStub.setLayoutResource(LayoutRes.iht_fresh_user_content)
        val layout = viewStub.inflate()

        // Each required view is looked up by id, and a missing one throws with the resource name
        // so a broken layout fails right away.
        val descView = layout.findViewById<TextView>(IdRes.descView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    layout.resources.getResourceName(IdRes.descView)
                }"
            )
        val horizontalAnimContainer =
            layout.findViewById<RecyclerView>(
                IdRes.horizontalAnimContainer
            ) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    layout.resources.getResourceName(IdRes.horizontalAnimContainer)
                }"
            )
        val horizontalAnimOuterContainer =
            layout.findViewById<FrameLayout>(
                IdRes.horizontalAnimOuterContainer
            ) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    layout.resources.getResourceName(IdRes.horizontalAnimOuterContainer)
                }"
            )
        val startBtn = layout.findViewById<TextView>(
            IdRes.startBtn
        ) ?: throw NullPointerException(
            "Missing required view with ID: ${
                layout.resources.getResourceName(IdRes.startBtn)
            }"
        )
        val statusBarPaddingView =
            layout.findViewById<View>(
                IdRes.statusBarPaddingView
            ) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    layout.resources.getResourceName(IdRes.statusBarPaddingView)
                }"
            )
        val titleView =
            layout.findViewById<FreshUserTitleView>(
                IdRes.titleView
            ) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    layout.resources.getResourceName(IdRes.titleView)
                }"
            )
        val countView =
            layout.findViewById<FreshUserCountView>(
                IdRes.userCountContainer
            ) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    layout.resources.getResourceName(IdRes.userCountContainer)
                }"
            )
        val countRecyclerView =
            layout.findViewById<RecyclerView>(
                IdRes.zoomCenterContainer
            ) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    layout.resources.getResourceName(IdRes.zoomCenterContainer)
                }"
            )
        val countOuterContainer =
            layout.findViewById<FrameLayout>(
                IdRes.zoomCenterOuterContainer
            ) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    layout.resources.getResourceName(IdRes.zoomCenterOuterContainer)
                }"
            )
        // The root must be a LinearLayout or the cast throws; arguments follow FreshUserBinding's
        // constructor order.
        val b = FreshUserBinding(
            layout as LinearLayout,
            descView,
            horizontalAnimContainer,
            horizontalAnimOuterContainer,
            startBtn,
            statusBarPaddingView,
            titleView,
            countView,
            countRecyclerView,
            countOuterContainer,
        )
        StatusBarUtils.adjustStatusPadding(b.dividerView)
        startBtn.setOnClickListener(ActionClickListener(onClickContinue))
        // Before a layout pass the height is zero or stale, so the setup waits for the next layout
        // and the listener removes itself, running only once.
        if (!ViewCompat.isLaidOut(layout) || layout.isLayoutRequested) {
            layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    // rescale must come before applyLayoutParams, which reads the FreshDimens
                    // values it sets.
                    FreshDimens.rescale(view.height)
                    applyLayoutParams(b, startBtn)
                    zoomCenterAnimator = ZoomCenterBinder(b.countRecyclerView)
                    horizontalAnimator = HorizontalAnimCarousel(b.userRecyclerView)
                }
            })
        } else {
            // Already laid out with no pending request, so the current height is valid now.
            FreshDimens.rescale(layout.height)
            applyLayoutParams(b, startBtn)
            zoomCenterAnimator = ZoomCenterBinder(b.countRecyclerView)
            horizontalAnimator = HorizontalAnimCarousel(b.userRecyclerView)
        }
        // Set at once, while the animators may still wait for layout; an ON_START in between
        // starts no carousel.
        binding = b
        this.startBtn = startBtn
    }

    // Applies the paddings computed by FreshDimens to the inflated content.
    private fun applyLayoutParams(binding: FreshUserBinding, startBtn: View) {
        // Passes the navigation bar's bottom inset to TargetPaddingUpdater and returns the insets
        // unchanged so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(startBtn) { v, insets ->
            TargetPaddingUpdater(v, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
        // Paddings use the FreshDimens values from the latest rescale.
        binding.containerView.updatePadding(
            top = FreshDimens.currentMarginSmall,
            bottom = FreshDimens.currentMarginMedium
        )
        binding.footerContainer.updatePadding(
            top = FreshDimens.currentPadSmall,
            bottom = FreshDimens.currentPadMedium
        )
        binding.titleView.updatePadding(top = FreshDimens.currentBadgeSize)
    }

    companion object {
        /**
         * DataStore boolean key read by hasShownAgreement and written in bindFragment.
         */
        private const val sKEY_HAD_SHOW_PRIVATE_AGREEMENT = "had_show_agreement_dialog"

        /**
         * True only when the stored value is true; an absent key yields false.
         */
        suspend fun hasShownAgreement(): Boolean =
            AppStateStore.readPreference(booleanPreferencesKey(sKEY_HAD_SHOW_PRIVATE_AGREEMENT)) == true
    }
}
