/*
 * Pages album images filtered by a committed set of style ids, and drives the style filter dialog,
 * the image share-selection mode and the tracking of image tasks that are still generating. The
 * filter dialog edits a working copy of the style ids held inside StyleState.StyleSelectionState;
 * only onConfirm or onReset write back to selectedStyleIds, which fetchPage and refreshStatInfo
 * send with every request. Each UI state is a MutableStateFlow with a read-only StateFlow view.
 * Task tracking goes onUnfinishedTasks, then schedulePoll, then after a delay launchStatusCheck,
 * which checks again.
 */
package app.album.share

import app.albumimages.StringRes
import app.album.share.contract.ShareCallbacks
import app.album.share.contract.filter.PopupCallbacks
import app.album.share2.GeneratingState
import app.album.share2.ShareAction
import app.album.share2.ShareSizes
import app.album.share2.ShareState
import app.album.share2.ShareViewState
import app.album.share2.StyleState
import app.album.share2.ProfileState
import app.analytics.track.LogExtras
import app.context.AppContextHolder
import app.ui.list.paging.PagedListViewModel
import app.common.ui.toast.ToastDeduper
import app.common.paging.AccountService
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.common.paging.WidthProvider
import androidx.lifecycle.viewModelScope
import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.business.common.model.StyleFilterItem
import com.beltavia.common.ui.list.ListLoadException
import com.beltavia.common.ui.list.models.ListEnvelope
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.home.images.models.ImageTaskStatus
import com.beltavia.home.images.models.UnfinishedTaskItem
import com.beltavia.home.images.repo.AlbumImagesRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Pages are requested with ShareSizes.DEFAULT_LIMIT, and this class also serves as the popup and
 * share callbacks.
 */
class AlbumShareViewModel : PagedListViewModel<AlbumImageItem>(ShareSizes.DEFAULT_LIMIT), PopupCallbacks, ShareCallbacks {

    /**
     * Id of the task currently generating, or 0 when there is none; onUnfinishedTasks compares it
     * with the next reported id to detect a switch.
     */
    var selectedTaskId = 0
    var pickedTaskId = 0
    /**
     * Set in applyEnvelope and read once in showContent, which clears it after emitting one scroll
     * reset.
     */
    private var needsScrollReset = false
    /**
     * Holds at most one pending poll, because schedulePoll cancels the previous job before
     * launching a new one.
     */
    internal var pollJob: Job? = null
    /**
     * Written only with positive values, so once set it never drops back to zero, and
     * refreshStatInfo skips unforced fetches while it is positive.
     */
    internal var totalImageCount = 0
    internal var quickShareIds: Array<String>? = null

    val shareEventState: MutableStateFlow<ShareAction> = MutableStateFlow(ShareAction.CloseAction)
    val shareEvents: StateFlow<ShareAction> = shareEventState
    val shareInfoState: MutableStateFlow<ProfileState> = MutableStateFlow(ProfileState())
    val shareInfo: StateFlow<ProfileState> = shareInfoState
    val unfinishedTaskState: MutableStateFlow<GeneratingState> = MutableStateFlow(GeneratingState.IdleGeneratingState)
    val unfinishedTask: StateFlow<GeneratingState> = unfinishedTaskState
    /**
     * StyleCountState shows the committed count while the dialog is closed, and
     * StyleSelectionState carries the styles and working selection while it is open.
     */
    val filterUiState: MutableStateFlow<StyleState> = MutableStateFlow(StyleState.StyleCountState())
    val filterUi: StateFlow<StyleState> = filterUiState
    val filterDialogState: MutableStateFlow<ShareViewState> = MutableStateFlow(ShareViewState())
    val filterDialog: StateFlow<ShareViewState> = filterDialogState
    val countState: MutableStateFlow<Int> = MutableStateFlow(0)
    val count: StateFlow<Int> = countState
    val statsState: MutableStateFlow<ShareState> = MutableStateFlow(ShareState())
    val stats: StateFlow<ShareState> = statsState
    internal var albumImagesRepo = AlbumImagesRepo()
    internal val sessionManager: SessionManager by lazy { ServiceLocator.resolve(SessionManager::class.java) }
    internal val imageStatsService: AccountService by lazy { ServiceLocator.resolve(AccountService::class.java) }
    /**
     * Styles currently offered; loadFilterStyles refills it after each successful fetch.
     */
    val filterItems: MutableList<StyleFilterItem> by lazy { ArrayList() }
    private val quickShareService: WidthProvider by lazy { ServiceLocator.resolve(WidthProvider::class.java) }
    /**
     * This same list instance is handed to ShareViewState in resetFilterState, so edits to it also
     * show there.
     */
    val selectedImageIds: MutableList<String> by lazy { ArrayList() }
    val selectedStyleIds: MutableList<Int> by lazy { ArrayList() }

