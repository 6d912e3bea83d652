/*
 * Runs the anchor section of the upload page through BaseUploadSection. createBinding finds the
 * section's views and wires their clicks. The first bindContent creates an AnchorViewModel and
 * starts four collectors in the fragment's view lifecycle. Later bindContent calls only reset that
 * model. The activity-result launchers are registered when the screen is built. navigate routes
 * pages through them, and onSuccess hands the pre-task and detected items to onAnchorDone.
 */
package app.anchor.photo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.config.AppConfig
import app.photos.binding.StylePreviewBinding
import app.photos.detect.BaseUploadSection
import app.photos.detect.HandledCountTicker
import app.router.Router
import app.upload.photos.ViewIds
import com.beltavia.fragment.BaseFragment
import com.beltavia.permission.PermissionHelper
import com.beltavia.select.photos.main.anchor.ModifyAnchorOption
import com.beltavia.select.photos.main.models.ImageDetectItem
import com.beltavia.select.photos.main.views.AnchorPhotoView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import photos.detect.action.DetectAction

/** The anchor screen is also named AnchorFragment by its actions. */
typealias AnchorFragment = AnchorPhotosScreen

/**
 * The anchor section of the upload-photos page (anchorViewStub, layout iht_anchor_photo_content):
 * the user takes or picks one photo of the face, which is checked, uploaded and beautified; a
 * detected anchor hands its pre-task on to the photos section.
 */
class AnchorPhotosScreen internal constructor(
    val fragment: BaseFragment,
    internal val hintController: HandledCountTicker,
    private val onAnchorDone: (Long, AnchorItem, Array<ImageDetectItem>) -> Unit,
) : BaseUploadSection<StylePreviewBinding, DetectAction.AnchorSelected>(DetectAction.AnchorSelected::class.java) {

    /**
     * This stays null until the first bindContent, and the same model is reused after that.
     */
    var viewModel: AnchorViewModel? = null
    val permissionHelper = PermissionHelper(fragment)
    /**
     * The launchers are registered as the screen is constructed, so the screen must be built while
     * the fragment is still being created.
     */
    val pickerLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickerResultCallback(this))
    val takePictureLauncher: ActivityResultLauncher<Uri> =
        fragment.registerForActivityResult(ActivityResultContracts.TakePicture(), TakePhotoResultCallback(this))
    private val modifyOptionLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The option sheet answers with how the new anchor is taken.
            when (result.data?.getStringExtra("modify_anchor_option")) {
                // The camera path is clicked with a null view, and the album path with the
                // fragment's root view. Any other answer, or none, does nothing.
                ModifyAnchorOption.TAKE_PICTURE.desc -> TakePhotosClickListener(this).onClick(null)
                ModifyAnchorOption.ALBUM.desc -> AlbumClickListener(this).onClick(fragment.requireView())
            }
        }

    /**
     * The root must be a ConstraintLayout.
     */
    override fun createBinding(view: View): StylePreviewBinding {
        val root = view as ConstraintLayout
        // find throws a NullPointerException naming the resource of any id that is missing.
        fun <T : View> find(id: Int): T = root.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val binding = StylePreviewBinding(
            root, find(ViewIds.albumBtn), find<AnchorPhotoView>(ViewIds.anchorPhotoView), find(ViewIds.backdoorView),
            find(ViewIds.cameraPermissionTipsView), find(ViewIds.descView), find(ViewIds.detailDescView),
            find(ViewIds.detectingView), find(ViewIds.cameraPermissionTipsView), find(ViewIds.negativeDemoView),
            find(ViewIds.positiveDemoView), find(ViewIds.negativeImageView), find(ViewIds.negativeTextView),
            find<Group>(ViewIds.noValidAnchorViews), find(ViewIds.positiveImageView), find(ViewIds.positiveTextView),
            find(ViewIds.statusBarPaddingView), find(ViewIds.takePhotosBtn), find(ViewIds.tipView),
        )
        // All five click listeners get this one Ref and the same 1000 value, so the throttle's
        // stored time is shared among the views.
        val lastClick = Ref.LongRef()
        binding.titleText.setOnClickListener(ThrottledClickListener(lastClick, 1000, TakePhotosClickListener(this), binding.titleText))
        binding.actionText.setOnClickListener(ThrottledClickListener(lastClick, 1000, AlbumClickListener(this), binding.actionText))
        binding.anchorPhotoView.setOnClickListener(ThrottledClickListener(lastClick, 1000, BackClickListener(this), binding.anchorPhotoView))
        binding.descText.setOnClickListener(ThrottledClickListener(lastClick, 1000, BackClickListener2(this), binding.descText))
        binding.tipText.setOnClickListener(ThrottledClickListener(lastClick, 1000, StartCreateClickListener(this), binding.tipText))
        // The long-press handler exists only when AppConfig.isInhouse is true.
        if (AppConfig.isInhouse) binding.bottomView.setOnLongClickListener(ProfileLongClickListener(this))
        root.addOnLayoutChangeListener(CameraTipsLayoutListener(binding))
        return binding
    }

    /**
     * Later calls keep the anchorId of the first call and only reset the item to CancelledState,
     * which starts no new collectors.
     */
    override fun bindContent(content: DetectAction.AnchorSelected) {
        viewModel?.let { return it.initState(content.anchorItem, AnchorState.CancelledState) }
        val vm = AnchorViewModel(content.anchorId, content.anchorItem).also { viewModel = it }
        // All four coroutines are cancelled when the fragment's view is destroyed.
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        scope.launch { AnchorPhotosStateObserver(fragment, vm.loading, this@AnchorPhotosScreen).observe() }
        scope.launch { AnchorViewStateCollector(fragment, vm.anchorItem, this@AnchorPhotosScreen).collect() }
        scope.launch { ValidityStateCollector(fragment, vm.uploadState, this@AnchorPhotosScreen).collect() }
        scope.launch { UploadEventObserver(vm.pageState, this@AnchorPhotosScreen).observe() }
    }

    override fun onContentChanged(visible: Boolean, content: DetectAction.AnchorSelected?) {
        // Once the section is hidden, the ticker is given no view to write its count to.
        if (!visible) hintController.setCountView(null)
    }

    /** Opens a page of this app, with the launcher that takes its result. */
    fun navigate(path: String, launcher: ActivityResultLauncher<Intent>?, args: Bundle?) {
        // An explicit launcher wins. Without one, only "modify/anchor/option" gets
        // modifyOptionLauncher, and any other path is started without a result callback.
        val launcher = launcher ?: modifyOptionLauncher.takeIf { path == "modify/anchor/option" }
        if (launcher != null) Router.startFromFragment(fragment, "iht://$path", launcher, args)
        else Router.startFromFragment(fragment, "iht://$path", arguments = args)
    }

    /** The anchor is detected: the page goes on to the photos section with its pre-task. */
    fun onSuccess(preTaskId: Long, anchorItem: AnchorItem, items: Array<ImageDetectItem>?) {
        // Null items are passed on as an empty array.
        onAnchorDone(preTaskId, anchorItem, items ?: emptyArray())
    }
}

/** The hint view that the "photos handled" counter writes to, or none. */
internal fun HandledCountTicker.setTarget(view: TextView?) = setCountView(view)
