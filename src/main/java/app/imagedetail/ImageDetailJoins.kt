package app.imagedetail

import android.view.View
import android.widget.ProgressBar
import app.common.paging.AlbumRepository
import app.common.paging.FragmentFeature
import app.common.paging.ServiceLocator
import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.business.common.model.GeneratedImageItem
import com.beltavia.generated.images.detail.model.HDTaskDetail
import com.beltavia.generated.images.detail.model.HDTaskStatus
import com.beltavia.generated.images.detail.model.ImageType
import com.beltavia.generated.images.detail.repo.ImageDetailRepo
import images.pick.state.ImageDetailContent
import images.pick.state.PickAction
import images.pick.state.PickEffect
import images.pick.state.SelectState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * The detail page's callers name the view model's state and the models' members in other words
 * than the declarations; these join the two vocabularies without renaming either side.
 */

// The selected page: index within the loaded images, and the total.
val SelectState.itemIndex: Int get() = selectedIndex
val SelectState.position: Int get() = selectedIndex
val SelectState.index: Int get() = selectedIndex
val SelectState.total: Int get() = totalCount
val ImageDetailContent.itemCount: Int get() = withoutLoopItemCount

// The view model's flows under the names its helpers write them by.
val ImageDetailViewModel.indicatorFlow: StateFlow<SelectState> get() = positionFlow
val ImageDetailViewModel.pageState: MutableStateFlow<PickAction> get() = _pageFlow
val ImageDetailViewModel.pageAction: MutableStateFlow<PickAction> get() = _pageFlow
val ImageDetailViewModel.loadingStatusState: MutableStateFlow<PickEffect> get() = _loadingStatusFlow
val ImageDetailViewModel.pageDisplayedState: MutableStateFlow<Boolean> get() = _pageDisplayedFlow
val ImageDetailViewModel.repoProvider: Lazy<FragmentFeature>
    get() = lazyOf(ServiceLocator.resolve(FragmentFeature::class.java))
val ImageDetailViewModel.delegateProvider: Lazy<AlbumRepository> get() = lazyOf(repoProvider.value.delegate)

suspend fun ImageDetailViewModel.filterStyles() = LoadFilterStylesAction(this).execute()
suspend fun CheckAndReloadAction.run() = execute()
suspend fun HdDownloadCoroutine.execute() = run()
fun FragmentFeature.getDelegate(): AlbumRepository = delegate

val PickEffect.CloseEffect.instance: PickEffect get() = this

// Model flags read as properties.
val AlbumImageItem.isEmoji: Boolean get() = isEmoji()
val GeneratedImageItem.isHD: Boolean get() = isHD()
fun ImageType.Companion.get(isEmoji: Boolean): String = frogValueFor(isEmoji)
fun ImageType.Companion.fromEmoji(isEmoji: Boolean): String = frogValueFor(isEmoji)

// HD task: "no task yet" is the unknown status, "complete" the completed one.
fun HDTaskStatus.Companion.get(status: String?): HDTaskStatus = fromStatus(status)
val HDTaskStatus.Companion.NONE: HDTaskStatus get() = HDTaskStatus.UNKNOWN
val HDTaskStatus.Companion.COMPLETE: HDTaskStatus get() = HDTaskStatus.COMPLETED
suspend fun ImageDetailRepo.getHdTaskDetail(taskId: Int, imageId: String): HDTaskDetail = getHDTaskDetails(taskId, imageId)
suspend fun ImageDetailRepo.requestHdDownload(taskId: Int, imageId: String) = createHDImageTask(taskId, imageId)

/** A page's loading indicator: shown while its image loads. */
var ProgressBar.isLoading: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** The count the album reported may have changed (images shared or picked): re-read the share reward. */
fun ImageDetailViewModel.loadTotalCount() = loadShareReward()

internal var ImageDetailAdapter.totalCount: Int
    get() = count
    set(value) {
        count = value
    }

// The detail page talks to its share controller in these words.
fun app.imagedetail.res.ShareUiController.interceptShare(fragment: com.beltavia.fragment.BaseFragment, action: PickAction.ShowEmojiAction) =
    handleOperation(fragment, action)

/** A new detail page shows: a guide held for an earlier page is dropped. */
fun app.imagedetail.res.ShareUiController.onDisplay() = detachView()

/** The container's image view, as its callers read it. */
val com.beltavia.business.ui.IhtImageContainer.imageView: android.widget.ImageView get() = getImageView()

/** A refresh re-reads what the page shows beside its images: the share reward. */
fun com.beltavia.generated.images.detail.ImageDetailFragment.loadWorkInfo() = viewModel.loadTotalCount()
