/*
 * Controls the album screen's top share entry and two bottom bars that live in ViewStubs, each
 * inflated lazily the first time its binding is read. updateShareBar fills and shows the share bar
 * from the current mode, selection count and reward, and plays a one-time coin icon animation.
 * playVisibleAnim fades the quick share bar in or out. startCountdown ticks once a second on the
 * main thread until countdownEndMillis passes, then fades that bar out.
 */
package app.album.share.contract

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.albumimages.IdRes
import app.imagedetail.CoinIconAnimationListener
import app.albumimages.StringRes
import app.albumimages.databinding.AlbumHomeBinding
import app.albumimages.databinding.InfoRowBinding
import app.albumimages.databinding.TextRowBinding
import app.common.resource.ResourceUtils
import app.context.AppContextHolder
import kotlin.math.max

class ShareBarController(
    val rootBinding: AlbumHomeBinding,
    val delegate: ShareCallbacks
) {
    /**
     * Fade still in flight, kept so a later playVisibleAnim call can cancel it before starting
     * another.
     */
    private var currentAnimator: Animator? = null

    init {
        rootBinding.albumImagesTopEntry.shareEntryView.setOnClickListener(ShareClickListener(this))
    }

    /**
     * The lazy delegate inflates the stub only once, as a ViewStub requires. missingId follows the
     * lookup in progress so the exception names the first view not found.
     */
    val shareBottomBinding: InfoRowBinding by lazy {
        rootBinding.loadingStub.inflate().run {
            var missingId = IdRes.coinCountView
            val coinCountView = findViewById<TextView>(missingId)
            if (coinCountView != null) {
                missingId = IdRes.coinDescView
                val coinDescView = findViewById<TextView>(missingId)
                if (coinDescView != null) {
                    missingId = IdRes.coinIconView
                    val coinIconView = findViewById<ImageView>(missingId)
                    if (coinIconView != null) {
                        missingId = IdRes.selectedDescView
                        val selectedDescView = findViewById<TextView>(missingId)
                        if (selectedDescView != null) {
                            missingId = IdRes.shareBtn
                            val shareBtnView = findViewById<TextView>(missingId)
                            if (shareBtnView != null) {
                                val binding = InfoRowBinding(this as LinearLayout, coinCountView, coinDescView, coinIconView, selectedDescView, shareBtnView)
                                shareBtnView.setOnClickListener(ShareCancelClickListener(this@ShareBarController))
                                return@lazy binding
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    val quickShareBottomBinding: TextRowBinding by lazy {
        rootBinding.errorStub.inflate().run {
            var missingId = IdRes.countdownView
            val countdownView = findViewById<TextView>(missingId)
            if (countdownView != null) {
                missingId = IdRes.shareDescView
                val shareDescView = findViewById<TextView>(missingId)
                if (shareDescView != null) {
                    val binding = TextRowBinding(this as LinearLayout, countdownView, shareDescView)
                    // Must be set before returning, otherwise a later hide request would return
                    // early as if the bar had never been shown.
                    inflatedQuickShareBottomBinding = binding
                    return@lazy binding
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Wall-clock end of the quick share countdown in epoch milliseconds; left at 0, the first tick
     * shows 0 and hides the bar.
     */
    var countdownEndMillis = 0L

    /**
     * Guards the coin icon animation so it plays at most once per controller.
     */
    private var entryShown = false

    // Set once the quick share bar is inflated, so visibility can be checked without inflating it
    private var inflatedQuickShareBottomBinding: TextRowBinding? = null

    fun updateShareBar(inShareMode: Boolean, selectedCount: Int, rewardCoins: Int) {
        // The coin icon animates the first time a positive reward arrives; if the icon is not laid
        // out yet, a CoinIconLayoutListener is attached instead.
        if (rewardCoins > 0 && !entryShown) {
            val icon = rootBinding.albumImagesTopEntry.coinIconView
            if (!ViewCompat.isLaidOut(icon) || icon.isLayoutRequested) {
                icon.addOnLayoutChangeListener(CoinIconLayoutListener())
            } else {
                // Runs 0 to 2, repeated twice more, so three 500 ms runs take 1.5 s in total.
                ValueAnimator.ofFloat(0f, 2f).apply {
                    addUpdateListener(CoinIconAnimationListener(icon))
                    repeatCount = 2
                    duration = 500L
                }.start()
            }
            entryShown = true
        }

        rootBinding.albumImagesTopEntry.coinDescView.text = AppContextHolder.instance.getString(StringRes.iht_album_images_share_reward_desc, rewardCoins)
        // Reading shareBottomBinding here inflates the loading stub on the first call, whatever
        // the mode.
        shareBottomBinding.coinCountView.text = AppContextHolder.instance.getString(StringRes.iht_album_images_share_reward_desc, rewardCoins)

        shareBottomBinding.coinDescView.visibility = if (rewardCoins > 0) VISIBLE else GONE
        shareBottomBinding.coinIconView.visibility = if (rewardCoins > 0) VISIBLE else GONE
        shareBottomBinding.coinCountView.visibility = if (rewardCoins > 0) VISIBLE else GONE

        // For example, reward 5 in share mode hides the top-entry reward while the bottom bar's
        // reward views stay visible.
        val showReward = !inShareMode && rewardCoins > 0
        rootBinding.albumImagesTopEntry.coinIconView.visibility = if (showReward) VISIBLE else GONE
        rootBinding.albumImagesTopEntry.coinDescView.visibility = if (showReward) VISIBLE else GONE

        rootBinding.albumImagesTopEntry.shareTextView.text = if (inShareMode) ResourceUtils.getString(StringRes.iht_album_images_share_cancel) else ResourceUtils.getString(
            StringRes.iht_album_images_share_btn
        )
        shareBottomBinding.root.visibility = if (inShareMode) VISIBLE else GONE
        // With 0 selected images the share button is disabled.
        shareBottomBinding.shareBtn.isEnabled = selectedCount > 0
        shareBottomBinding.selectedDescView.text = AppContextHolder.instance.getString(StringRes.iht_album_images_share_selected, selectedCount)
    }

    fun playVisibleAnim(show: Boolean) {
        // Hiding a bar that was never inflated or is already not visible does nothing, and the
        // nullable field is checked so hiding never inflates the stub.
        if (!show && inflatedQuickShareBottomBinding?.root?.visibility != VISIBLE) {
            return
        }
        if (show && quickShareBottomBinding.root.visibility == VISIBLE) {
            return
        }
        // Listeners are removed first because cancel ends the old animator, and its end callback
        // would otherwise overwrite the visibility set below.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = (ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(
                AlphaUpdateListener(this@ShareBarController, show)
            )
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    quickShareBottomBinding.root.visibility = if (show) VISIBLE else GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        })
        currentAnimator!!.start()
        // Made visible at once so a fade-out can be seen; onAnimationEnd sets GONE only when
        // hiding.
        quickShareBottomBinding.root.visibility = VISIBLE
    }

    fun startCountdown() {
        // Dropping every pending message on this handler keeps a single tick chain alive when
        // startCountdown is called again.
        mainHandler.removeCallbacksAndMessages(null)

        val now = System.currentTimeMillis()
        // Integer division truncates, e.g. 2,500 ms left gives 2 seconds, and a past end time is
        // clamped to 0.
        val remainSeconds = max(0L, (countdownEndMillis - now) / DateUtils.SECOND_IN_MILLIS)
        quickShareBottomBinding.countdownView.text = AppContextHolder.instance.getString(StringRes.iht_album_images_quick_share_countdown, remainSeconds)
        // At zero the bar fades out and no further tick is scheduled.
        if (remainSeconds == 0L) {
            playVisibleAnim(false)
            return
        }
        mainHandler.postDelayed({
            startCountdown()
        }, DateUtils.SECOND_IN_MILLIS)
    }
}