    /**
     * Acts as a toggle: an open selection is closed and its working edits are dropped, while a
     * closed one opens with a copy of the committed ids. For example, committed [3], the user adds
     * 5, dismisses, and the count shows 1.
     */
    override fun onDismiss() {
        when (filterUi.value) {
            is StyleState.StyleSelectionState -> {
                filterUiState.value = StyleState.StyleCountState(selectedStyleIds.size)
            }
            else -> {
                // With no cached styles nothing opens yet; the fetch below fills filterItems but
                // only updates the count, so a later call can open the selection.
                if (filterItems.isNotEmpty()) {
                    filterUiState.value = StyleState.StyleSelectionState(filterItems.toTypedArray(), selectedStyleIds.toMutableList())
                }
                viewModelScope.launch { loadFilterStyles() }
            }
        }
    }

    override fun onConfirm() {
        val filter = filterUi.value
        if (filter !is StyleState.StyleSelectionState) {
            trackClick("/click/Homepage/FilterDialog/ConfirmFilterBtn", selectedStyleIds.size)
        } else {
            trackClick("/click/Homepage/FilterDialog/ConfirmFilterBtn", filter.selectedStyleIds.size)
            // List equality is order-sensitive, so committed [3,5] against working [5,3] still
            // triggers a reload.
            if (selectedStyleIds != filter.selectedStyleIds) {
                selectedStyleIds.clear()
                selectedStyleIds.addAll(filter.selectedStyleIds)
                showLoadingAndRefresh(false)
            }
            filterDialogState.value = ShareViewState(false)
            filterUiState.value = StyleState.StyleCountState(selectedStyleIds.size)
        }
    }

    /**
     * The reload runs only when some style was actually selected; the count state is reset either
     * way.
     */
    override fun onReset() {
        trackClick("/click/Homepage/FilterDialog/ResetFilterBtn", 0)
        if (selectedStyleIds.isNotEmpty()) {
            selectedStyleIds.clear()
            showLoadingAndRefresh(false)
        }
        filterDialogState.value = ShareViewState(false)
        filterUiState.value = StyleState.StyleCountState()
    }

    /**
     * The ids are read before super replaces the items. Example: the old first taskId is 7 and the
     * new page starts at 9, so with reset false a scroll reset is flagged; a null list gives a
     * null id and also counts as a change.
     */
    override fun applyEnvelope(resp: ListEnvelope<AlbumImageItem>, reset: Boolean, fromCache: Boolean) {
        val currentId = resp.list?.firstOrNull()?.taskId
        val previousId = listStateFlow.value.items.firstOrNull()?.taskId
        val stayedSame = currentId == previousId
        needsScrollReset = !reset && (listStateFlow.value.items.isEmpty() || !stayedSame)
        super.applyEnvelope(resp, reset, fromCache)
        ImageListLoader.cacheImages(listStateFlow.value.items)
    }

    /**
     * Only TutorApiException is mapped to ListLoadException carrying its message; other exceptions
     * pass through unchanged.
     */
    override suspend fun fetchPage(cursor: String?, limit: Int): ListEnvelope<AlbumImageItem> {
        return try {
            albumImagesRepo.loadAlbumImages(cursor, limit, selectedStyleIds)
        } catch (error: TutorApiException) {
            throw ListLoadException(error.errorMessage)
        }
    }

    override fun showContent() {
        loadState.value = IhtLoadState.SHOW_CONTENT
        if (needsScrollReset) {
            shareEventState.value = ShareAction.ResetAction()
            needsScrollReset = false
        }
    }

