/*
 * Shows a bottom popup that lists coin history along with a description line, a load state, paging
 * progress and an optional add-coin button, all driven by CoinHistoryViewModel. inflateContent
 * inflates the content at a fixed height and builds the binding, and onViewCreated depends on that
 * binding. onViewCreated starts five flow collectors that run only while the view is at least
 * STARTED. It then wires the buttons and the list, and requests the first page last. Fragment
 * arguments choose a transparent background with an arrow close icon, hide the add-coin button,
 * and supply a keyfrom value for tracking.
 */
package com.beltavia.payment.coin.history

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.avoidNavigationBar
import app.account.onNavigationBarInset
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.track.LogExtras
import app.broadcast.LocalBroadcastHelper
import app.context.AppContextHolder
import app.payment.PaymentDimens
import app.payment.PaymentHolder
import app.payment.PaymentIds
import app.payment.PaymentLayouts
import app.payment.PaymentStrings
import app.payment.binding.PaymentFragmentBinding
import app.coin.history.ui.AddCoinClickListener
import app.coin.history.ui.CoinHistoryAdapter
import app.coin.history.ui.CoinHistoryScrollListener
import app.coin.history.ui.CoinHistoryViewModel
import app.coin.history.ui.DismissClickListener
import app.tutor.res.DrawableRes as CommonDrawables
import app.util.DisplayUtils
import app.image.res.DrawableRes as WidgetDrawables
import com.beltavia.common.ui.load.IhtLoadStateView
import com.beltavia.fragment.BottomPopupFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CoinHistoryFragment : BottomPopupFragment() {
    /**
     * Missing arguments or a missing key both yield false, and the value is read only once.
     */
    private val transparentBgLazy = lazy {
        arguments?.getBoolean("coin_history_transparent_bg", false) ?: false
    }
    /**
     * Computed on first use, so the parent's blur background is requested at most once, and only
     * when the transparent flag is false.
     */
    private val background: Drawable? by lazy {
        if (transparentBgLazy.value) ColorDrawable(Color.TRANSPARENT) else super.getBlurBackground()
    }

    override fun getBlurBackground(): Drawable? = background
    /**
     * Defaults to false, so the add-coin button is shown unless the argument hides it.
     */
    private val hideAddCoinBtnLazy = lazy {
        arguments?.getBoolean("should_hide_add_coin_btn", false) ?: false
    }
    private val adapter by lazy { CoinHistoryAdapter() }
    /**
     * Constructed directly on first access, so each fragment instance gets its own view model.
     */
    val viewModel by lazy { CoinHistoryViewModel() }

    /**
     * Set only on the success path of inflateContent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PaymentFragmentBinding

    /**
     * May be null; it is put into the tracking extras unchanged.
     */
    private val keyFromLazy = lazy { arguments?.getString("keyfrom") }

    override fun inflateContent(contentViewStub: ViewStub): View {
        contentViewStub.layoutResource = PaymentLayouts.iht_coin_history_content
        val view = contentViewStub.inflate()
        // The height is forced to coinDialogHeight no matter how much the list contains.
        view.updateLayoutParams<ViewGroup.LayoutParams> { height = coinDialogHeight }
        // Binds the inflated content; the id of the first missing view is reported.
        var missingId = PaymentIds.addCoinBtn
        val addCoinBtn = view.findViewById<TextView>(missingId)
        if (addCoinBtn != null) {
            missingId = PaymentIds.closeBtn
            val closeBtn = view.findViewById<ImageView>(missingId)
            if (closeBtn != null) {
                missingId = PaymentIds.coinCountView
                val coinCountView = view.findViewById<TextView>(missingId)
                if (coinCountView != null) {
                    // An unchecked cast: a root that is not a ConstraintLayout throws
                    // ClassCastException. The root is passed twice to the binding.
                    val rootLayout = view as ConstraintLayout
                    missingId = PaymentIds.descView
                    val descView = view.findViewById<TextView>(missingId)
                    if (descView != null) {
                        missingId = PaymentIds.historiesContainer
                        val historiesContainer = view.findViewById<RecyclerView>(missingId)
                        if (historiesContainer != null) {
                            missingId = PaymentIds.loadStateView
                            val loadStateView = view.findViewById<IhtLoadStateView>(missingId)
                            if (loadStateView != null) {
                                missingId = PaymentIds.loadingProgressBar
                                val loadingProgressBar = view.findViewById<ProgressBar>(missingId)
                                if (loadingProgressBar != null) {
                                    missingId = PaymentIds.titleView
                                    val titleView = view.findViewById<TextView>(missingId)
                                    if (titleView != null) {
                                        // Reached only when all eight lookups return non-null
                                        // views.
                                        binding = PaymentFragmentBinding(
                                            rootLayout, addCoinBtn, closeBtn, coinCountView, rootLayout,
                                            descView, historiesContainer, loadStateView, loadingProgressBar,
                                            titleView
                                        )
                                        return view
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup, because missingId still holds that id. For example, a
        // missing close button reports the close button's resource name, not a later view's.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Every event carries keyfrom, which may be null.
     */
    fun trackEvent(path: String) {
        val extras = LogExtras()
        extras.put("keyfrom", keyFromLazy.value)
        extras.report(path)
    }

    /**
     * Broadcasts "coin_history_cancelled", finishes the popup and always returns true.
     */
    override fun isActive(): Boolean {
        LocalBroadcastHelper.dispatch("coin_history_cancelled")
        finish()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loadStateFlow = viewModel.loadStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, so each flow is collected again after a stop.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadStateFlow.collect {
                    binding.loadStateView.updateState(it)
                }
            }
        }
        val loadingMoreFlow = viewModel.loadingMoreFlow
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingMoreFlow.collect {
                    // Hidden with GONE so the list reclaims the space when not loading more.
                    binding.loadingProgressBar.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }
        val balanceFlow = viewModel.balanceFlow
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                balanceFlow.collect {
                    // The balance and the binding go to the holder's callback; nothing happens
                    // when the callback is null.
                    PaymentHolder.callback?.onResult(binding, it)
                }
            }
        }
        val itemsFlow = viewModel.itemsFlow
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsFlow.collect {
                    // The adapter's differ computes the changes against the previous list rather
                    // than rebinding everything.
                    adapter.historyDiffer.submitList(it)
                }
            }
        }
        val coinCountFlow = viewModel.coinCountFlow
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                coinCountFlow.collect {
                    // Zero or negative counts clear the text; a count of 3 formats the description
                    // string with 3.
                    binding.descView.text = if (it <= 0) "" else AppContextHolder.instance
                        .getString(PaymentStrings.iht_payment_coin_history_desc, it)
                }
            }
        }
        trackEvent(path = "/event/CoinHistoryDialog/Display")
        binding.addCoinBtn.visibility = if (!hideAddCoinBtnLazy.value) View.VISIBLE else View.GONE
        if (binding.addCoinBtn.visibility == View.VISIBLE) {
            // 20 dp converted to pixels, e.g. 40 px at density 2.0, kept clear of the navigation
            // bar below the button.
            avoidNavigationBar(binding.addCoinBtn, (20 * DisplayUtils.getDisplayMetrics().density).toInt())
        } else {
            // The list takes the handed value as its bottom padding.
            onNavigationBarInset(binding.historiesContainer) { targetView, bottom ->
                targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, bottom)
            }
        }
        binding.addCoinBtn.setOnClickListener(AddCoinClickListener(this))
        // A retry restarts loading from the first page.
        binding.loadStateView.retryListener = {
            viewModel.loadFirstPage()
        }
        binding.closeBtn.setOnClickListener(DismissClickListener(this))
        // The transparent mode shows a left arrow; otherwise a black close icon is shown.
        if (transparentBgLazy.value) {
            binding.closeBtn.setImageResource(CommonDrawables.iht_left_arrow)
        } else {
            binding.closeBtn.setImageResource(WidgetDrawables.iht_black_close_btn)
        }
        binding.historiesContainer.adapter = adapter
        binding.historiesContainer.layoutManager = LinearLayoutManager(requireContext())
        // The listener receives the fragment, which gives it access to the view model and
        // tracking.
        binding.historiesContainer.addOnScrollListener(CoinHistoryScrollListener(this))
        // Invoked once during setup with the binding, before the first load starts.
        PaymentHolder.callback?.onError(binding)
        // Called after the collectors are launched, so the UI observes the results of this first
        // load.
        viewModel.loadFirstPage()
    }

    companion object {
        /**
         * Read once from application resources when the companion is first used; later resource
         * changes do not update it.
         */
        val coinDialogHeight: Int =
            AppContextHolder.instance.resources.getDimensionPixelSize(PaymentDimens.iht_payment_coin_dialog_height)
    }
}
