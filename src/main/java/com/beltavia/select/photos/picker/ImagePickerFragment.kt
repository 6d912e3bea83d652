/*
 * Shows a grid of device photos with a folder list above it, and lets the user pick between a
 * minimum and maximum number of images. onCreate restores the saved folder name and selected ids
 * into the view model and hooks a content-change trigger that reloads folders. onViewCreated wires
 * four view-model flows to the UI: picked images become the fragment's result, selection state
 * drives the image adapter and the continue button, loading state picks which status view is
 * visible, and folder-list state runs the show/hide animation. The gallery permission request
 * feeds its outcome back into the view model. The binding, the view model and both adapters are
 * shared by all these paths.
 */
package com.beltavia.select.photos.picker

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContextHolder
import f.f.d.log.debug.DebugLogger
import app.common.resource.ResourceUtils
import app.common.resource.StatusBarUtils
import permission.PermissionGroup
import app.upload.photos.DrawableIds
import app.upload.photos.LayoutIds
import app.upload.photos.StringIds
import app.upload.photos.ViewIds
import app.core.photos.select.databinding.FragmentAlbumImagesBinding
import app.imagepicker.BackClickListener
import app.imagepicker.ConfirmSelectionClickListener
import app.imagepicker.EmptyStateClickListener
import app.imagepicker.FolderListClickListener
import app.imagepicker.FolderSelectLambda
import app.imagepicker.ImagePickerViewModel
import app.imagepicker.ImageToggleLambda
import app.imagepicker.NoPermissionCenterLayoutListener
import app.imagepicker.PermissionClickListener
import app.imagepicker.PickerActionClickListener
import app.imagepicker.PickerScaleAnimatorListener
import app.imagepicker.PivotLayoutListener
import app.imagepicker.adapter.FolderAdapter
import app.imagepicker.adapter.ImageAdapter
import media.grid.GridSpacingDecoration
import media.scan.MediaScanner
import media.folder.FolderAction
import media.folder.FolderState
import com.beltavia.fragment.BaseFragment
import com.beltavia.permission.PermissionHelper
import com.beltavia.permission.PermissionResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.Objects

class ImagePickerFragment : BaseFragment() {
    companion object

    /**
     * Holds the folder-list animation that is running, so the next switch can stop it first; null
     * until the first switch.
     */
    private var folderAnimator: Animator? = null
    /**
     * Set in onCreateView; any read before that, including from onBackPressed, throws.
     */
    lateinit var binding: FragmentAlbumImagesBinding