    /**
     * An item with the same image id is replaced in place; two items with no image id also count
     * as the same. Otherwise the new item goes right after the last item whose taskId is greater
     * than or equal to its own. Example: taskIds [9,7,4], new 5, lands at index 2, giving
     * [9,7,5,4]. A new 10 goes to the front.
     */
    override fun appendItem(items: MutableList<AlbumImageItem>, newItem: AlbumImageItem) {
        val duplicate = items.indexOfFirst { it.image?.imageId == newItem.image?.imageId }
        if (duplicate < 0) {
            var insertAt: Int = -1
            items.indices.reversed().forEach { i ->
                if (items[i].taskId >= newItem.taskId && insertAt < 0) insertAt = i
            }
            if (insertAt < 0) items.add(0, newItem) else items.add(insertAt + 1, newItem)
        } else {
            items[duplicate] = newItem
        }
    }

    /**
     * The count is reported under the "status" key for the given path.
     */
    private fun trackClick(slug: String, itemCount: Int) {
        val extras = LogExtras()
        extras.put("status", itemCount)
        extras.report(slug)
    }

    /**
     * onShareEntry passes -1 here when entering share mode.
     */
    private fun trackShareClick(itemCount: Int) {
        val extras = LogExtras()
        extras.put("status", itemCount)
        extras.report("/click/Homepage/ShareImagesEntry")
    }

    /**
     * API errors are swallowed and leave filterItems as they were. A null filter list empties
     * filterItems but keeps the selection. An empty list marks every selected id stale, so all of
     * them are removed.
     */
    suspend fun loadFilterStyles() {
        try {
            val result = albumImagesRepo.fetchStyleFilters()
            filterItems.clear()
            result.albumsStyleFilters?.let { items ->
                filterItems.addAll(items)
                // Drop selected styles that are no longer offered
                val stale = selectedStyleIds.filterNot { styleId ->
                    items.isNotEmpty() && items.any { it.style?.styleId == styleId }
                }
                selectedStyleIds.removeAll(stale.toSet())
                // An open selection is left alone so the user's working edits survive.
                if (filterUi.value !is StyleState.StyleSelectionState) {
                    filterUiState.value = StyleState.StyleCountState(selectedStyleIds.size)
                }
            }
        } catch (_: TutorApiException) {
        }
    }

    fun loadSummaryAsync() = viewModelScope.launch {
        shareInfoState.value = ProfileState(
            avatar = sessionManager.getAvatar(),
            nickname = sessionManager.getNickname(),
            coinCount = sessionManager.getCoinCount()
        )
    }

    /**
     * The reload runs in a separate viewModelScope coroutine, not as a child of the returned job,
     * so that job finishes without waiting for the reload.
     */
    fun showLoadingAndRefresh(checkStyles: Boolean) = viewModelScope.launch {
        loadState.value = IhtLoadState.SMALL_LOADING
        viewModelScope.launch {
            reloadImages(checkStyles)
        }
    }

    /**
     * Clicks without a style id, or outside the selection state, are ignored. Otherwise the
     * working list is toggled in place and a new state object is emitted.
     */
    override fun onItemSelected(item: StyleFilterItem) {
        val styleId = item.style?.styleId ?: return
        when (val finalContent = filterUi.value) {
            is StyleState.StyleSelectionState -> {
                if (finalContent.selectedStyleIds.contains(styleId)) finalContent.selectedStyleIds.remove(styleId)
                else finalContent.selectedStyleIds.add(styleId)
                filterUiState.value = StyleState.StyleSelectionState(finalContent.styles, finalContent.selectedStyleIds)
            }
            else -> return
        }
    }

    /**
     * Checks again after 60 seconds; each call restarts the delay.
     */
    fun schedulePoll() {
        pollJob?.let { it.cancel() }
        pollJob = viewModelScope.launch {
            delay(60_000L)
            // Polling repeats while sessionManager is not expired; after that it hands over to
            // launchStatusCheck.
            if (!sessionManager.isLoggedIn()) schedulePoll() else launchStatusCheck()
        }
    }

