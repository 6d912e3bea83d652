package com.beltavia.home.images

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.CanvasUtils
import app.core.albumimages.R
import app.albumimages.databinding.AlbumHomeBinding
import app.albumimages.databinding.OptionRowBinding
import app.album.share.AlbumShareViewModel
import app.album.share.AlbumSpanSizeLookup
import app.album.share.AvatarClickListener
import app.album.share.CancelledResultCallback
import app.album.share.ImageItemClickHandler
import app.album.share.ImageItemIndexFinder
import app.album.share.LoadStateLayoutListener
import app.album.share.NicknameClickListener
import app.album.share.ProfileEntryClickListener
import app.album.share.ResetModelClickListener
import app.album.share.SelectedImagesResultCallback
import app.album.share.ShareResultCallback
import app.album.share.TotalImagesCountResultCallback
import app.album.adapter.AlbumImageAdapter
import app.album.adapter.GridSpacingDecoration
import app.album.share.contract.ShareBarController
import app.album.share.contract.filter.FilterPopupController
import app.album.share2.ShareAction
import app.album.share2.ShareState
import app.album.share2.StyleState
import app.analytics.track.LogExtras
import app.broadcast.LocalBroadcastHelper
import app.ui.list.paging.LoadMoreLambda
import app.ui.list.paging.PagedListView
import app.ui.list.paging.PagedListViewModel
import app.ui.list.paging.ReloadFirstPageLambda
import app.ui.list.paging.ShowContentLambda
import app.common.list.adapter.WrapperAdapter
import app.common.ui.toast.ToastDeduper
import app.common.resource.ResourceUtils
import app.common.resource.StatusBarUtils
import app.router.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.beltavia.business.common.model.HomeTab
import com.beltavia.common.ui.load.IhtBaseLoadStateView
import com.beltavia.common.ui.load.LoadMoreFooterView
import com.beltavia.common.ui.pressable.PressableTextView
import com.beltavia.fragment.BaseFragment
import com.beltavia.home.images.ui.generating.GeneratingTaskItemView
import com.beltavia.home.images.ui.load.AlbumLoadStateView
import com.beltavia.router.TransitionAnimStyle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AlbumImagesFragment : BaseFragment(), PagedListView {

    companion object {
        @JvmField
        val DEFAULT_FLAGS: Int = 0
    }

    protected lateinit var binding: AlbumHomeBinding

    private var taskBinder: ShareBarController? = null
    private val viewModel by lazy{
        AlbumShareViewModel()
    }
    override val recyclerView: RecyclerView by lazy{
        binding.tasksContainer
    }
    private val loadStateView: IhtBaseLoadStateView by lazy{
        binding.loadStateView
    }
    override val loadMoreFooterView: LoadMoreFooterView by lazy{
        LoadMoreFooterView(requireContext())
    }
    private val imagesAdapter by lazy{
        AlbumImageAdapter(ImageItemClickHandler(this), ImageItemIndexFinder(this))
    }

    private val shouldAvoidNavigationBar by lazy{
        // Missing arguments or a missing key both mean false.
        arguments?.getBoolean("should_avoid_navigation_bar", false) ?: false
    }
    private val layoutManager: GridLayoutManager by lazy{
        // A three-column grid. The span lookup decides how many columns each item takes.
        GridLayoutManager(context, 3).apply {
            spanSizeLookup = AlbumSpanSizeLookup(this@AlbumImagesFragment)
        }
    }
    /**
     * Result launchers must be registered before the fragment is created, so they are field
     * initializers rather than being set up in onViewCreated.
     */
    private val userInfoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CancelledResultCallback(this))
    private val countResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TotalImagesCountResultCallback(this))
    private val selectedImagesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SelectedImagesResultCallback(this))
    private val shareFinishedLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ShareResultCallback(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every view of the layout is required; a missing one fails with its resource name.
        fun <T : View> View.requireChildView(id: Int): T =
            findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val root = inflater.inflate(R.layout.iht_album_images_fragment, container, false)
        val topEntry = root.requireChildView<View>(R.id.albumImagesTopEntry)
        val coinDescView = topEntry.requireChildView<TextView>(R.id.coinDescView)
        val coinIconView = topEntry.requireChildView<ImageView>(R.id.coinIconView)
        val imagesTitleView = topEntry.requireChildView<TextView>(R.id.imagesTitleView)
        // The entry root must be a LinearLayout or this cast throws. The same view fills both
        // layout slots of the row binding.
        val topEntryLayout = topEntry as LinearLayout
        val indicatorView = topEntry.requireChildView<ImageView>(R.id.indicatorView)
        val shareBtn = topEntry.requireChildView<TextView>(R.id.shareBtn)
        val shareBtnContainer = topEntry.requireChildView<LinearLayout>(R.id.shareBtnContainer)
        val topEntryBinding = OptionRowBinding(
            topEntryLayout, coinDescView, coinIconView, imagesTitleView,
            topEntryLayout, indicatorView, shareBtn, shareBtnContainer
        )
        val appNameView = root.requireChildView<TextView>(R.id.appNameView)
        val avatarView = root.requireChildView<ShapeableImageView>(R.id.avatarView)
        val avatarsContainer = root.requireChildView<CoordinatorLayout>(R.id.avatarsContainer)
        val coinEntryBtn = root.requireChildView<TextView>(R.id.coinEntryBtn)
        val filterPopupViewStub = root.requireChildView<ViewStub>(R.id.filterPopupViewStub)
        val generatingItemView = root.requireChildView<GeneratingTaskItemView>(R.id.generatingItemView)
        val guideView = root.requireChildView<View>(R.id.guideView)
        val albumLoadStateView = root.requireChildView<AlbumLoadStateView>(R.id.loadStateView)
        val logoIconView = root.requireChildView<ImageView>(R.id.logoIconView)
        val nicknameView = root.requireChildView<TextView>(R.id.nicknameView)
        val profileEntryView = root.requireChildView<ImageView>(R.id.profileEntryView)
        val quickShareBottomViewStub = root.requireChildView<ViewStub>(R.id.quickShareBottomViewStub)
        val resetBtn = root.requireChildView<PressableTextView>(R.id.resetBtn)
        val shareBottomViewStub = root.requireChildView<ViewStub>(R.id.shareBottomViewStub)
        val statusBarPaddingView = root.requireChildView<View>(R.id.statusBarPaddingView)
        val tasksContainer = root.requireChildView<RecyclerView>(R.id.tasksContainer)
        val topContainer = root.requireChildView<AppBarLayout>(R.id.topContainer)
        val topScrollableContainer = root.requireChildView<LinearLayout>(R.id.topScrollableContainer)
        // The inflated root must be a ConstraintLayout or this cast throws.
        val rootLayout = root as ConstraintLayout
        binding = AlbumHomeBinding(
            rootLayout, topEntryBinding, appNameView, avatarView, avatarsContainer, coinEntryBtn,
            filterPopupViewStub, generatingItemView, guideView, albumLoadStateView, logoIconView,
            nicknameView, profileEntryView, quickShareBottomViewStub, resetBtn, shareBottomViewStub,
            statusBarPaddingView, tasksContainer, topContainer, topScrollableContainer
        )
        return rootLayout
    }

    override fun onStart() {
        super.onStart()

        // The data is refreshed on every start, including a return from another screen.
        viewModel.refreshOnStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This collector runs in the fragment's scope, not the view's, so it keeps running until
        // the fragment is destroyed rather than stopping with the view.
        lifecycleScope.launch { viewModel.shareEvents.collect { binding.generatingItemView.onShareAction(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.shareInfo.collect { binding.nicknameView.text = it.nickname } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.unfinishedTask.collect { binding.generatingItemView.bind(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadStateFlow.collect { loadStateView.loadState = it } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadMoreStateFlow.collect { loadMoreFooterView.loadMoreState = it } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.listStateFlow.collect { submitItems(viewModel, it.items, it.hasMore) } }
        val filterPopupController = FilterPopupController(binding, viewModel)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.filterUi.collect { filterPopupController.render(it) } }
        // Assigned before the three collectors below start, so their safe calls reach it.
        taskBinder = ShareBarController(binding, viewModel)

        viewLifecycleOwner.lifecycleScope.launch { viewModel.count.collect { taskBinder?.updateSelectedCount(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.filterDialog.collect { taskBinder?.render(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.stats.collect { taskBinder?.showQuickShare(it) } }

        binding.avatarView.setOnClickListener(AvatarClickListener(this))
        binding.nicknameView.setOnClickListener(NicknameClickListener(this))
        binding.profileEntryView.setOnClickListener(ProfileEntryClickListener(this))
        binding.resetBtn.setOnClickListener(ResetModelClickListener(this))

        StatusBarUtils.adjustStatusPadding(binding.statusBarPaddingView)

        // The 8F multiplier gives 8 dp corners from the system density, e.g. 8 * 2.75 = 22 px.
        binding.avatarView.shapeAppearanceModel = binding.avatarView.shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(Resources.getSystem().displayMetrics.density * 8F)
            .build()

        if (shouldAvoidNavigationBar) {
            CanvasUtils.e2(binding.avatarsContainer, (0 * Resources.getSystem().displayMetrics.density).toInt())
        }

        binding.topContainer.addOnLayoutChangeListener(LoadStateLayoutListener(this))

        binding.tasksContainer.layoutManager = layoutManager
        binding.tasksContainer.addItemDecoration(GridSpacingDecoration())

        val pagedListViewModel: PagedListViewModel = viewModel
        loadStateView.retryListener = ReloadFirstPageLambda(pagedListViewModel)
        // Page size and load-more listener are set on the footer before it is attached to the
        // list.
        loadMoreFooterView.onePageSize = pagedListViewModel.onePageSize
        loadMoreFooterView.loadMoreListener = LoadMoreLambda(pagedListViewModel)
        recyclerView.adapter = WrapperAdapter(imagesAdapter)
        loadMoreFooterView.setup(recyclerView)

        // Tells local receivers that creating more images was asked for, tagging the request with
        // the default home tab's name.
        binding.loadStateView.createMoreListener = {
            LocalBroadcastHelper.dispatch(Intent("share_images_ready").apply { putExtra("home_tab", HomeTab.DEFAULT.tabName) })
        }
    }

    private fun launchPath(path: String, launcher: ActivityResultLauncher<Intent>? = null, options: Bundle? = null) {
        Router.startFromFragment(this, "iht://$path", launcher, options, TransitionAnimStyle.NONE.styleValue)
    }

    /**
     * Records page under "coinCount" and reports it against coin.
     */
    private fun showCoinCountDialog(coin: String, page: Int) {
        LogExtras().apply {
            put("coinCount", page)
        }.report(coin)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is built directly by this fragment, so its progress job is cancelled here
        // when the view goes.
        viewModel.progressFlowJob?.cancel()
    }

    override fun submitItems(viewModel: PagedListViewModel, items: List<*>, min: Boolean) {
        // An empty list is dropped, so the adapter keeps its previous items and the content
        // callback is not run.
        if (items.isEmpty()) return

        imagesAdapter.submitList(items, ShowContentLambda(this, viewModel))
    }

    // Leaves share or filter mode first; only a plain page is closed.
    override fun onBackPressed(): Boolean {
        // Share mode, or any filter state other than the plain style count, is reset on back. Only
        // the plain page is closed. The press is always consumed.
        if (viewModel.filterDialog.value.inShareMode || viewModel.filterUi.value !is StyleState.StyleCountState) {
            viewModel.resetFilterState(false)
        } else {
            closePage()
        }
        return true
    }

    override fun onResume() {
        super.onResume()

        viewModel.loadSummaryAsync()

        // A picked task id above zero is re-sent as a share action on every resume, because the id
        // is not cleared here. Zero or below is ignored.
        viewModel.pickedTaskId.takeIf { it > 0 }?.let { taskId ->
            viewModel.shareEventState.value = ShareAction.TaskAction(taskId)
        }

        viewModel.quickShareIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            viewModel.statsState.value = ShareState(ids, System.currentTimeMillis() + 10 * 1000L)
            viewModel.quickShareIds = null
        }
    }

    override fun onBroadcastReceived(intent: Intent?) {
        // A null intent has no action and matches no branch.
        when (intent?.action) {
            "received_go_home_push" -> viewModel.refreshTasks()
            "fragment_show_params" -> {
                if (intent?.getBooleanExtra("switch_to_share_mode", false) == true) {
                    ToastDeduper.showAppToastOnce(ResourceUtils.getString(R.string.iht_album_images_auto_switch_share_mode_toast))
                    viewModel.resetFilterState(true)
                }
            }
        }
    }

    /**
     * These must match the actions handled in onBroadcastReceived, or the extra actions are
     * delivered and ignored.
     */
    override val broadcastFilterActions: Array<String> = arrayOf("received_go_home_push", "fragment_show_params")
}
