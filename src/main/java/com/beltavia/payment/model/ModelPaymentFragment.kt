/*
 * Shows a popup offering up to two payment plans, tracks which plan is selected and starts
 * payment. onCreate builds PaymentViewModel from the "keyfrom" argument before any view exists, so
 * the lazy presenter can wrap it when onViewCreated first reads it. onViewCreated hands the
 * presenter's uiState and event flows to collectPaymentResult and collectPaymentFlow. It also
 * collects load, plan and selection flows from viewModel into the binding while the view is at
 * least STARTED. binding is assigned only in inflateContent, so every collector relies on that
 * having run first.
 */
package com.beltavia.payment.model

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.view.updatePadding
import app.account.avoidNavigationBar
import app.account.onNavigationBarInset
import app.util.DisplayUtils
import app.common.resource.ResourceUtils
import app.analytics.track.LogExtras
import app.payment.PaymentLayouts
import app.payment.PaymentStrings
import app.payment.binding.PaymentContentBinding
import payment.ui.PayButtonListener
import payment.viewmodel.PaymentFragmentHelper
import payment.viewmodel.collectPaymentFlow
import payment.viewmodel.collectPaymentResult
import payment.ui.PaymentDetailViewModel
import payment.ui.PaymentViewModel
import payment.ui.SelectPlanType0
import payment.ui.SelectPlanType1
import payment.plan.PlanState
import com.beltavia.fragment.BottomPopupFragment
import kotlinx.coroutines.launch

class ModelPaymentFragment : BottomPopupFragment() {

    companion object {

        const val initialIndex = 0
    }

    /**
     * Assigned in onCreate; reading lazyPresenter earlier throws
     * UninitializedPropertyAccessException, because the lazy block reads this property.
     */
    lateinit var viewModel: PaymentViewModel

    lateinit var binding: PaymentContentBinding

    override fun getBlurBackground(): Drawable = ColorDrawable(Color.TRANSPARENT)

    /**
     * The block runs on first access only, so every later read returns the same helper bound to
     * this fragment.
     */
    val lazyPresenter: Lazy<PaymentFragmentHelper> = lazy {

        PaymentDetailViewModel(this, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Null is passed through when there are no arguments or the key is absent.
        viewModel = PaymentViewModel(arguments?.getString("keyfrom"))
    }

    override fun inflateContent(contentViewStub: ViewStub): View {

        contentViewStub.setLayoutResource(PaymentLayouts.iht_model_payment_content)
        return contentViewStub.inflate().also { v ->

            binding = PaymentContentBinding.bind(v)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // presenter

        val presenter = lazyPresenter.value
        val presenterFragment = presenter.fragment
        val payState = presenter.viewModel.uiState
        // The result collector is tied to the view lifecycle, while the event collector below uses
        // the fragment's lifecycleScope and outlives view recreation; neither is wrapped in
        // repeatOnLifecycle here.
        presenterFragment.viewLifecycleOwner.lifecycleScope.launch {
            collectPaymentResult(presenter, payState, presenterFragment)
        }
        val eventFragment = presenter.fragment
        val payEvent = presenter.viewModel.event
        eventFragment.lifecycleScope.launch {
            collectPaymentFlow(presenter, payEvent)
        }
        // Runs after both launches; lifecycleScope dispatches on Main.immediate, so each collector
        // runs up to its first suspension before this call.
        presenter.viewModel.startPayment()

        // viewModel

        val loadState = viewModel.loadState
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadState.collect {

                    binding.loadStateView.updateState(it)
                }
            }
        }

        val planState = viewModel.planState
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                planState.collect {

                    // Any other state is ignored, so the item views keep whatever they last
                    // showed.
                    if (it is PlanState.Loaded) {
                        binding.run {
                            tagsView.setText(ResourceUtils.getString(PaymentStrings.iht_model_payment_tags_desc))
                            val first = it.items.firstOrNull()
                            first?.let {
                                firstItemView.bindItem(first, SelectPlanType0(this@ModelPaymentFragment, first))
                            }
                            // With one plan, the second item and its spacer become GONE; with two,
                            // both are VISIBLE; plans past index 1 are never shown.
                            val second = it.items.getOrNull(1)
                            secondItemView.visibility = if (second == null) View.GONE else View.VISIBLE
                            itemSpaceView.visibility = if (second == null) View.GONE else View.VISIBLE
                            second?.let {
                                secondItemView.bindItem(second, SelectPlanType1(this@ModelPaymentFragment, second))
                            }
                        }
                    }
                }
            }
        }

        val selectedType = viewModel.selectedType
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedType.collect {

                    // 0 selects the first item and 1 the second; any other value leaves both
                    // unselected.
                    binding.firstItemView.isSelected = it == 0
                    binding.secondItemView.isSelected = it == 1
                }
            }
        }

        // action

        binding.loadStateView.retryListener = {
            viewModel.startPayment()
        }
        // Continue clicks go to PayButtonListener, which gets this fragment.
        binding.continueBtn.setOnClickListener(PayButtonListener(this@ModelPaymentFragment))
        // Bottom spacing: at least 24dp, or the given value plus 10dp
        onNavigationBarInset(binding.continueBtn) { targetView: View, bottomInset: Int ->

            targetView.updatePadding(bottom = maxOf((24 * DisplayUtils.getDisplayMetrics().density).toInt(),
                bottomInset + (10 * DisplayUtils.getDisplayMetrics().density).toInt()))
        }
        avoidNavigationBar(binding.loadStateView, 0)
        // Reported on every onViewCreated, so each view recreation logs another display.
        LogExtras().report("/event/PaymentDialog/Display")
    }
}