    /**
     * Clears the image selection and sets whether share mode is shown.
     */
    fun resetFilterState(showSelection: Boolean) {
        filterUiState.value = StyleState.StyleCountState(selectedStyleIds.size)
        selectedImageIds.clear()
        filterDialogState.value = ShareViewState(showSelection, selectedImageIds)
    }

    /**
     * Unless forced, the fetch runs only while the count is still zero; a non-positive result
     * keeps the old count.
     */
    private suspend fun refreshStatInfo(force: Boolean) {
        if (!force && totalImageCount > 0) return
        try {
            val result = albumImagesRepo.fetchAlbumStatInfo(selectedStyleIds)
            if (result.totalImageCount > 0) totalImageCount = result.totalImageCount
        } catch (_: TutorApiException) {
        }
    }

    /**
     * A null array emits nothing; the width comes from quickShareService.
     */
    override fun shareImages(images: Array<String>?) {
        images?.asList()?.let { items ->
            shareEventState.value = ShareAction.ShareImagesAction(items, "quickShare", quickShareService.getWidth())
        }
    }

    /**
     * Ids follow the order of the loaded list, not the order of selection, and selected ids
     * missing from that list are dropped. With nothing selected, a toast with a minimum of 1 is
     * shown instead.
     */
    override fun onQuickShare() {
        trackShareClick(selectedImageIds.size)
        if (selectedImageIds.isNotEmpty()) {
            val ordered = listStateFlow.value.items.mapNotNull { it.image?.imageId?.takeIf { id -> selectedImageIds.contains(id) } }
            shareEventState.value = ShareAction.ShareImagesAction(ordered, "album", ShareSizes.widthThird)
        } else {
            val message = AppContextHolder.instance.getString(StringRes.iht_album_images_share_to_min_toast, 1)
            ToastDeduper.showAppToastOnce(message)
        }
    }

    /**
     * Toggles share mode; the click is tracked only when entering it.
     */
    override fun onShareEntry() {
        if (!filterDialog.value.inShareMode) {
            trackShareClick(-1)
            resetFilterState(true)
        } else {
            resetFilterState(false)
        }
    }

    fun launchStatusCheck() = viewModelScope.launch { loadUnfinishedTasks(this@AlbumShareViewModel) }

    /**
     * Only the first GENERATING task counts. When a different task replaces a known one, for
     * example 12 followed by 15, the list and styles reload; a previous id of 0 never triggers
     * this. The state is emitted even when there is no active task, and polling continues only
     * while one exists.
     */
    fun onUnfinishedTasks(items: List<UnfinishedTaskItem>?) {
        val active = items?.firstOrNull { it.taskStatus == ImageTaskStatus.GENERATING }
        val incomingId = active?.id ?: 0
        if (selectedTaskId > 0 && incomingId > 0 && selectedTaskId != incomingId) showLoadingAndRefresh(true)
        selectedTaskId = active?.id ?: 0
        unfinishedTaskState.value = GeneratingState.GeneratingItemState(active)
        if (active != null) schedulePoll()
    }

    /**
     * Only the first finished and unpicked task emits a TaskAction; otherwise pickedTaskId falls
     * back to 0.
     */
    fun onFinishedTasks(items: List<UnfinishedTaskItem>?) {
        val ready = items?.firstOrNull { it.taskStatus == ImageTaskStatus.FINISHED && !it.picked }
        if (ready == null) {
            pickedTaskId = 0
        } else {
            pickedTaskId = ready.id
            shareEventState.value = ShareAction.TaskAction(ready.id, true)
        }
    }

    /**
     * The styles load first, so stale ids are pruned before the page and stats requests use
     * selectedStyleIds.
     */
    private suspend fun reloadImages(checkStyles: Boolean) {
        if (checkStyles) loadFilterStyles()
        loadInitialPage()
        refreshStatInfo(true)
    }

    /** Each start of the page reloads the images, the filter styles and the stats, then the ongoing tasks. */
    fun refreshOnStart() = viewModelScope.launch {
        reloadImages(true)
        loadUnfinishedTasks(this@AlbumShareViewModel)
    }

    /**
     * Suspending form that returns once the task check has completed, unlike launchStatusCheck.
     */
    suspend fun checkUnfinishedTasks() = loadUnfinishedTasks(this)
}
