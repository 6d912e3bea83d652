package com.beltavia.select.photos.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.anchor.photo.AnchorPhotosScreen
import app.common.paging.FragmentFeature
import app.common.paging.ServiceLocator
import app.photos.binding.ViewStubBinding
import app.photos.detect.AnchorItemHandler
import app.photos.detect.BaseUploadSection
import app.photos.detect.CancelUploadClickListener
import app.photos.detect.ContentReadyHandler
import app.photos.detect.GenderResultListener
import app.photos.detect.HandledCountTicker
import app.photos.detect.ImageIdsSubmitHandler
import app.photos.detect.ModelStatusChecker
import app.photos.detect.PhotoDetectViewModel
import app.photos.detect.PhotoPickResultListener
import app.photos.detect.ResultDataListener
import app.photos.detect.ResultStateListener
import app.photos.upload.collectors.PhotosUploadPage
import app.router.Router
import app.upload.photos.LayoutIds
import app.upload.photos.ViewIds
import com.beltavia.business.common.model.ImageGenTaskType
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.fragment.BaseFragment
import com.beltavia.select.photos.main.models.ImageDetectItem
import kotlinx.coroutines.launch
import photos.detect.action.DetectAction
import photos.detect.action.PageEvent
import photos.detect.ui.PhotoDetectDelegate

/**
 * The upload-photos page (iht://upload/photos): the detection state is loaded first, then either
 * the anchor section (no pre-task yet) or the photos section (anchor detected) is shown, each
 * inflated from its stub on first use. The uploaded photos end in the training task.
 */
class UploadPhotosFragment : BaseFragment() {

    val viewModel by lazy {
        PhotoDetectViewModel(
            arguments?.getString("selected_gender").orEmpty(),
            arguments?.getBoolean("by_reset_model") ?: false,
        )
    }
    val fragmentFeature: FragmentFeature by lazy { ServiceLocator.resolve(FragmentFeature::class.java) }
    lateinit var binding: ViewStubBinding

    private val genderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GenderResultListener(this))
    val photoPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoPickResultListener(this))
    private val resultDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDataListener(this))
    val resultStateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultStateListener(this))

    /** The sections in the order of their stubs: load state, anchor, photos. */
    internal val handlers: List<BaseUploadSection<*, *>> by lazy {
        // One "photos handled" counter, shown in the hint of whichever section asks for it.
        val countTicker = HandledCountTicker(this)
        listOf<BaseUploadSection<*, *>>(
            PhotoDetectDelegate(this, ContentReadyHandler(this)),
            AnchorPhotosScreen(this, countTicker, AnchorItemHandler(this)),
            PhotosUploadPage(this, countTicker, ImageIdsSubmitHandler(this)),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlers.forEach { it.onRestoreState(savedInstanceState) }
        // A page opened with the anchor's pre-task already known starts from its items.
        val preTaskId = arguments?.getLong("pre_task_id") ?: 0L
        if (preTaskId > 0) {
            viewModel.remainingTime = preTaskId
            @Suppress("UNCHECKED_CAST")
            viewModel.detectItems = (arguments?.getSerializable("uploaded_image_items") as? Array<*>)
                ?.filterIsInstance<ImageDetectItem>()?.toTypedArray()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.iht_upload_photos_fragment, container, false) as FrameLayout
        binding = ViewStubBinding(
            root,
            root.findViewById<ViewStub>(ViewIds.anchorViewStub),
            root.findViewById<ImageView>(ViewIds.backIconView),
            root.findViewById<ViewStub>(ViewIds.contentViewStub),
            root.findViewById<ViewStub>(ViewIds.demoDialogViewStub),
            root.findViewById<ViewStub>(ViewIds.loadStateViewStub),
        )
        handlers[0].viewStub = binding.fourthStub
        handlers[1].viewStub = binding.firstStub
        handlers[2].viewStub = binding.secondStub
        binding.thirdStub.setOnInflateListener { _, demo -> demo.findViewById<View>(ViewIds.skipView).setOnClickListener(CancelUploadClickListener(this)) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener { finish() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { action -> show(action) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collect { event -> onPageEvent(event) }
            }
        }
        // Known items show at once; otherwise the detection state is loaded first.
        if (viewModel.uiState.value == DetectAction.EmptyAction) {
            if (viewModel.remainingTime > 0) viewModel.launchInitialLoad(viewModel.resetModel)
            else viewModel.launchLoad(IhtLoadState.LOADING, 0L, null)
        }
    }

    /** Shows the section that takes this action, inflating its stub once, and hides the others. */
    private fun show(action: DetectAction) {
        @Suppress("UNCHECKED_CAST")
        handlers.forEach { section -> showSection(section as BaseUploadSection<ViewBinding, DetectAction>, action) }
    }

    private fun <C : DetectAction> showSection(section: BaseUploadSection<ViewBinding, C>, action: DetectAction) {
        if (section.contentClass.isInstance(action)) {
            val content = section.contentClass.cast(action)!!
            if (section.binding == null) {
                section.viewStub?.inflate()?.let { section.binding = section.createBinding(it) }
            }
            section.binding?.root?.visibility = View.VISIBLE
            section.bindContent(content)
            section.onContentChanged(true, content)
        } else if (section.binding != null) {
            section.binding?.root?.visibility = View.GONE
            section.onContentChanged(false, null)
        }
    }

    override fun isActive(): Boolean = onBackPressed()

    private fun onPageEvent(event: PageEvent) {
        when (event) {
            // The photos are uploaded and the gender is known: the styles of the training task are
            // chosen next; its start creates the task with these photos (WaitGenerateService).
            is PageEvent.GenderSelectedEvent -> Router.startFromFragment(
                this,
                "iht://selector/style",
                resultDataLauncher,
                Bundle().apply {
                    putString("image_generate_task_type", ImageGenTaskType.IMAGE_GEN_FOR_TRAINING.type)
                    putStringArray("uploaded_image_ids", event.imageIds)
                    putString("selected_style_gender", event.selectedGender)
                },
            )
            is PageEvent.RefreshEvent -> Router.startFromFragment(this, "iht://selector/gender", genderLauncher)
            is PageEvent.PreloadEvent -> viewModel.launchLoad(IhtLoadState.LOADING, event.preTaskId, null)
            // The anchor got its pre-task: a user who hasn't paid pays for the model first (its answer comes back to
            // ResultStateListener); a paid user's page goes on with it once no task or quota stands in the way.
            is PageEvent.EmptyEvent -> viewLifecycleOwner.lifecycleScope.launch {
                if (!viewModel.sessionManager.hasGenerateRight()) Router.startFromFragment(this@UploadPhotosFragment, "iht://payment/model", resultStateLauncher)
                else (viewModel.uiState.value as? DetectAction.AnchorSelected)
                    ?.takeIf { it.anchorId != viewModel.remainingTime && viewModel.remainingTime > 0 }
                    ?.let { ModelStatusChecker(this@UploadPhotosFragment)() }
            }
            // A task or the quota stands in the way (UploadPhotos/LaunchHome): the page gives way to the home page.
            is PageEvent.PauseEvent -> finish()
            // The photo demo over the page: shown for a few seconds after the payment or a reset, or until skipped.
            is PageEvent.VisibilityEvent -> binding.thirdStub.visibility = if (event.willVisible) View.VISIBLE else View.GONE
            is PageEvent.BackEvent -> finish()
            is PageEvent.CloseEvent -> reportResult(android.app.Activity.RESULT_CANCELED)
            // Nothing pending (the payment page was left unpaid): the page stays as it is.
            PageEvent.ResetEvent -> Unit
        }
    }
}
