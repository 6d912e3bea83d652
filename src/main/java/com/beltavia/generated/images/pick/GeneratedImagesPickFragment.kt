/*
 * A bottom popup for picking generated images of one task: it loads grouped images, shows load
 * progress, tracks how many are selected, and offers a satisfied/unsatisfied feedback footer. The
 * view model is built in onCreate, the view binding in inflateContent, and onViewCreated ties them
 * together by collecting the view model's flows into the views, wiring the buttons and starting
 * the first load. Because onViewCreated reads both binding and viewModel, both must already be
 * assigned when it runs. The outcome is sent through reportResult, either as RESULT_OK with the
 * chosen ids in "selected_images" or as result code 1 after a back press.
 */
package com.beltavia.generated.images.pick

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.avoidNavigationBar
import app.account.formatSpans
import app.context.AppContextHolder
import app.common.resource.ResourceUtils
import app.text.span.SpanBuilder
import app.common.list.adapter.WrapperAdapter
import app.imagedetail.res.DrawableIds
import app.imagedetail.res.ImageDetailViewIds
import app.imagedetail.res.ImageLayoutIds
import app.imagedetail.res.ImageStringIds
import app.modules.generated.images.databinding.PickBinding
import app.imagepick.DeleteAllClickLambda
import app.imagepick.ImagePickerViewModel
import app.imagepick.IndexOfImageLambda
import app.modules.generated.images.pick.LayoutChangeListener
import app.imagepick.PickFragmentCloseListener
import app.imagepick.PickFragmentSaveListener
import app.imagepick.ToggleAllLambda
import app.imagepick.ToggleImageLambda
import app.imagepick.grid.ImageGroupAdapter
import images.pick.feedback.CheckedClickListener
import images.pick.feedback.UncheckedClickListener
import images.pick.model.PickEvent
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.common.ui.load.IhtLoadStateView
import com.beltavia.fragment.BottomPopupFragment
import com.beltavia.generated.images.pick.models.FeedbackState
import com.beltavia.generated.images.pick.ui.FeedbackEntryView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GeneratedImagesPickFragment : BottomPopupFragment() {
    /**
     * Built on first access, with lambdas bound to this fragment; it is never set on the list
     * directly but wrapped in a WrapperAdapter, so footers can sit after its rows.
     */
    val adapter by lazy {
        ImageGroupAdapter(ToggleImageLambda(this), IndexOfImageLambda(this))
    }
    /**
     * Reads context only on first access, so the fragment's context at that moment is the one kept
     * for its lifetime.
     */
    val layoutManager by lazy {
        LinearLayoutManager(context)
    }
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ImagePickerViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no "task_id" entry, the view model is created for task id 0.
        viewModel = ImagePickerViewModel(arguments?.getInt("task_id") ?: 0)
    }

    /**
     * Only assigned when inflateContent finds every required view; otherwise inflateContent throws
     * before this is set.
     */
    lateinit var binding: PickBinding
    /**
     * Created on the first feedback state other than NO_FEEDBACK and then reused, so the same
     * footer instance is later found and removed by equality.
     */
    var feedbackView: FeedbackEntryView? = null
    /**
     * Checks the required views one by one in a fixed order and, only when all five exist, builds
     * the binding and returns the inflated root. missingId always holds the id just searched, so
     * the exception names the first view that was absent; for example, if the close button exists
     * but the continue button does not, the message carries the continue button's resource name.
     */
    override fun inflateContent(contentViewStub: ViewStub): View {
        contentViewStub.layoutResource = ImageLayoutIds.iht_image_pick_content
        val fragmentVB = contentViewStub.inflate()
        // holds the id of the view looked up last, so a missing one can be reported
        var missingId = ImageDetailViewIds.closeBtn
        val closeBtn = fragmentVB.findViewById<ImageView>(missingId)
        if (closeBtn != null) {
            missingId = ImageDetailViewIds.continueBtn
            val continueBtn = fragmentVB.findViewById<TextView>(missingId)
            if (continueBtn != null) {
                missingId = ImageDetailViewIds.groupsContainer
                val groupsContainer = fragmentVB.findViewById<RecyclerView>(missingId)
                if (groupsContainer != null) {
                    missingId = ImageDetailViewIds.loadStateView
                    val loadStateView = fragmentVB.findViewById<IhtLoadStateView>(missingId)
                    if (loadStateView != null) {
                        missingId = ImageDetailViewIds.titleView
                        val titleView = fragmentVB.findViewById<TextView>(missingId)
                        if (titleView != null) {
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type fails here with ClassCastException.
                            binding = PickBinding(
                                fragmentVB as ConstraintLayout,
                                closeBtn,
                                continueBtn,
                                groupsContainer,
                                loadStateView,
                                titleView
                            )
                            return fragmentVB
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + fragmentVB.resources.getResourceName(missingId)
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Pushes a fresh Idle event into pickStateFlow and always returns true; an Idle event arriving
     * on pickState is what opens the delete-all confirmation below.
     */
    override fun isActive(): Boolean {
        viewModel.pickStateFlow.value = PickEvent.Idle()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
        * flow
        * */
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the other collectors, this one is not wrapped in repeatOnLifecycle, so it
            // keeps receiving events for the whole view lifetime, including while the fragment is
            // stopped.
            viewModel.pickState.collect {
                when (it) {
                    // Cancel is received but deliberately causes no UI change.
                    PickEvent.Cancel -> {
                    }
                    is PickEvent.SelectionResult -> {
                        // A normal finish returns RESULT_OK with the selected ids; a back press
                        // reports result code 1 with no data.
                        if (!it.backPressed) {
                            reportResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("selected_images", it.selectedImageIds)
                            })
                        } else {
                            reportResult(1)
                        }
                    }
                    is PickEvent.Idle -> {
                        // The bold segment is substituted into the title text by formatSpans,
                        // keyed by the placeholder string held in the bold_param resource.
                        val str = SpanBuilder().apply {
                            append(ResourceUtils.getString(ImageStringIds.iht_image_pick_all_delete_title_bold))
                            applyBold()
                        }.text
                        val confirmStr = SpanBuilder().apply {
                            append(ResourceUtils.getString(ImageStringIds.iht_image_pick_all_delete_confirm))
                            // Only the confirm label is colored; the cancel label keeps the
                            // dialog's default style.
                            applyColor(Color.parseColor("#FA5151"))
                        }.text
                        showConfirmDialog(
                            formatSpans(
                                ResourceUtils.getString(ImageStringIds.iht_image_pick_all_delete_title),
                                mapOf(
                                    ResourceUtils.getString(ImageStringIds.iht_image_pick_all_delete_title_bold_param) to str
                                )
                            ),
                            topIcon = ResourcesCompat.getDrawable(
                                AppContextHolder.instance.resources,
                                DrawableIds.iht_confirm_dialog_warning_icon,
                                null
                            ),
                            confirmText = confirmStr,
                            confirmAction = DeleteAllClickLambda(this@GeneratedImagesPickFragment),
                            cancelText = ResourceUtils.getString(ImageStringIds.iht_image_pick_all_delete_cancel)
                        )
                    }
                }
            }
        }
        /*
        * flow
        * */
        viewLifecycleOwner.lifecycleScope.launch {
            // Only SHOW_CONTENT reveals the list and continue button; every other state hides both
            // and leaves the loadStateView to render that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadState.collect {
                    binding.continueBtn.visibility = if (it == IhtLoadState.SHOW_CONTENT) View.VISIBLE else View.GONE
                    binding.groupsContainer.visibility = if (it == IhtLoadState.SHOW_CONTENT) View.VISIBLE else View.GONE
                    binding.loadStateView.updateState(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.paging.collect {
                    // With selectCount 3 the button is enabled and shows the selected text
                    // formatted with 3; with 0 it is disabled and shows the no-selection text.
                    binding.continueBtn.isEnabled = it.selectCount > 0
                    binding.continueBtn.text = if (it.selectCount > 0) {
                        AppContextHolder.instance.getString(ImageStringIds.iht_image_pick_continue_selected, it.selectCount)
                    } else {
                        ResourceUtils.getString(ImageStringIds.iht_image_pick_continue_no_select)
                    }
                    // Rebinds only the rows now on screen, passing payload 2 instead of refreshing
                    // the whole list; for visible positions 4 to 9 the range starts at 4 with
                    // count 9 - 4 + 1 = 6.
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    adapter.notifyItemRangeChanged(
                        firstVisible,
                        layoutManager.findLastVisibleItemPosition() - firstVisible + 1,
                        2
                    )
                }
            }
        }
        /*
        * message
        * */
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.message.collect {
                    // A message without groups leaves the current list untouched.
                    it.groups?.let { items ->
                        adapter.submitList(items)
                    }
                }
            }
        }
        /*
        * feedback
        * */
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.feedbackState.collect {
                    // NO_FEEDBACK removes the footer from the wrapper if it was ever created and
                    // is still attached.
                    if (it == FeedbackState.NO_FEEDBACK) {
                        feedbackView?.let { footer ->
                            (binding.groupsContainer.adapter as? WrapperAdapter<*>)?.let { wrapper ->
                                val index = wrapper.footers.indexOfFirst { footerView -> footerView == footer }
                                // indexOfFirst gives -1 when the footer is not in the list, in
                                // which case nothing is removed or notified.
                                if (index >= 0) {
                                    wrapper.footers.removeAt(index)
                                    // footers follow the headers and the wrapped adapter's items
                                    wrapper.notifyItemRangeRemoved(
                                        wrapper.headers.size + wrapper.innerAdapter.itemCount + index,
                                        1
                                    )
                                }
                            }
                        }
                    } else {
                        val context = this@GeneratedImagesPickFragment.context
                        if (context != null) {
                            // Reuses the existing footer so its state changes are applied to the
                            // view already shown.
                            feedbackView = feedbackView ?: FeedbackEntryView(context)
                            val clickListener = ToggleAllLambda(this@GeneratedImagesPickFragment)

                            // DID_NOT_FEEDBACK shows both choices; SATISFIED shows only the
                            // satisfied one and UNSATISFIED only the unsatisfied one.
                            feedbackView!!.binding.satisfiedView.visibility =
                                if (it == FeedbackState.DID_NOT_FEEDBACK || it == FeedbackState.SATISFIED) View.VISIBLE else View.GONE
                            feedbackView!!.binding.unSatisfiedView.visibility =
                                if (it == FeedbackState.DID_NOT_FEEDBACK || it == FeedbackState.UNSATISFIED) View.VISIBLE else View.GONE

                            // Before feedback the labels prompt for a choice; after it they use
                            // the after_feedback strings.
                            if (it == FeedbackState.DID_NOT_FEEDBACK) {
                                feedbackView!!.binding.satisfiedView.text =
                                    ResourceUtils.getString(ImageStringIds.iht_image_pick_feedback_satisfied)
                                feedbackView!!.binding.unSatisfiedView.text =
                                    ResourceUtils.getString(ImageStringIds.iht_image_pick_feedback_unsatisfied)
                                feedbackView!!.binding.prefixView.text =
                                    ResourceUtils.getString(ImageStringIds.iht_image_pick_before_feedback_prefix)
                            } else {
                                feedbackView!!.binding.satisfiedView.text =
                                    ResourceUtils.getString(ImageStringIds.iht_image_pick_after_feedback_satisfied)
                                feedbackView!!.binding.unSatisfiedView.text =
                                    ResourceUtils.getString(ImageStringIds.iht_image_pick_after_feedback_unsatisfied)
                                feedbackView!!.binding.prefixView.text =
                                    ResourceUtils.getString(ImageStringIds.iht_image_pick_after_feedback_prefix)
                            }
                            // Both choices accept clicks only before feedback has been given.
                            feedbackView!!.binding.satisfiedView.isEnabled = it == FeedbackState.DID_NOT_FEEDBACK
                            feedbackView!!.binding.unSatisfiedView.isEnabled = it == FeedbackState.DID_NOT_FEEDBACK
                            // Both listeners wrap the same ToggleAllLambda; the Checked and
                            // Unchecked wrappers tell the two choices apart.
                            feedbackView!!.binding.satisfiedView.setOnClickListener(
                                CheckedClickListener(clickListener)
                            )
                            feedbackView!!.binding.unSatisfiedView.setOnClickListener(
                                UncheckedClickListener(clickListener)
                            )

                            // Added on every non-NO_FEEDBACK emission; the safe cast skips the add
                            // if the list has no WrapperAdapter yet.
                            feedbackView?.let {
                                (binding.groupsContainer.adapter as? WrapperAdapter<*>)?.addFooterView(it)
                            }
                        }
                    }
                }
            }
        }
        /*
        * close & save
        * */

        binding.closeBtn.setOnClickListener(PickFragmentCloseListener(this))
        // Continue saves through PickFragmentSaveListener, while close goes through
        // PickFragmentCloseListener.
        binding.continueBtn.setOnClickListener(PickFragmentSaveListener(this))
        // A retry from the load-state view repeats the same load as the initial request.
        binding.loadStateView.retryListener = {
            viewModel.loadImages()
        }
        // Starts the first load; its results reach the views through the loadState, paging and
        // message collectors above.
        viewModel.loadImages()

        // The group adapter is wrapped here; the feedback code depends on this by casting the
        // list's adapter to WrapperAdapter to add and remove its footer.
        binding.groupsContainer.adapter = WrapperAdapter(adapter)
        binding.groupsContainer.layoutManager = layoutManager
        avoidNavigationBar(binding.groupsContainer, 0)

        binding.root.addOnLayoutChangeListener(LayoutChangeListener(view))
        binding.titleView.text = ResourceUtils.getString(ImageStringIds.iht_image_pick_title)
    }
}
