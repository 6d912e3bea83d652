/*
 * Drives the upload-photos section of a detection page. It resolves the layout's views into
 * bindings and attaches click handlers. Each time content is bound, it builds an
 * UploadPhotosViewModel and starts one collector per state flow in the fragment's view lifecycle
 * scope. Data flows one way, from the view model's StateFlows into collectors that receive this
 * page and update its views, while taps go back through listener classes that also receive this
 * page. The state field stays null until bindContent runs, so onShown and onContentChanged do
 * nothing before then.
 */
package app.photos.upload.collectors

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.account.clipRoundCorner
import app.account.onNavigationBarInset
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.beltavia.fragment.BaseFragment
import com.beltavia.select.photos.main.views.AnchorPhotoView
import com.beltavia.select.photos.main.views.UploadPhotosView
import kotlinx.coroutines.launch
import app.photos.detect.BaseUploadSection
import app.photos.detect.HandledCountTicker
import app.photos.binding.ShapeImageBinding
import app.photos.binding.UploadPhotosBinding
import app.upload.photos.UploadGate
import app.common.resource.StatusBarUtils
import androidx.lifecycle.viewModelScope
import app.util.DisplayUtils
import photos.detect.action.DetectAction

/**
 * Upload-photos page section: binds the upload form views and wires the view model's flows to the fragment.
 */