    /**
     * Built on first access, which needs an attached context. The fallback of 1 applies only when
     * there is no arguments bundle at all, because Bundle.getInt returns 0 for a missing key.
     */
    val viewModel by lazy { ImagePickerViewModel(
        MediaScanner(requireContext()),
        arguments?.getInt("min_select_photo_count")?:1,
        arguments?.getInt("max_select_photo_count")?:1) }
    val permissionHelper by lazy { PermissionHelper(this) }
    /**
     * Seeded from the "selected_images" string array in the arguments, which may be null.
     */
    val selectedAdapter by lazy {
        ImageAdapter(
            arguments?.getStringArray("selected_images"),
            ImageToggleLambda(this)
        )
    }
    private val folderAdapter by lazy { FolderAdapter(FolderSelectLambda(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on re-creation, and reads the keys that onSaveInstanceState writes.
        savedInstanceState?.let { bundle ->
            val folderName = bundle.getString("selected_folder_name")
            val savedIds = bundle.getLongArray("selected_image_ids")
            viewModel.apply {
                val logger = DebugLogger(emptyMap())
                logger.put("message", "folder=$folderName, count=${savedIds?.size}")
                logger.debug("ImagePicker/RestoreState")
                // A null or blank saved name leaves the view model's current folder name as it is.
                if (!folderName.isNullOrBlank()) currentFolderName = folderName
                // The selection is cleared before the saved ids are added, so they replace it
                // rather than merge with it. A null or empty array keeps the existing selection.
                if (savedIds != null && savedIds.isNotEmpty()) {
                    selectedIds.clear()
                    selectedIds.addAll(savedIds.asList())
                }
            }
        }
        // Added as an observer of the fragment's lifecycle; each time the trigger fires, the
        // folder list is reloaded.
        ContentObserverTrigger(requireActivity().contentResolver) {
            viewModel.loadFolders()
        }.also { lifecycle.addObserver(it) }
    }

    /**
     * Animates the image container down and away to reveal the folder list (show = true) or back
     * into place (show = false), over 300 ms.
     */
    fun switchFolderList(show: Boolean) {
        // Listeners are removed before cancel because Animator.cancel also calls onAnimationEnd.
        // Without this, a cancelled hide could set the folder container to GONE right after a new
        // show began.
        folderAnimator?.removeAllListeners()
        folderAnimator?.cancel()
        val anim = ValueAnimator.ofFloat(0f,1f)
        // Captures the container's translationY before the new animation starts, so a switch that
        // interrupts another starts from the current offset.
        val scale = binding.imageContentContainer.translationY
        // The upward offset is about 5% of the container height plus 10dp. For example, with
        // height 1000 and density 3 it is -(50.000012 + 30) ≈ -80. When hiding, the target is 0.
        val ty = if(show) -(0.050000012f * binding.imageContentContainer.height + (10 * Resources.getSystem().displayMetrics.density).toInt()) else 0f
        val sx = binding.imageContentContainer.scaleX
        val sy = if(show) 0.9f else 1f
        // Showing gives px = height and py = 0. Hiding swaps them, giving px = 0 and py = height.
        val px = if(show) binding.imageContentContainer.height.toFloat() else 0f
        val py = if(!show) binding.imageContentContainer.height.toFloat() else 0f
        anim.addUpdateListener(PickerScaleAnimatorListener(sx,sy,this,scale,ty,px,py))
        // On show, the folder container becomes visible before the motion and the header
        // background changes at the end. On hide, the background changes at once and the container
        // is hidden only at the end.
        if(show) {
            binding.foldContentContainer.visibility = View.VISIBLE
            anim.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    binding.imageHeaderBgView.background = ResourcesCompat.getDrawable(AppContextHolder.instance.resources, DrawableIds.iht_photo_picker_hide_top_bg,
                        null)
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
        }else {
            binding.imageHeaderBgView.background = ResourcesCompat.getDrawable(AppContextHolder.instance.resources, DrawableIds.iht_photo_picker_top_bg,
                null)
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    binding.foldContentContainer.visibility = View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
        }
        anim.duration = 300
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.start()
        // Kept so the next call can cancel this animation.
        folderAnimator = anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container. The root must be a ConstraintLayout, or the
        // cast below throws ClassCastException.
        val binding = inflater.inflate(LayoutIds.iht_image_picker_fragment, container, false)
        // Fails on the first missing view, naming its resource id.
        fun <T : View> findRequiredView(id: Int): T =
            binding.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(id))
        // Arguments are positional, so their order must follow the binding's constructor
        // parameters.
        this.binding = FragmentAlbumImagesBinding(
            binding as ConstraintLayout,
            findRequiredView(ViewIds.backToAlbumsBtn),
            findRequiredView(ViewIds.cancelBtn),
            findRequiredView(ViewIds.continueBtn),
            findRequiredView(ViewIds.emptyView),
            findRequiredView(ViewIds.failedView),
            findRequiredView(ViewIds.foldContentContainer),
            findRequiredView(ViewIds.folderEntryView),
            findRequiredView(ViewIds.folderHeaderBgView),
            findRequiredView(ViewIds.foldersListView),
            findRequiredView(ViewIds.goSettingView),
            findRequiredView(ViewIds.imageContentContainer),
            findRequiredView(ViewIds.imageHeaderBgView),
            findRequiredView(ViewIds.imagesListView),
            findRequiredView(ViewIds.noPermissionView),
            findRequiredView(ViewIds.progressBar),
            findRequiredView(ViewIds.retryView),
            findRequiredView(ViewIds.statusBarPaddingView)
        )
        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Objects.requireNonNull(viewModel.scanner)
    }

    /**
     * Each call adds another spacing decoration, so calling it twice on one view stacks the
     * spacing.
     */
    fun setupGrid(recyclerView: RecyclerView, spanCount: Int) {
        val layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        layoutManager.spanCount = spanCount
        recyclerView.layoutManager = layoutManager
        // The gap is 2dp in pixels, truncated. For example, density 2.75 gives 5.
        val spacing = (2 * Resources.getSystem().displayMetrics.density).toInt()
        recyclerView.addItemDecoration(GridSpacingDecoration(spanCount,spacing,false))
    }

    /**
     * Delegates to onBackPressed, so a call made while the folder list is visible also posts
     * Empty, which closes the list.
     */
    override fun isActive(): Boolean = onBackPressed()

    /**
     * Consumes back only while the folder list is visible. Posting Empty reaches the loadingState
     * collector, which calls switchFolderList(false).
     */
    override fun onBackPressed(): Boolean {
        if (binding.foldContentContainer.visibility == View.VISIBLE) {
            viewModel.mutableLoadingState.value = FolderState.Empty
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState : Bundle) {
        viewModel.apply {
            // These keys must match the ones onCreate reads when restoring.
            outState.putString("selected_folder_name", currentFolderName)

            outState.putSerializable(
                "selected_image_ids",
                selectedIds.toLongArray()
            )
        }
    }

    override fun onViewCreated(view : View , savedInstanceState : Bundle?) {
        super.onViewCreated(view , savedInstanceState)

        // Gives the spacer view padding for the status bar height.
        StatusBarUtils.adjustStatusPadding(binding.statusBarPaddingView)

        // This runs in the view's scope, not the fragment's. Only a non-empty list sets a result,
        // and an empty emission leaves an earlier result in place.
        viewLifecycleOwner.lifecycleScope.launch {
            // The list is cast to Serializable, so its runtime type must be serializable or the
            // cast throws.
            viewModel.images.collect { images ->
                if (images.isNotEmpty()) {
                    val intent = Intent()
                    intent.putExtra("selected_images", images as Serializable)
                    reportResult(Activity.RESULT_OK, intent)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The adapter's id set is replaced entirely on each emission, not patched.
                viewModel.selectionState.collect { state ->
                    selectedAdapter.selectedIds.clear()
                    selectedAdapter.selectedIds.addAll(state.selectedIds)
                    // Rebinding one row is enough only when a position changed and canAdd did not
                    // flip. For example, reaching the maximum flips canAdd to false, which changes
                    // every unselected row, so the whole list is rebound.
                    if (state.changedPosition >= 0 && selectedAdapter.selectable == state.canAdd) {
                        selectedAdapter.selectable = state.canAdd
                        selectedAdapter.notifyItemChanged(state.changedPosition)
                    } else {
                        selectedAdapter.selectable = state.canAdd
                        selectedAdapter.notifyDataSetChanged()
                    }
                    // The progress text is formatted with the selected count and the maximum, then
                    // appended to the continue label.
                    val progress = AppContextHolder.instance.getString(
                        StringIds.iht_select_progress_format,
                        state.selectedIds.size,
                        state.maxCount)
                    binding.continueBtn.isEnabled = state.canNext
                    binding.continueBtn.text =
                        ResourceUtils.getString(StringIds.iht_image_picker_continue_btn) + progress
                }
            }
        }


        // lifecycle launch
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { loadingState ->
                    binding.progressBar.visibility = if (loadingState == FolderAction.Hide) View.VISIBLE else View.GONE
                    binding.noPermissionView.visibility = if (loadingState == FolderAction.Cancel) View.VISIBLE else View.GONE
                    binding.goSettingView.visibility = if(loadingState == FolderAction.Cancel) View.VISIBLE else View.GONE
                    binding.failedView.visibility = if(loadingState == FolderAction.Dismiss) View.VISIBLE else View.GONE
                    binding.retryView.visibility = if(loadingState == FolderAction.Dismiss) View.VISIBLE else View.GONE
                    binding.emptyView.visibility = if(loadingState == FolderAction.Reset) View.VISIBLE else View.GONE
                    // Hidden with alpha rather than GONE, so the container keeps its measured
                    // height, which switchFolderList reads.
                    binding.imageContentContainer.alpha = if(loadingState is FolderAction.Show) 1f else 0f
                    if(loadingState is FolderAction.Show) {
                        binding.folderEntryView.text = loadingState.folderName
                        // The new images are submitted with no completion callback, and the grid
                        // is scrolled back to the top.
                        selectedAdapter.listDiffer.submitList(loadingState.images, null)
                        binding.imagesListView.scrollToPosition(0)
                    }
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collect { listState ->
                    when (listState) {
                        // Empty closes the folder list and Loaded opens it, so back presses and
                        // folder choices both go through this flow.
                        FolderState.Empty -> switchFolderList(false)
                        is FolderState.Loaded -> {
                            switchFolderList(true)
                            binding.folderEntryView.text = listState.selectedFolderName
                            // A Loaded state with null folders keeps the previously shown folder
                            // list.
                            listState.folders?.let { folders ->
                                folderAdapter.folders.clear()
                                folderAdapter.folders.addAll(folders)
                                folderAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        // listener serve
        binding.cancelBtn.setOnClickListener(BackClickListener(this))
        // Each listener receives the fragment and performs its action through it.
        binding.backToAlbumsBtn.setOnClickListener(EmptyStateClickListener(this))
        binding.goSettingView.setOnClickListener(PermissionClickListener(this))
        binding.retryView.setOnClickListener(PickerActionClickListener(this))
        binding.continueBtn.setOnClickListener(ConfirmSelectionClickListener(this))
        binding.folderEntryView.setOnClickListener(FolderListClickListener(this))

        // UI render
        val folderEntryView = binding.folderEntryView
        // The folder list scales from the top centre of the entry view. For example, a width of
        // 200 gives pivotX 100. Until the entry view is laid out its width is unknown, so the
        // pivot is set later by a layout listener.
        if(ViewCompat.isLaidOut(folderEntryView) && !folderEntryView.isLayoutRequested) {
            binding.foldersListView.pivotX = folderEntryView.width * 0.5f
            binding.foldersListView.pivotY = 0f
        }else {
            folderEntryView.addOnLayoutChangeListener(PivotLayoutListener(this))
        }
        // Folders use two columns and images use three.
        setupGrid(binding.foldersListView, 2)
        binding.foldersListView.adapter = folderAdapter

        setupGrid(binding.imagesListView, 3)
        binding.imagesListView.adapter = selectedAdapter

        // permission entry
        permissionHelper.requestPermission(
            PermissionGroup.LoadGallery) { result ->
            viewModel.handlePermissionResult(result == PermissionResult.GRANTED)
            val root = binding.root
            if(ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                // Vertically centres the no-permission view, leaving 74dp out of the space. For
                // example, root 2000, view 400 and density 3 give (2000 - 400 - 222) / 2 = 689 in
                // integer division.
                val top = (binding.root.height - binding.noPermissionView.height - (74 * Resources.getSystem().displayMetrics.density).toInt()) / 2
                binding.noPermissionView.updatePadding(top = top)
            }else {
                // Before layout the heights are zero, so centring waits for the root's next
                // layout.
                root.addOnLayoutChangeListener(NoPermissionCenterLayoutListener(this))
            }
        }
    }
}
