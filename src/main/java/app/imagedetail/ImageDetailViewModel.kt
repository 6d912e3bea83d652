/*
 * Holds the state of a paged image detail screen built over an album list from a service-located
 * repository. Each piece of UI state is a MutableStateFlow exposed read-only. The loading, page
 * and page-displayed flows are internal so that HdDownloadCoroutine can write them directly.
 * Positions may reach past totalCount, and getItem and selectItem fold them back with a modulo.
 * selectItem updates the selection, style and emoji flows, logs a display event when the index
 * changes, and starts CheckAndReloadAction when the selection nears the end of the loaded list.
 */
package app.imagedetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixpi.emojiu.R
import app.common.paging.AccountService
import app.common.paging.AlbumRepository
import app.common.paging.FragmentFeature
import app.common.paging.ServiceLocator
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.analytics.track.LogExtras
import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.generated.images.detail.model.ImageType
import com.beltavia.generated.images.detail.repo.ImageDetailRepo
import images.pick.state.ImageDetailContent
import images.pick.state.PickAction
import images.pick.state.PickEffect
import images.pick.state.SelectState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ImageDetailViewModel(
    var totalCount: Int,
    val clickedImageId: String,
) : ViewModel() {

    private val repo: FragmentFeature by lazy {
        ServiceLocator.resolve(FragmentFeature::class.java)
    }

    private val delegate: AlbumRepository by lazy{
        repo.getDelegate()
    }

    /**
     * The repository's list is used in place when it is a MutableList, so edits here, such as the
     * HD swap, change that same list; otherwise a new empty list is used. The JvmName keeps the
     * generated getter from clashing with getAlbumItems below.
     */
    @get:JvmName("loadedAlbumItems")
    private val albumItems by lazy { delegate.listImages() as? MutableList ?: mutableListOf() }

    /**
     * Set before a reload is launched, so selectItem does not launch another while this flag is
     * true.
     */
    var loadingMore = false

    private val _positionFlow = MutableStateFlow(SelectState())

    val positionFlow: StateFlow<SelectState>
        get() = _positionFlow

    private val _styleNameFlow = MutableStateFlow("")

    val styleNameFlow: StateFlow<String>
        get() = _styleNameFlow

    private val _pagingFlow = MutableStateFlow(ImageDetailContent())

    val pagingFlow: StateFlow<ImageDetailContent>
        get() = _pagingFlow

    internal val _loadingStatusFlow = MutableStateFlow<PickEffect>(PickEffect.CloseEffect)

    val loadingStatusFlow: StateFlow<PickEffect>
        get() = _loadingStatusFlow

    /**
     * Carries one-shot pager commands; CancelAction is only the starting value.
     */
    internal val _pageFlow = MutableStateFlow<PickAction>(PickAction.CancelAction)

    val pageFlow: StateFlow<PickAction>
        get() = _pageFlow

    internal val _pageDisplayedFlow = MutableStateFlow(false)

    val pageDisplayedFlow: StateFlow<Boolean>
        get() = _pageDisplayedFlow

    private val _emojiFlow = MutableStateFlow(false)

    val emojiFlow: StateFlow<Boolean>
        get() = _emojiFlow

    private val _shareRewardFlow = MutableStateFlow(0)

    val shareRewardFlow: StateFlow<Int>
        get() = _shareRewardFlow



    fun getAlbumItems() = albumItems

    internal val imageDetailRepo = ImageDetailRepo()

    private val coreService = ServiceLocator.resolve(AccountService::class.java)

    /**
     * Loads the invite coin count into shareRewardFlow as soon as the view model is created.
     */
    init {
        loadShareReward()
    }

    /**
     * Runs in viewModelScope, so the fetch is cancelled when the view model is cleared.
     */
    fun loadShareReward() = viewModelScope.launch {
        _shareRewardFlow.value = coreService.getInviteCoinCount()
    }

    /**
     * With totalCount 20, position 25 maps to 5 and position 7 stays 7. A totalCount of 0 skips
     * the modulo, which would otherwise divide by zero.
     */
    fun getItem(position: Int): AlbumImageItem? = if(totalCount == 0 || position < totalCount) {
        getAlbumItems().getOrNull(position)
    } else {
        getAlbumItems().getOrNull(position % totalCount)
    }



    fun onHdDownloadResult(isSuccess: Boolean) {
        _loadingStatusFlow.value = PickEffect.CloseEffect
        if(isSuccess) {
            ToastDeduper.showAppToastOnce(ResourceUtils.getString(R.string.iht_image_detail_create_hd_downloaded))
        } else{
            ToastDeduper.showAppToastOnce(ResourceUtils.getString(R.string.iht_image_detail_create_hd_download_failed))
        }
    }

    fun selectItem(positionIndex: Int) {
        val position = if(totalCount == 0 || positionIndex < totalCount) positionIndex else positionIndex % totalCount
        // Compared before the state is overwritten, so the display event is logged only when the
        // folded index actually changes.
        val shouldLog = _positionFlow.value.selectedIndex != position

        _positionFlow.value = SelectState(position, totalCount)
        _pageDisplayedFlow.value = true
        // If no item exists here, the selection and displayed flags are already updated, but the
        // style and emoji flows keep their previous values.
        val item = getItem(position) ?: return
        _styleNameFlow.value = item.style?.styleName.orEmpty()
        _emojiFlow.value = item.isEmoji

        if (shouldLog) {
            LogExtras().also { it.put("status", ImageType.get(item.isEmoji)) }.report("/event/GeneratedImageDetail/ItemDisplay")
        }

        // A reload starts when not all items are loaded and the selection is within PAGE_SIZE of
        // the loaded end. With 30 loaded, index 20 triggers it (20 + 10 >= 30), but index 19 does
        // not.
        if (!loadingMore && getAlbumItems().size != totalCount && positionFlow.value.selectedIndex + PAGE_SIZE >= getAlbumItems().size) {
            loadingMore = true
            viewModelScope.launch { CheckAndReloadAction(this@ImageDetailViewModel).run() }
        }
    }

    fun onPageSelected(position: Int) {
        // The content carries the loaded count while more items remain, and 0 once everything is
        // loaded.
        _pagingFlow.value = ImageDetailContent(if (getAlbumItems().size < totalCount) getAlbumItems().size else 0)
        if(getAlbumItems().size < totalCount) {
            _pageFlow.value = PickAction.DeleteAtAction(position)
        } else {
            // Once all items are loaded, the action index is offset by totalCount times 100;
            // totalCount 20 and position 3 give 2003. selectItem below still gets the raw position
            // and folds it itself.
            _pageFlow.value = PickAction.DeleteAtAction(position + totalCount * 100)
        }
        selectItem(position)
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