class PhotosUploadPage internal constructor(
    val fragment: BaseFragment,
    internal val photosCountHandler: HandledCountTicker,
    val onUploadedImagesUpdated: (Array<String>) -> Unit,
) : BaseUploadSection<UploadPhotosBinding, DetectAction.AnchorWithImages>(
    DetectAction.AnchorWithImages::class.java) {
    /**
     * Current view model. It is replaced on every bindContent call and is null before the first
     * one, which is why callers reach it with safe calls.
     */
    var state: UploadPhotosViewModel? = null

    /**
     * Registered while the page is constructed, because the AndroidX result API only accepts
     * registration before the fragment is started; results go to PickerResultListener together
     * with this page.
     */
    val imagePickerLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickerResultListener(this))

    /**
     * Looks up every required view by id and throws NullPointerException naming the missing
     * resource, so a layout that drops any listed id fails at bind time rather than later. The
     * root container is cast to ConstraintLayout, so any other root type throws
     * ClassCastException.
     */
    override fun createBinding(container: View): UploadPhotosBinding {
        val v2: View = container
        val view  = v2;
        val id1 = app.upload.photos.ViewIds.anchorPhotoView
        var anchor: AnchorPhotoView = view.findViewById<AnchorPhotoView>(id1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id1))
        val id2 = app.upload.photos.ViewIds.backdoorView
        var backdoor: View = view.findViewById<View>(id2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id2))
        var desc: TextView = view.findViewById<TextView>(
            app.upload.photos.ViewIds.descView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.descView))
        val id3 = app.upload.photos.ViewIds.detailDescView
        var detailDesc: TextView = view.findViewById<TextView>(id3)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id3))
        val id4 = app.upload.photos.ViewIds.detectDescView
        var detectDesc: TextView = view.findViewById<TextView>(id4)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id4))
        val id5 = app.upload.photos.ViewIds.statusBarPaddingView
        var statusBarPadding: View = view.findViewById<View>(id5)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id5))
        var tip: TextView = view.findViewById<TextView>(
            app.upload.photos.ViewIds.tipView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.tipView))
        var uploadBtn: TextView = view.findViewById<TextView>(
            app.upload.photos.ViewIds.uploadBtn) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.uploadBtn))
        var uploadPhotos: UploadPhotosView = view.findViewById<UploadPhotosView>(
            app.upload.photos.ViewIds.uploadPhotosView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.uploadPhotosView))
        // The root view serves as the binding's root for both bindings and must be a
        // ConstraintLayout.
        val id6 = v2 as ConstraintLayout;
        val binding = UploadPhotosBinding(id6, anchor, backdoor, desc, detailDesc, detectDesc, statusBarPadding, tip, uploadBtn, uploadPhotos);
        // Repeated taps within a second are ignored
        var uploadLastClickTime = 0L
        // Each button keeps its own last-click time in a local captured by its listener, so
        // throttling is per button and per binding. After an accepted tap at time t, taps at t+800
        // ms and t+1200 ms are ignored and accepted respectively. The first tap always passes
        // because the stored time starts at 0.
        uploadBtn.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - uploadLastClickTime > 1000L) {
                uploadLastClickTime = now
                UploadClickListener(this).onClick(it)
            }
        }
        var anchorLastClickTime = 0L
        // The anchor photo has the same one-second gate, with its own timestamp, so a recent
        // upload tap does not block it.
        anchor.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - anchorLastClickTime > 1000L) {
                anchorLastClickTime = now
                ModifyAnchorClickListener(this).onClick(it)
            }
        }
        // Add-photo taps are not throttled.
        uploadPhotos.setOnClickAddPhoto {
            AddPhotoClickLambda(this)()
        }
        // The long-click handler is attached only in in-house builds.
        if (app.config.AppConfig.isInhouse) {
            backdoor.setOnLongClickListener(ProfileLongClickListener(this))
        }
        // The example views are looked up the same way; a missing one throws with its resource
        // name.
        var demoItems: LinearLayout = v2.findViewById(app.upload.photos.ViewIds.demoItems) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.demoItems));
        var negativeContainer: LinearLayout = v2.findViewById(app.upload.photos.ViewIds.negativeContainer) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.negativeContainer));
        var negativeDesc1: TextView = v2.findViewById(app.upload.photos.ViewIds.negativeDescView1) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.negativeDescView1));
        var negativeDesc2: TextView = v2.findViewById(app.upload.photos.ViewIds.negativeDescView2) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.negativeDescView2));
        var negativeDesc3: TextView = v2.findViewById(app.upload.photos.ViewIds.negativeDescView3) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.negativeDescView3));
        var negativeImage: ShapeableImageView = v2.findViewById(app.upload.photos.ViewIds.negativeImageView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.negativeImageView));
        var positiveContainer: LinearLayout = v2.findViewById(app.upload.photos.ViewIds.positiveContainer) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.positiveContainer));
        var positiveDesc1: TextView = v2.findViewById(app.upload.photos.ViewIds.positiveDescView1)  ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.positiveDescView1));
        var positiveDesc2: TextView = v2.findViewById(app.upload.photos.ViewIds.positiveDescView2) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.positiveDescView2));
        var positiveDesc3: TextView = v2.findViewById(app.upload.photos.ViewIds.positiveDescView3) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.positiveDescView3));
        var positiveImage: ShapeableImageView = v2.findViewById(app.upload.photos.ViewIds.positiveImageView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.positiveImageView));
        var standardDesc: TextView = v2.findViewById(app.upload.photos.ViewIds.standardDescView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(app.upload.photos.ViewIds.standardDescView));
        val id7 = ShapeImageBinding(id6, demoItems, negativeContainer, negativeDesc1, negativeDesc2, negativeDesc3, negativeImage, positiveContainer, positiveDesc1, positiveDesc2, positiveDesc3, positiveImage, standardDesc);
        var provider = UploadGate.provider;
        // UploadGate.provider, when set, supplies both example images; otherwise the bundled
        // drawables are used.
        negativeImage.setImageResource(if (provider != null) provider.negativeImageRes else app.upload.photos.DrawableIds.iht_upload_photos_negative_image);
        positiveImage.setImageResource(if (provider != null) provider.positiveImageRes else app.upload.photos.DrawableIds.iht_upload_photos_positive_image);
        var imageViews: Array<ShapeableImageView> = arrayOf(negativeImage, positiveImage)
        // Rounds both example images by rebuilding each one's shape model with 8 dp corners;
        // density times 8 converts dp to pixels, so on a density-3 screen the radius is 24 px.
        for (shapeableImageView in imageViews) {
            var shapeAppearanceModel: ShapeAppearanceModel = shapeableImageView.shapeAppearanceModel
            val builder = ShapeAppearanceModel.Builder(shapeAppearanceModel)
            builder.setAllCornerSizes(DisplayUtils.displayMetrics().density * 8.0f);
            shapeableImageView.shapeAppearanceModel = builder.build();
        }
        // Status-bar and navigation-bar adjustments run once per created binding, and the anchor
        // photo gets the same 8 dp corner radius as the example images.
        StatusBarUtils.adjustStatusPadding(binding.divider);
        var res: android.content.res.Resources = app.context.AppContextHolder.instance.getResources();
        clipRoundCorner(binding.anchorPhotoView, res.getDisplayMetrics().density * 8.0f);
        onNavigationBarInset(binding.titleText, ViewPaddingLambda);
        return binding;
    }

    /**
     * Re-enables submitting whenever the section becomes visible; before bindContent has created a
     * view model this does nothing.
     */
    override fun onShown() {
        state?.canSubmit?.value = true
    }

    /**
     * Reports a display event on every show. Only when there is both an action and a view model
     * does it start the upload job, in the view model's scope rather than the view lifecycle
     * scope.
     */
    override fun onContentChanged(shown: Boolean, action: DetectAction.AnchorWithImages?) {
        if (shown) {
            app.analytics.track.LogExtras().report("/event/PhotosUpload/Display")
            if (action != null) {
                val vm = state
                if (vm != null) {
                    val id = action.anchorId
                    val item = action.anchorItem
                    val images = action.images
                    vm.viewModelScope.launch { vm.StartUploadJob(id, item, images) }
                }
            }
        }
    }

    /**
     * Each content binding creates a fresh view model from the action's anchor id, anchor item and
     * images, then starts one collector per StateFlow. The collectors run in the view lifecycle
     * scope, so they are cancelled when the fragment's view is destroyed.
     */
    override fun bindContent(content: DetectAction.AnchorWithImages) {
        val aid = content.anchorId
        val item = content.anchorItem
        val images = content.images

        // Create a fresh ViewModel instance from the content
        val vm = UploadPhotosViewModel(aid, item, images)
        state = vm

        // Collect the view model's flows
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        scope.launch { PhotoCountCollector(fragment, vm.maxCountView, this@PhotosUploadPage).collect() }
        scope.launch { ValidationStateCollector(fragment, vm.contentStateView, this@PhotosUploadPage).collect() }
        scope.launch { PhotoListCollector(fragment, vm.groupsStateView, this@PhotosUploadPage).collect() }
        scope.launch { UploadButtonCollector(fragment, vm.canSubmitView, this@PhotosUploadPage).collect() }
        // Status events are collected with the fragment, rather than this page, as the last
        // argument.
        scope.launch { ViewEventCollector(fragment, vm.statusStateView, fragment).collect() }
        scope.launch { AnchorCollector(fragment, vm.anchorStateView, this@PhotosUploadPage).collect() }
        // Picker events use the same view lifecycle scope as the other collectors.
        scope.launch { PickerEventCollector(vm.hintStateView, this@PhotosUploadPage).collect() }
    }
}
