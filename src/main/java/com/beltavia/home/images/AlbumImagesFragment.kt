/*
 * Runs the album home screen: a three-column paged image grid, a header with the user's avatar,
 * nickname and coin count, a card for an unfinished generation task, and share and filter modes.
 * onCreateView builds an AlbumHomeBinding by hand from view lookups. onViewCreated then wires that
 * binding to one AlbumShareViewModel by launching collectors on the view's lifecycle scope for its
 * share events, user info, unfinished task, load, load-more, list, filter, count and share flows.
 * Pages arrive through the PagedListView contract (submitItems and footerView), and activity
 * results return through four launchers registered at construction. Broadcasts and the back key
 * take the view model out of share or filter mode.
 */
package com.beltavia.home.images

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.account.avoidNavigationBar
import app.album.share.CoinEntranceClickListener
import app.album.share.UnfinishedTaskClickHandler
import app.album.share.refreshTasks
import app.album.share.loadSummaryWhenReady
import app.album.share2.GeneratingState.GeneratingItemState
import app.albumimages.DrawableRes
import app.context.AppContextHolder
import app.home.generating.listeners.TaskItemClickListener
import app.image.privateData
import coil.load
import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.common.ui.load.IhtLoadState
import kotlinx.coroutines.CoroutineScope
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
import art.pixpi.emojiu.R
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

/**
 * Implements PagedListView, which exposes recyclerView, footerView and submitItems to the paging
 * collectors and lambdas that receive this fragment.
 */
class AlbumImagesFragment : BaseFragment(), PagedListView<AlbumImageItem> {

