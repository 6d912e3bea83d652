/*
 * Shows generated images one per page in a ViewPager2, with a title, a page indicator, a
 * share-reward badge and share, delete, download and create-more buttons. onCreate reads the total
 * count and clicked image id from the arguments and closes the fragment when either is missing;
 * otherwise it builds the view model that every later step reads. onViewCreated starts one
 * collector per view-model flow: state flows push item count, title, reward and indicator text
 * into the binding, and the action flow triggers permission requests, dialogs, navigation and
 * pager moves. viewAlphas is shared by these collectors, so the views picked by
 * ImagesContainerFilter can be faded out and put back to their captured alphas.
 */
package com.beltavia.generated.images.detail

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.ArrayMap
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.account.avoidNavigationBar
import androidx.viewpager2.widget.ViewPager2
import com.beltavia.business.common.model.ImageGenTaskType
import com.beltavia.fragment.BaseFragment
import com.beltavia.permission.PermissionHelper
import com.beltavia.router.TransitionAnimStyle
import android.content.res.Resources
import app.share.StoragePermissionResultHandler
import app.context.AppContextHolder
import app.analytics.track.LogExtras
import app.common.resource.ResourceUtils
import app.common.resource.StatusBarUtils
import art.pixpi.emojiu.R
import app.imagedetail.res.ShareUiHolder
import app.imagedetail.databinding.ShareGuideBinding
import app.imagedetail.BackClickListener
import app.imagedetail.CoinIconAnimationListener
import app.imagedetail.ImageDetailActionClickListener
import app.imagedetail.FragmentCallbackListener
import app.imagedetail.DeleteImageClickListener
import app.imagedetail.DownloadHdClickListener
import app.imagedetail.ImageDetailAdapter
import app.imagedetail.ImageDetailViewModel
import app.imagedetail.ImageItemLambda
import app.imagedetail.ImagesContainerFilter
import app.imagedetail.ItemOfLambda
import app.imagedetail.PageChangeListener
import app.imagedetail.DownloadNoPermissionLambda
import app.imagedetail.SaveImageAction
import app.imagedetail.ScaleChangeLambda
import app.imagedetail.ShareImageClickListener
import images.pick.state.PickAction
import images.pick.state.PickEffect
import permission.PermissionGroup
import app.router.Router
import app.common.paging.LauncherBinder
import app.common.paging.ServiceLocator
import kotlinx.coroutines.flow.collect
import app.imagedetail.filterStyles
import app.imagedetail.indicatorFlow
import app.imagedetail.itemCount
import app.imagedetail.index
import app.imagedetail.total
import app.imagedetail.totalCount
import app.imagedetail.isEmoji
import app.imagedetail.loadTotalCount
import app.imagedetail.interceptShare
import app.imagedetail.onDisplay
import kotlinx.coroutines.launch

/**
 * support page-flip to switch image
 */
