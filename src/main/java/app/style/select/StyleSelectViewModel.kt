/*
 * Holds the state for a style-picking screen as StateFlows. It loads style groups from
 * StyleSelectRepo, puts recommended groups in front of them, and tracks the style ids the user has
 * chosen. loadStyles and tryLoadRecommendation fill the list through updateStyleList, which copies
 * pendingIds into selectedIds and then calls refreshSelection. toggleStyle also edits selectedIds
 * and calls refreshSelection, which rebuilds the preview, count, filter and button flows from
 * selectedIds and the current list. resolveRecommendedIds turns selectedIds into concrete ids and
 * chooses the next content filter from a TaskStatus.
 */
package app.style.select

import app.analytics.track.LogExtras
import app.common.paging.AccountService
import app.common.paging.FragmentFeature
import app.common.paging.ServiceLocator
import app.common.paging.TaskStatus
import app.common.ui.toast.ToastDeduper
import app.context.AppContextHolder
import app.list.state.ListState
import app.styles.model.SelectionState
import app.styles.model.StyleFilter
import app.styles.model.StyleSelection
import app.styles.model.item.PlaceholderItem
import app.styles.model.item.StyleGroupItem
import app.styles.model.item.StyleItem
import app.styles.model.item.TypedStyleGroupItem
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.select.styles.models.group.StyleGroupType
import com.beltavia.select.styles.repo.StyleSelectRepo
import com.elmedor.common.network.model.TutorApiException
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class StyleSelectViewModel(
    val recreate: Boolean, val nestedInHome: Boolean
) : ViewModel() {
    /**
     * Starts at LOADING and is set back to LOADING by loadStyles; updateStyleList reads it to set
     * the ListState flag.
     */
    val loadState = MutableStateFlow(IhtLoadState.LOADING)
    val loadStateFlow: StateFlow<IhtLoadState> = loadState
    /**
     * Ids to restore. The next updateStyleList copies them into selectedIds once and then sets
     * this to null.
     */
    var pendingIds: IntArray? = null
    /**
     * While null or blank, loadStyles shows every group and takes currentGender from the response.
     * tryLoadRecommendation returns false while this is null.
     */
    var gender: String? = null

    /**
     * updateStyleList clears and refills the list inside this state in place, then emits a new
     * ListState that wraps that same list.
     */
    private val _styleList = MutableStateFlow(ListState<StyleGroupItem>(arrayListOf()))
    val styleListFlow: StateFlow<ListState<StyleGroupItem>> = _styleList

    val previewItems = MutableStateFlow(StyleSelection(arrayListOf()))
    val previewItemsFlow: StateFlow<StyleSelection> = previewItems

    val contentState = MutableStateFlow<StyleFilter>(StyleFilter.LoadingFilter)
    val contentStateFlow: StateFlow<StyleFilter> = contentState

    val startEnabled = MutableStateFlow(false)
    val startBtnShown: StateFlow<Boolean> = startEnabled

    val hasSelection = MutableStateFlow(false)
    val hasSelectionFlow: StateFlow<Boolean> = hasSelection

    private val _countState = MutableStateFlow<SelectionState>(SelectionState.EmptySelection)
    val countStateFlow: StateFlow<SelectionState> = _countState

    private val _recreateState = MutableStateFlow(recreate)
    val recreateStateFlow: StateFlow<Boolean> = _recreateState

    /**
     * Computed once from recreate. It is sent as "keyfrom" in every logEvent and passed into the
     * filters.
     */
    val modeKey by lazy {
        if (recreate) {
            "createMore"
        } else {
            "createModel"
        }
    }

    /**
     * Filled from the response in loadStyles and keyed by gender. loadStyles and
     * tryLoadRecommendation read it.
     */
    private val groupedStyles by lazy {
        ArrayMap<String, List<TypedStyleGroupItem>>()
    }

    private val styleSelectRepo by lazy { StyleSelectRepo() }
    /**
     * Stays 6 until loadStyles replaces it with the response value. toggleStyle uses it to cap
     * additions, and refreshSelection reports it in the count state.
     */
    private var maxChooseCount: Int = 6

    /**
     * The chosen ids in the order they were picked. A -1 entry stands for a random pick.
     */
    val selectedIds by lazy {
        arrayListOf<Int>()
    }

    private val authService: AccountService by lazy {
        ServiceLocator.resolve(AccountService::class.java)
    }

    val appService: FragmentFeature by lazy {
        ServiceLocator.resolve(FragmentFeature::class.java)
    }

    suspend fun resolveRecommendedIds(status: TaskStatus?) {
        // -1 marks a random pick, replaced by one of the styles not selected yet
        val indexOfRandom = this.selectedIds.indexOf(-1)
        // Example: selectedIds [4, -1, 9] with unselected ids {2, 7} gives [4, 2 or 7, 9]. With no
        // -1 present, the list is copied as is.
        val styleIds = if (indexOfRandom < 0) {
            this.selectedIds.toIntArray()
        } else {
            val nonChosenIds = this.styleListFlow.value.items.filterIsInstance<TypedStyleGroupItem>()
                .flatMap { itemId ->
                    itemId.styles
                }.filter {
                    !this.selectedIds.contains(it.getId())
                }.map {
                    it.getId()
                }
            IntArray(this.selectedIds.size) {
                if (it == indexOfRandom) {
                    nonChosenIds.random()
                } else {
                    this.selectedIds[it]
                }
            }
        }
        // A null status is not IdleStatus, so it takes the loading branch. Only IdleStatus reaches
        // the NoFilter or StyleIdFilter choice.
        if (status is TaskStatus.LimitedStatus) {
            this.contentState.value = StyleFilter.GenderStyleFilter(gender, styleIds, modeKey)
        } else if (status != TaskStatus.IdleStatus) {
            this.hasSelection.value = true
            this.contentState.value = StyleFilter.LoadingFilter
        } else {
            this.contentState.value = if (authService.isNewerThanPublished()) {
                StyleFilter.NoFilter()
            } else {
                StyleFilter.StyleIdFilter(styleIds)
            }
        }
    }

    /**
     * status is added only when it is non-null. keyfrom and gender are always added, even when
     * gender is null.
     */
    fun logEvent(event: String, status: Int? = null) {
        LogExtras().apply {
            put("keyfrom", modeKey)
            put("gender", gender)
            if (status != null) {
                put("status", status)
            }
        }.report(event)
    }

    suspend fun loadStyles(forceReload: Boolean) {
        // KeyFromFilter is set only on a non-forced, non-recreate load while no gender is known
        // yet.
        if (!forceReload && !recreate && gender.isNullOrBlank()) {
            contentState.value = StyleFilter.KeyFromFilter(modeKey)
        }
        loadState.value = IhtLoadState.LOADING
        try {
            val resp = styleSelectRepo.getImageStyle(reCreate = recreate)
            // This fills groupedStyles, which must happen before the groupedStyles[gender] lookup
            // below.
            resp.updateGender2TypedGroupItemsMap(groupedStyles)
            maxChooseCount = resp.maxChooseCount
            // A gender that is already set is kept. Only a blank one takes the server's current
            // gender.
            if (gender.isNullOrBlank() && !resp.currentGender.isNullOrBlank()) {
                gender = resp.currentGender
            }
            if (gender.isNullOrBlank()) {
                updateStyleList(resp.allTypedGroupItems().toMutableList<StyleGroupItem>(), null)
            } else {
                val styleItems = groupedStyles[gender!!]
                // A gender with no groups ends as FAILED and returns before updateStyleList, so
                // selectedIds and pendingIds stay as they were.
                if (styleItems.isNullOrEmpty()) {
                    loadState.value = IhtLoadState.FAILED
                    return
                }
                // If this throws TutorApiException, the catch fails the whole load.
                // tryLoadRecommendation instead shows the list without recommendations.
                val styleRecommendResp = styleSelectRepo.getRecommendStyle(gender!!)
                updateStyleList(
                    styleItems.toMutableList<StyleGroupItem>(), styleRecommendResp.toGroupItem(styleItems)
                )
            }
        } catch (err: TutorApiException) {
            loadState.value = IhtLoadState.FAILED
        }
    }

    fun onPreviewClick() {
        logEvent("/click/StyleSelect/Preview/Entry")
        // With nothing selected, the event is still logged but the preview's displayed flag is not
        // flipped.
        if (selectedIds.size <= 0) return
        val prev = previewItems.value
        previewItems.value = StyleSelection(prev.styles, !prev.isDisplayed)
    }

    fun toggleStyle(styleId: Int, styleType: StyleGroupType?) {
        var action = !selectedIds.contains(styleId)
        LogExtras().apply {
            put("from", styleType?.frogValue)
            put("status", if (action) "add" else "remove")
        }.report("/click/StyleSelect/Cell/AddRemoveStyleButton")
        // An addition past the cap shows a deduplicated toast and returns with the selection
        // unchanged. Removals are never blocked.
        if (action && selectedIds.size >= maxChooseCount) {
            ToastDeduper.showAppToastOnce(
                AppContextHolder.instance
                    .getString(StringRes.iht_select_style_cannot_select_more, maxChooseCount)
            )
            return
        }
        if (action) {
            selectedIds.add(styleId)
        } else {
            selectedIds.remove(styleId)
        }
        // These are the indexes of the groups that contain the toggled id. They become the
        // GroupIndexFilter in refreshSelection.
        val items =
            this.styleListFlow.value.items.mapIndexedNotNull { index, p -> index.takeIf { p.containsId(styleId) } }
        refreshSelection(items)
    }

    fun tryLoadRecommendation(): Boolean {
        // Reloads recommendations only when the gender and its style groups are already known
        val capturedGender = gender ?: return false
        // gender and source are captured before the launch, so the coroutine works on the values
        // seen at call time.
        val source = groupedStyles[capturedGender]
        if (source.isNullOrEmpty()) return false
        viewModelScope.launch {
            // A failed request becomes null, so the list is still shown without recommended
            // groups.
            val resp = try {
                styleSelectRepo.getRecommendStyle(capturedGender)
            } catch (e: TutorApiException) {
                null
            }
            logEvent("/event/StyleSelect/Display")
            updateStyleList(source.toMutableList<StyleGroupItem>(), resp?.toGroupItem(source))
        }

        return true
    }

    fun refreshSelection(restoredIndexes: List<Int>?) {
        val previewItemIds = arrayListOf<StyleItem>()
        // The preview is built in list order, with the placeholder first when -1 is selected. A
        // style found in several groups is added once, matched by id.
        if (!selectedIds.isEmpty()) {
            if (selectedIds.contains(-1)) {
                previewItemIds.add(PlaceholderItem)
            }
            styleListFlow.value.items.forEach { group ->
                val items = group.filterStyles(selectedIds)
                items.forEach {
                    if (previewItemIds.none { item -> item.getId() == it.getId() }) {
                        previewItemIds.add(it)
                    }
                }
            }
        }
        previewItems.value =
            StyleSelection(previewItemIds, previewItemsFlow.value.isDisplayed && previewItemIds.isNotEmpty())
        contentState.value = StyleFilter.GroupIndexFilter(groupIndexes = restoredIndexes)
        _countState.value = SelectionState.CountedSelection(selectedIds.size, maxChooseCount)
        // The button is disabled only when nested in home with nothing selected. The display event
        // is logged only when it turns from false to true.
        val nextEnabled = !(nestedInHome && selectedIds.size <= 0)
        if (!startBtnShown.value && nextEnabled) {
            logEvent("/event/StyleSelect/StartBtnDisplay")
        }
        startEnabled.value = nextEnabled
        hasSelection.value = selectedIds.size > 0
    }

    private fun updateStyleList(
        styleItems: MutableList<StyleGroupItem>?, recommendList: List<StyleGroupItem>?
    ) {
        if (!recommendList.isNullOrEmpty()) {
            // Inserting at index 0 from the end keeps the recommendations in their own order at
            // the front: [R1, R2] onto [A, B] gives [R1, R2, A, B].
            for (i in (recommendList.size - 1).downTo(0)) {
                styleItems?.add(0, recommendList[i])
            }
        }
        if (styleItems.isNullOrEmpty()) {
            // The old list flow is left untouched, but the selection below is still reset.
            loadState.value = IhtLoadState.EMPTY
        } else {
            val items = styleListFlow.value.items as MutableList<StyleGroupItem>
            items.clear()
            items.addAll(styleItems)
            _styleList.value =
                ListState(items, loadStateFlow.value == IhtLoadState.LOADING)
            loadState.value = IhtLoadState.SHOW_CONTENT
        }
        // Each list replacement resets the selection to pendingIds, so earlier picks are dropped
        // unless they were placed in pendingIds.
        selectedIds.clear()
        pendingIds?.forEach { selectedIds.add(it) }
        pendingIds = null
        refreshSelection(null)
    }
}