    companion object {
        @JvmField
        val DEFAULT_FLAGS: Int = 0

        /** Opens iht://[route] from the album page, for a result when a launcher is given. */
        fun openRoute(fragment: AlbumImagesFragment, route: String, activityResultLauncher: ActivityResultLauncher<Intent>? = null, args: Bundle? = null) =
            fragment.openPath(route, activityResultLauncher, args)
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException, and that includes the lazies below that read it.
     */
    internal lateinit var binding: AlbumHomeBinding

    /**
     * Stays null until onViewCreated builds a ShareBarController over the current binding and view
     * model.
     */
    internal var taskBinder: ShareBarController? = null
    /**
     * One view model per fragment object, built by its plain constructor on first access rather
     * than obtained from a provider.
     */
    internal val viewModel by lazy{
        AlbumShareViewModel()
    }
    /**
     * Resolved on first access, which must come after onCreateView has assigned binding.
     */
    override val recyclerView: RecyclerView by lazy{
        binding.tasksContainer
    }
    internal val loadStateView: IhtBaseLoadStateView by lazy{
        binding.loadStateView
    }
    /**
     * Uses requireContext, so the first access must happen while the fragment is attached.
     */
    val loadMoreFooterView: LoadMoreFooterView by lazy{
        LoadMoreFooterView(requireContext())
    }
    /**
     * The click handler and the index finder both wrap this fragment, so adapter callbacks reach
     * back into it.
     */
    internal val imagesAdapter by lazy{
        AlbumImageAdapter(ImageItemClickHandler(this), ImageItemIndexFinder(this))
    }

    /**
     * Falls back to false when there are no arguments or the key is absent.
     */
    private val shouldAvoidNavigationBar by lazy{
        arguments?.getBoolean("should_avoid_navigation_bar", false) ?: false
    }
    /**
     * Three columns; how many columns each position spans is decided by AlbumSpanSizeLookup, which
     * is given this fragment.
     */
    internal val layoutManager: GridLayoutManager by lazy{
        GridLayoutManager(context, 3).apply {
            spanSizeLookup = AlbumSpanSizeLookup(this@AlbumImagesFragment)
        }
    }
    /**
     * registerForActivityResult has to be called before the fragment reaches CREATED, which is why
     * all four launchers are field initializers; each result goes to a callback that wraps this
     * fragment.
     */
    internal val userInfoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CancelledResultCallback(this))
    internal val countResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TotalImagesCountResultCallback(this))
    internal val selectedImagesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SelectedImagesResultCallback(this))
    internal val shareFinishedLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ShareResultCallback(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every view of the layout is required; a missing one fails with its resource name.
        fun <T : View> View.requireChildView(id: Int): T =
            findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.iht_album_images_fragment, container, false)
        val topEntry = root.requireChildView<View>(R.id.albumImagesTopEntry)
        val coinDescView = topEntry.requireChildView<TextView>(R.id.coinDescView)
        val coinIconView = topEntry.requireChildView<ImageView>(R.id.coinIconView)
        val imagesTitleView = topEntry.requireChildView<TextView>(R.id.imagesTitleView)
        // The top entry root must be a LinearLayout, or this cast throws; it is passed twice to
        // OptionRowBinding.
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
        // The inflated root must be a ConstraintLayout for this cast to succeed.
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

        // Runs every time the fragment becomes visible again, for example on return from another
        // activity, not only on first display.
        viewModel.refreshOnStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This collector runs in the view's scope, so it stops with the view and is started again
        // when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.shareEvents.collectUiEvents(this@AlbumImagesFragment) }
        val userCoinState = viewModel.shareInfo
        // Collection is cancelled when the view drops below STARTED and restarts from scratch when
        // it comes back.
        ktxLaunchWhenStarted {
          userCoinState.collect { state ->
            showCoinCountDialog("/event/Homepage/ProfileDisplay", state.coinCount)

            binding.apply {
              // Coil loads the avatar; privateData is applied only when the avatar is non-null,
              // and the default avatar drawable is the placeholder.
              avatarView.load(state.avatar) {
                state.avatar?.let { privateData(it, 0) }
                placeholder(DrawableRes.iht_home_default_avatar)
              }
              // The listener is replaced on each emission so that it always holds the latest
              // state.
              coinEntryBtn.setOnClickListener(CoinEntranceClickListener(this@AlbumImagesFragment, state))
              val nickname = state.nickname
              // A null, empty or whitespace-only nickname shows the fallback text in colour C002;
              // any other nickname is shown as is in colour C001.
              if (nickname.isNullOrBlank()) {
                countView.setTextColor(
                    ResourcesCompat.getColor(
                        AppContextHolder.instance.resources,
                        R.color.tutor_color_std_C002,
                        null
                    )
                )
                countView.text = ResourceUtils.getString(R.string.iht_home_no_nickname_text)
              } else {
                countView.setTextColor(
                    ResourcesCompat.getColor(
                        AppContextHolder.instance.resources,
                        R.color.tutor_color_std_C001,
                        null
                    )
                )
                countView.text = state.nickname
              }
              // A negative coin count hides the coin entry
              coinEntryBtn.isVisible = state.coinCount >= 0
              // For example, a count of 0 keeps the button visible with the text "0", while -1
              // hides it.
              coinEntryBtn.text = state.coinCount.toString()
            }
          }
        }

        val generatingState = viewModel.unfinishedTask
        ktxLaunchWhenStarted {
          generatingState.collect { task ->
            binding.apply {
              // Example: a GeneratingItemState with a null generatingItem shows the container and
              // the load state view and hides the task card; any other state type hides the
              // container and leaves the inner views untouched.
              topScrollableContainer.isVisible = task is GeneratingItemState
              if (task is GeneratingItemState) {
                loadStateView.isVisible = task.generatingItem == null
                generatingItemView.isVisible = task.generatingItem != null
                task.generatingItem?.let { taskItem ->
                  val itemView = generatingItemView
                  val onClick = UnfinishedTaskClickHandler(this@AlbumImagesFragment)
                  // The click listener is rebound on every emission, so it always carries the
                  // current task item.
                  itemView.binding.root.setOnClickListener(TaskItemClickListener(onClick, taskItem))
                  // Remaining minutes are filled into a format string resource using the
                  // application context.
                  itemView.binding.remainingView.text = AppContextHolder.instance.getString(
                      R.string.iht_task_item_remaining_format,
                      taskItem.remainMins
                  )
                }
              }
            }
          }
        }

        // These paging collectors are launched directly in the view scope rather than through
        // ktxLaunchWhenStarted, and each receives this fragment as both its first and third
        // argument.
        viewLifecycleOwner.lifecycleScope.launch { LoadStateCollect(this@AlbumImagesFragment, viewModel.loadState, this@AlbumImagesFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { LoadMoreStateCollect(this@AlbumImagesFragment, viewModel.loadMoreStateFlow, this@AlbumImagesFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { ListStateCollect(this@AlbumImagesFragment, viewModel.listStateFlow, this@AlbumImagesFragment).collect() }
        // The filter controller and taskBinder share the same binding and view model; both are
        // rebuilt each time the view is created.
        val filterPopupController = FilterPopupController(binding, viewModel)
        viewLifecycleOwner.lifecycleScope.launch { observeFilterState(this@AlbumImagesFragment, viewModel.filterUi, filterPopupController) }
        taskBinder = ShareBarController(binding, viewModel)

        viewLifecycleOwner.lifecycleScope.launch { observeRefreshCount(this@AlbumImagesFragment, viewModel.count, this@AlbumImagesFragment) }
        viewLifecycleOwner.lifecycleScope.launch { observeShareViewState(this@AlbumImagesFragment, viewModel.filterDialog, this@AlbumImagesFragment) }
        viewLifecycleOwner.lifecycleScope.launch { observeShareState(this@AlbumImagesFragment, viewModel.stats, this@AlbumImagesFragment) }

        // Every header listener wraps this fragment rather than capturing individual views.
        binding.avatarView.setOnClickListener(AvatarClickListener(this))
        binding.countView.setOnClickListener(NicknameClickListener(this))
        binding.closeView.setOnClickListener(ProfileEntryClickListener(this))
        binding.actionView.setOnClickListener(ResetModelClickListener(this))

        StatusBarUtils.adjustStatusPadding(binding.dividerView)

        // Corners become 8 dp using the system density; at a density of 2.75 that gives 22 px.
        binding.avatarView.shapeAppearanceModel = binding.avatarView.shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(Resources.getSystem().displayMetrics.density * 8F)
            .build()

        if (shouldAvoidNavigationBar) {
            // The extra offset passed here evaluates to 0 px at any density.
            avoidNavigationBar(binding.coordinatorLayout, (0 * Resources.getSystem().displayMetrics.density).toInt())
        }

        binding.appBarLayout.addOnLayoutChangeListener(LoadStateLayoutListener(this))

        // This is the first access of the lazy layoutManager, which also installs its span lookup.
        binding.tasksContainer.layoutManager = layoutManager
        binding.tasksContainer.addItemDecoration(GridSpacingDecoration())

        // Retry reloads the first page, and the footer is given the page size and a load-more
        // lambda, all over the same view model seen through its paging interface.
        val pagedListViewModel: PagedListViewModel<AlbumImageItem> = viewModel
        loadStateView.retryListener = ReloadFirstPageLambda(pagedListViewModel)
        loadMoreFooterView.onePageSize = pagedListViewModel.pageSize
        loadMoreFooterView.loadMoreListener = LoadMoreLambda(pagedListViewModel)
        // The image adapter is wrapped in WrapperAdapter and set on the list before
        // loadMoreFooterView.setup receives the RecyclerView.
        recyclerView.adapter = WrapperAdapter(imagesAdapter)
        loadMoreFooterView.setup(recyclerView)

        // Tapping "create more" sends a local broadcast that carries the name of the default home
        // tab.
        binding.loadStateView.createMoreListener = {
            LocalBroadcastHelper.dispatch(Intent("share_images_ready").apply { putExtra("home_tab", HomeTab.DEFAULT.tabName) })
        }
    }

    internal fun openPath(path: String, launcher: ActivityResultLauncher<Intent>? = null, options: Bundle? = null) {
        Router.startFromFragment(this, "iht://$path", launcher, options, TransitionAnimStyle.NONE.styleValue)
    }

    /**
     * Builds a LogExtras that holds page under the key coinCount and reports it under the event
     * name passed as coin; no dialog is created.
     */
    internal fun showCoinCountDialog(coin: String, page: Int) {
        LogExtras().apply {
            put("coinCount", page)
        }.report(coin)
    }

    /** Runs [block] while the view is at least STARTED. */
    private fun ktxLaunchWhenStarted(block: suspend CoroutineScope.() -> Unit) {
        // repeatOnLifecycle relaunches block each time the view returns to STARTED, so block runs
        // again from its start on every return.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any polling job stops along with the view; when no poll is running, the safe call does
        // nothing.
        viewModel.pollJob?.cancel()
    }

    override val footerView: LoadMoreFooterView get() = loadMoreFooterView

    override fun submitItems(viewModel: PagedListViewModel<AlbumImageItem>, items: List<AlbumImageItem>, isResetUI: Boolean) {
        // An empty page returns early, so the adapter keeps its previous items and
        // ShowContentLambda is never created.
        if (items.isEmpty()) return

        // ShowContentLambda is handed to submitList together with the items, pairing this fragment
        // with the view model that delivered them.
        imagesAdapter.submitList(items, ShowContentLambda(this, viewModel))
    }

    // Leaves share or filter mode first; only a plain page is closed.
    override fun onBackPressed(): Boolean {
        // In share mode, or with any filter state other than StyleCountState, the filters are
        // reset and the page stays open; only otherwise does the page finish. Both branches return
        // true, so the back event never passes further.
        if (viewModel.filterDialog.value.inShareMode || viewModel.filterUi.value !is StyleState.StyleCountState) {
            viewModel.resetFilterState(false)
        } else {
            finish()
        }
        return true
    }

    override fun onResume() {
        super.onResume()

        // Launched in the fragment's own scope, not the view's, and started again on every resume.
        lifecycleScope.launch { loadSummaryWhenReady(viewModel) }

        // Only a positive task id is forwarded as a TaskAction; zero or negative ids are ignored.
        viewModel.pickedTaskId.takeIf { it > 0 }?.let { taskId ->
            viewModel.shareEventState.value = ShareAction.TaskAction(taskId)
        }

        // Pending quick-share ids are consumed once: they become a ShareState with a deadline 10
        // seconds from now and are then cleared, so the next resume does nothing. An empty list is
        // left untouched.
        viewModel.quickShareIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            viewModel.statsState.value = ShareState(ids, System.currentTimeMillis() + 10 * 1000L)
            viewModel.quickShareIds = null
        }
    }

    override fun onBroadcastReceived(intent: Intent?) {
        // A null intent gives a null action, which matches neither branch.
        when (intent?.action) {
            "received_go_home_push" -> refreshTasks(viewModel)
            "fragment_show_params" -> {
                // The toast goes through ToastDeduper, and share mode is entered only when the
                // extra is explicitly true.
                if (intent?.getBooleanExtra("switch_to_share_mode", false) == true) {
                    ToastDeduper.showAppToastOnce(ResourceUtils.getString(R.string.iht_album_images_auto_switch_share_mode_toast))
                    viewModel.resetFilterState(true)
                }
            }
        }
    }

    /**
     * Lists the same two action strings that onBroadcastReceived handles.
     */
    override fun getPermissions(): Array<String> = arrayOf("received_go_home_push", "fragment_show_params")
}