class ImageDetailFragment : BaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set only in onCreate when both arguments are valid, so any read before that, or after an
     * early finish, throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ImageDetailViewModel
    lateinit var permissionHelper: PermissionHelper
    lateinit var binding: ShareGuideBinding

    /**
     * Kept on the fragment, not the view, so once set it stays true across view recreation and the
     * coin animation is not scheduled again by this instance.
     */
    var rewardAnimated = false
    /**
     * Built on first access and then reused for every view, so its totalCount survives a new view
     * hierarchy.
     */
    internal val imageAdapter: ImageDetailAdapter by lazy { ImageDetailAdapter(ItemOfLambda(this), ScaleChangeLambda(this)) }
    /**
     * Lazy, so the original alphas are captured on first use, after the binding has been inflated;
     * onViewCreated captures them again for each new view. Restoring a page later puts back exactly these values instead of 1f.
     */
    val viewAlphas: ArrayMap<View, Float> by lazy {
        ArrayMap<View, Float>().also { map ->
            binding.root.children.filter(ImagesContainerFilter.NOT_IMAGES_CONTAINER_FILTER).forEach {
                // remember each view's original alpha
                map[it] = it.alpha
            }
        }
    }

    /**
     * This must be registered as a field initializer, because activity-result launchers have to be
     * registered before the fragment reaches CREATED. Results of the create-more launch arrive in
     * FragmentCallbackListener.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FragmentCallbackListener(this)
    )

    /**
     * The same three strings are handed to BaseFragment through getPermissions and matched in
     * onBroadcastReceived.
     */
    val broadcastActions = arrayOf(
        "system_or_app_language_changed",
        "need_pick_image",
        "share_images_ready",
    )

    override fun getPermissions(): Array<String>? = broadcastActions

    /**
     * A null intent or any other action falls through the when and does nothing.
     */
    override fun onBroadcastReceived(intent: Intent?) {
        when (intent?.action) {
            "system_or_app_language_changed" -> {
                // Re-filtering runs in the view model's scope, so it is not tied to this
                // fragment's view lifecycle.
                viewModel.viewModelScope.launch { viewModel.filterStyles() }
            }
            "need_pick_image" -> {
                finish()
            }
            "share_images_ready" -> {
                viewModel.loadTotalCount()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle yields 0 here and null for the id, so both cases reach the
        // early finish below.
        val totalCount = arguments?.getInt("total_images_count") ?: 0
        val targetImageId = arguments?.getString("clicked_image_id")

        // Returning before the view model is built is why onViewCreated checks
        // ::viewModel.isInitialized before touching it.
        if (totalCount == 0 || targetImageId.isNullOrBlank()) {
            finish()
            return
        }

        viewModel = ImageDetailViewModel(totalCount, targetImageId)
        permissionHelper = PermissionHelper(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ShareGuideBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    /**
     * Puts the current total count into a RESULT_OK result and always returns true; the NoOpAction
     * branch below calls it for that side effect.
     */
    override fun isActive(): Boolean {
        val data = Intent().apply {
            putExtra("total_images_count", viewModel.totalCount)
        }
        reportResult(Activity.RESULT_OK, data)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After the early finish in onCreate there is no view model, so nothing in this view is
        // wired up.
        if (!::viewModel.isInitialized) return

        // Clearing drops entries keyed by views of a previous view hierarchy before this view's
        // alphas are captured.
        viewAlphas.clear()
        binding.root.children.filter(ImagesContainerFilter.NOT_IMAGES_CONTAINER_FILTER).forEach {
            viewAlphas[it] = it.alpha
        }

        val pagingFlow = viewModel.pagingFlow
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagingFlow.collect { pagingState ->
                    val adapter = imageAdapter
                    val newCount = pagingState.itemCount
                    // Only a changed count causes a full rebind: going from 5 to 7 notifies once,
                    // and a repeated 7 does nothing.
                    if (adapter.totalCount != newCount) {
                        adapter.totalCount = newCount
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        val styleNameFlow = viewModel.styleNameFlow
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                styleNameFlow.collect { styleName ->
                    binding.titleView.text = styleName
                }
            }
        }

        val shareRewardFlow = viewModel.shareRewardFlow
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                shareRewardFlow.collect { reward ->
                    binding.coinDescView.visibility = if (reward > 0) View.VISIBLE else View.GONE
                    binding.coinIconView.visibility = if (reward > 0) View.VISIBLE else View.GONE
                    binding.coinDescView.text = AppContextHolder.instance.getString(
                        R.string.iht_generated_image_share_reward_desc,
                        reward
                    )

                    // The flag is set as soon as the layout callback is scheduled, so a later
                    // positive reward does not queue a second animation.
                    if (!rewardAnimated && reward > 0) {
                        // animate the coin icon once it has been laid out
                        binding.coinIconView.doOnLayout { iconView ->
                            ValueAnimator.ofFloat(0f, 2f).apply {
                                addUpdateListener(CoinIconAnimationListener(iconView))
                                // With repeatCount 2 the 0-to-2 animation runs three times, 500 ms
                                // each, so 1500 ms in total.
                                repeatCount = 2
                                duration = 500L
                                start()
                            }
                        }
                        rewardAnimated = true
                    }
                }
            }
        }

        val indicatorFlow = viewModel.indicatorFlow
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The zero-based index is shown from 1, so index 0 of 5 displays 1 and 5.
                indicatorFlow.collect { selectState ->
                    binding.indicatorView.text = AppContextHolder.instance.getString(
                        R.string.iht_generated_image_indicator,
                        selectState.index + 1,
                        selectState.total
                    )
                }
            }
        }

        // ui effect
        val positionFlow = viewModel.loadingStatusFlow
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // SubmitEffect shows the loading UI and CloseEffect hides it; any other effect is
                // ignored.
                positionFlow.collect { effect ->
                    when (effect) {
                        PickEffect.CloseEffect -> dismissLoading()
                        PickEffect.SubmitEffect -> showLoading()
                        else -> Unit
                    }
                }
            }
        }

        val pageDisplayedFlow = viewModel.pageDisplayedFlow
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pageDisplayedFlow.collect { showPage ->
                    if (showPage) {
                        // Showing sets the captured alphas at once, while hiding below fades every
                        // tracked view to 0 over 300 ms.
                        viewAlphas.forEach { (view, alpha) ->
                            view.alpha = alpha
                        }
                    } else {
                        viewAlphas.forEach { (view, _) ->
                            view.animate().alpha(0f).setDuration(300L).start()
                        }
                    }
                }
            }
        }

        val emojiFlow = viewModel.emojiFlow
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With no controller nothing is attached; views the controller adds are recorded
                // in viewAlphas so they fade and restore with the rest.
                emojiFlow.collect { show ->
                    ShareUiHolder.controller?.attachView(this@ImageDetailFragment, binding, show) { newView ->
                        viewAlphas[newView] = newView.alpha
                    }
                }
            }
        }

        // one-off ui actions
        val loadingStatusFlow = viewModel.pageFlow
        // This runs on the view's lifecycleScope, and without
        // repeatOnLifecycle. One-off actions are therefore collected for as long as the view
        // exists, even while it is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            loadingStatusFlow.collect { action ->
                when (action) {
                    PickAction.CancelAction -> Unit
                    is PickAction.ShowImageAction -> {
                        // Saving runs from the permission result handler, with the denied branch
                        // going to DownloadNoPermissionLambda.
                        val saveImageAction = SaveImageAction(this@ImageDetailFragment, action.imageUrl, action.isEmoji)
                        val onDenied = DownloadNoPermissionLambda(this@ImageDetailFragment)
                        permissionHelper.requestPermission(
                            PermissionGroup.SaveGallery,
                            StoragePermissionResultHandler(
                                saveImageAction,
                                this@ImageDetailFragment,
                                onDenied,
                                permissionHelper
                            )
                        )
                    }
                    is PickAction.DeleteAtAction -> {
                        // Jumps without smooth scrolling, so the pager lands on the position
                        // directly.
                        binding.imagesContainer.setCurrentItem(action.position, false)
                    }
                    is PickAction.PositionAction -> {
                        // Passing the payload 1 lets the adapter do a partial rebind of that one
                        // page instead of a full one.
                        imageAdapter.notifyItemChanged(action.position, 1)
                    }
                    is PickAction.NoOpAction -> {
                        this@ImageDetailFragment.isActive()
                    }
                    is PickAction.SelectImageAction -> {
                        // Deletion itself only happens in ImageItemLambda when the user confirms;
                        // cancelling leaves the images as they are.
                        showConfirmDialog(
                            title = ResourceUtils.getString(R.string.iht_image_detail_delete_confirm_title),
                            confirmText = ResourceUtils.getString(R.string.iht_image_detail_delete_confirm_btn),
                            confirmAction = ImageItemLambda(this@ImageDetailFragment, action),
                            cancelText = ResourceUtils.getString(R.string.iht_image_detail_delete_cancel_btn)
                        )
                    }
                    is PickAction.ShowEmojiAction -> {
                        // the share controller may handle the share itself
                        if (ShareUiHolder.controller?.interceptShare(this@ImageDetailFragment, action) != true) {
                            // Reached when there is no controller or it does not return true, so
                            // the share screen gets exactly one image URI.
                            val bundle = Bundle().apply {
                                putStringArray("share_image_uris", arrayOf(action.imageUrl))
                                // The reward is read from the flow's current value at the moment
                                // of the click, not from a collected copy.
                                putInt("share_reward_coin_count", viewModel.shareRewardFlow.value)
                            }
                            Router.startFromFragment(
                                this@ImageDetailFragment,
                                "iht://share/images",
                                null,
                                bundle,
                                TransitionAnimStyle.NONE.styleValue)
                        }
                    }
                    is PickAction.StyleIdsAction -> {
                        val bundle = Bundle().apply {
                            putString("image_generate_task_type", ImageGenTaskType.IMAGE_GEN.type)
                            putIntArray("selected_style_ids", action.styleIds)
                            putString("keyfrom", action.keyfrom)
                        }
                        // The bundle goes out through the resolved LauncherBinder together with
                        // resultLauncher, so the launch is tied to that registered launcher.
                        ServiceLocator.resolve(LauncherBinder::class.java)
                            .bindLauncher(this@ImageDetailFragment, bundle, resultLauncher)
                    }
                    else -> Unit
                }
            }
        }

        StatusBarUtils.adjustStatusPadding(binding.statusBarPaddingView)
        // A back icon without a drawable is skipped, and only an existing drawable is tinted
        // white.
        binding.backIconView.drawable?.apply {
            DrawableCompat.setTint(
                this,
                ResourcesCompat.getColor(
                    AppContextHolder.instance.resources,
                    R.color.tutor_color_std_white,
                    null
                )
            )
        }

        binding.backIconView.setOnClickListener(BackClickListener(this))
        // Keeps one page on each side of the current one created, so neighbours are ready before a
        // swipe.
        binding.imagesContainer.offscreenPageLimit = 1
        binding.imagesContainer.adapter = imageAdapter

        binding.imagesContainer.registerOnPageChangeCallback(PageChangeListener(this))
        // enlarge the touch slop of the pager's inner RecyclerView
        try {
            // Fields are looked up by name through reflection; if either is missing or the cast
            // fails, the exception is swallowed and the pager keeps its default slop.
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("l").apply {
                isAccessible = true
            }
            val recyclerView = recyclerViewField.get(binding.imagesContainer) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("d0").apply {
                isAccessible = true
            }
            val touchSlop = touchSlopField.get(recyclerView) as Int
            // The read slop is multiplied by 5, so for example 8 becomes 40, and a larger drag is
            // needed before a page swipe starts.
            touchSlopField.set(recyclerView, touchSlop * 5)
        } catch (e: Exception) {
        }

        binding.shareBtnContainer.setOnClickListener(ShareImageClickListener(this))
        binding.deleteBtn.setOnClickListener(DeleteImageClickListener(this))
        binding.downloadBtn.setOnClickListener(DownloadHdClickListener(this))
        binding.createMoreBtn.setOnClickListener(ImageDetailActionClickListener(this))

        // indexOfFirst gives -1 when no album item carries the clicked id, and that value is
        // passed on unchanged.
        val targetImageIndex = viewModel.getAlbumItems().indexOfFirst {
            it.image?.imageId == viewModel.clickedImageId
        }
        viewModel.onPageSelected(targetImageIndex)

        // The 15 dp margin is converted with the system density, for example 15 × 2.75 = 41.25,
        // truncated to 41 px.
        avoidNavigationBar(
            binding.deleteBtn,
            (15 * Resources.getSystem().displayMetrics.density).toInt()
        )

        // Runs once per created view, so the display event is reported again whenever the view is
        // recreated.
        ShareUiHolder.controller?.onDisplay()
        LogExtras().report("/event/GeneratedImageDetail/Display")
    }
}
