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
import com.xiaomi.push.di
import com.elmedor.common.network.model.TutorApiException
import d.q.p0

class StyleSelectViewModel(
    val recreate: Boolean, val nestedInHome: Boolean
) : p0() {
    private val _loadState = i.a.e2.o.a(IhtLoadState.LOADING)
    val loadStateFlow: i.a.e2.m_2<IhtLoadState> = _loadState
    var pendingIds: IntArray? = null
    var gender: String? = null

    private val _styleList = i.a.e2.o.a(ListState<StyleGroupItem>(arrayListOf()))
    val styleListFlow: i.a.e2.m_2<ListState<StyleGroupItem>> = _styleList

    private val _previewItems = i.a.e2.o.a(StyleSelection(arrayListOf()))
    val previewItemsFlow: i.a.e2.m_2<StyleSelection> = _previewItems

    private val _contentState = i.a.e2.o.a<StyleFilter>(StyleFilter.LoadingFilter)
    val contentStateFlow: i.a.e2.m_2<StyleFilter> = _contentState

    private val _startEnabled = i.a.e2.o.a(false)
    val startBtnShown: i.a.e2.m_2<Boolean> = _startEnabled

    private val _hasSelection = i.a.e2.o.a(false)
    val hasSelectionFlow: i.a.e2.m_2<Boolean> = _hasSelection

    private val _countState = i.a.e2.o.a<SelectionState>(SelectionState.EmptySelection)
    val countStateFlow: i.a.e2.m_2<SelectionState> = _countState

    private val _recreateState = i.a.e2.o.a(recreate)
    val recreateStateFlow: i.a.e2.m_2<Boolean> = _recreateState

    private val modeKey by lazy {
        if (recreate) {
            "createMore"
        } else {
            "createModel"
        }
    }

    private val groupedStyles by lazy {
        d.e.a<String, List<TypedStyleGroupItem>>()
    }

    private val styleSelectRepo by lazy { StyleSelectRepo() }
    private var maxChooseCount: Int = 6

    private val selectedIds by lazy {
        arrayListOf<Int>()
    }

    private val authService: AccountService by lazy {
        ServiceLocator.resolve(AccountService::class.java)
    }

    private val appService: FragmentFeature by lazy {
        ServiceLocator.resolve(FragmentFeature::class.java)
    }

    suspend fun resolveRecommendedIds(status: TaskStatus) {
        // -1 marks a random pick, replaced by one of the styles not selected yet
        val indexOfRandom = this.selectedIds.indexOf(-1)
        val styleIds = if (indexOfRandom < 0) {
            this.selectedIds.toIntArray()
        } else {
            val nonChosenIds = this.styleListFlow.value.items.filterIsInstance<TypedStyleGroupItem>()
                .flatMap { itemId ->
                    itemId.styles
                }.filter {
                    !this.selectedIds.contains(it.id)
                }.map {
                    it.id
                }
            // Only the -1 slot gets a random id from the styles not selected; random() throws
            // NoSuchElementException if every listed style is already selected.
            IntArray(this.selectedIds.size) {
                if (it == indexOfRandom) {
                    nonChosenIds.random()
                } else {
                    this.selectedIds[it]
                }
            }
        }
        // LimitedStatus filters by gender, any other non-idle status shows loading, and idle
        // depends on whether the account is bound.
        if (status is TaskStatus.LimitedStatus) {
            this._contentState.value = StyleFilter.GenderStyleFilter(gender, styleIds, modeKey)
        } else if (status != TaskStatus.IdleStatus) {
            this._hasSelection.value = true
            this._contentState.value = StyleFilter.LoadingFilter
        } else {
            this._contentState.value = if (authService.isAccountBound()) {
                StyleFilter.NoFilter()
            } else {
                StyleFilter.StyleIdFilter(styleIds)
            }
        }
    }

    fun logEvent(event: String, status: Int? = null) {
        LogExtras(null).apply {
            put("keyfrom", modeKey)
            put("gender", gender)
            if (status != null) {
                put("status", status)
            }
        }.report(event)
    }

    suspend fun loadStyles(forceReload: Boolean) {
        // The key-from filter is set only on a first, non-forced load in the create flow with no
        // gender known yet.
        if (!forceReload && !recreate && gender.isNullOrBlank()) {
            _contentState.value = StyleFilter.KeyFromFilter(modeKey)
        }
        _loadState.value = IhtLoadState.LOADING
        try {
            val resp = styleSelectRepo.getImageStyle(isSecondModel = recreate)
            resp.updateGender2TypedGroupItemsMap(groupedStyles)
            maxChooseCount = resp.maxChooseCount
            // A gender already set wins over the one in the response.
            if (gender.isNullOrBlank() && !resp.currentGender.isNullOrBlank()) {
                gender = resp.currentGender
            }
            if (gender.isNullOrBlank()) {
                updateStyleList(resp.allTypedGroupItems().toMutableList(), null)
            } else {
                val styleItems = groupedStyles[gender!!]
                // A known gender with no style groups counts as a failure, not as an empty list.
                if (styleItems.isNullOrEmpty()) {
                    _loadState.value = IhtLoadState.FAILED
                    return
                }
                val styleRecommendResp = styleSelectRepo.getRecommendStyle(gender!!)
                updateStyleList(
                    styleItems.toMutableList(), styleRecommendResp.toGroupItem(styleItems)
                )
            }
        } catch (err: TutorApiException) {
            _loadState.value = IhtLoadState.FAILED
        }
    }

    fun onPreviewClick() {
        logEvent("/click/StyleSelect/Preview/Entry")
        // The event is logged even when there is nothing to preview.
        if (selectedIds.size <= 0) return
        val prev = _previewItems.value
        _previewItems.value = StyleSelection(prev.styles, !prev.isDisplayed)
    }

    fun toggleStyle(styleId: Int, styleType: StyleGroupType?) {
        var action = !selectedIds.contains(styleId)
        LogExtras(null).apply {
            put("from", styleType?.frogValue)
            put("status", if (action) "add" else "remove")
        }.report("/click/StyleSelect/Cell/AddRemoveStyleButton")
        // The limit is checked only when adding; removals always go through.
        if (action && selectedIds.size >= maxChooseCount) {
            ToastDeduper.showAppToastOnce(
                AppContextHolder.getInstance()
                    .getString(R.string.iht_select_style_cannot_select_more, maxChooseCount)
            )
            return
        }
        if (action) {
            selectedIds.add(styleId)
        } else {
            selectedIds.remove(styleId)
        }
        // Collects the index of every group holding the id, so a style in two groups gives two
        // indexes.
        val items =
            this.styleListFlow.value.items.mapIndexedNotNull { index, p -> index.takeIf { p.containsId(styleId) } }
        refreshSelection(items)
    }

    fun tryLoadRecommendation(): Boolean {
        // Reloads recommendations only when the gender and its style groups are already known
        val capturedGender = gender ?: return false
        val source = groupedStyles[capturedGender]
        if (source.isNullOrEmpty()) return false
        di.u0(c.a.a.a.a.n0(this)) {
            // A failed recommendation request still shows the plain style list.
            val resp = try {
                styleSelectRepo.getRecommendStyle(capturedGender)
            } catch (e: TutorApiException) {
                null
            }
            logEvent("/event/StyleSelect/Display")
            updateStyleList(source.toMutableList(), resp?.toGroupItem(source))
        }

        return true
    }

    private fun refreshSelection(restoredIndexes: List<Int>?) {
        val previewItemIds = arrayListOf<StyleItem>()
        if (!selectedIds.isEmpty()) {
            // A -1 entry shows as a placeholder at the front of the preview.
            if (selectedIds.contains(-1)) {
                previewItemIds.add(PlaceholderItem)
            }
            styleListFlow.value.items.forEach { group ->
                val items = group.filterStyles(selectedIds)
                items.forEach {
                    // A style listed in several groups appears once in the preview.
                    if (previewItemIds.none { item -> item.id == it.id }) {
                        previewItemIds.add(it)
                    }
                }
            }
        }
        _previewItems.value =
            StyleSelection(previewItemIds, previewItemsFlow.value.isDisplayed && previewItemIds.isNotEmpty())
        _contentState.value = StyleFilter.GroupIndexFilter(indexes = restoredIndexes)
        _countState.value = SelectionState.CountedSelection(selectedIds.size, maxChooseCount)
        // Start is disabled only when nested in home with nothing selected.
        val nextEnabled = !(nestedInHome && selectedIds.size <= 0)
        // The display event is logged only when the button goes from hidden to shown.
        if (!startBtnShown.value && nextEnabled) {
            logEvent("/event/StyleSelect/StartBtnDisplay")
        }
        _startEnabled.value = nextEnabled
        _hasSelection.value = selectedIds.size > 0
    }

    private fun updateStyleList(
        styleItems: MutableList<StyleGroupItem>?, recommendList: List<StyleGroupItem>?
    ) {
        if (!recommendList.isNullOrEmpty()) {
            // Walking the recommendations backwards while inserting at 0 keeps their order ahead
            // of the styles: recommendations [A, B] and styles [X] give [A, B, X].
            for (i in (recommendList.size - 1).downTo(0)) {
                styleItems?.add(0, recommendList[i])
            }
        }
        if (styleItems.isNullOrEmpty()) {
            _loadState.value = IhtLoadState.EMPTY
        } else {
            val items = styleListFlow.value.items
            // The list held by the current ListState is cleared and refilled in place, then
            // wrapped in a new ListState; the flag is true only while the load state is still
            // LOADING, before it changes to SHOW_CONTENT below.
            items.clear()
            items.addAll(styleItems)
            _styleList.value =
                ListState(items, loadStateFlow.value == IhtLoadState.LOADING)
            _loadState.value = IhtLoadState.SHOW_CONTENT
        }
        // Every list update drops the current selection and restores it from pendingIds, which are
        // used once and then cleared.
        selectedIds.clear()
        pendingIds?.forEach { selectedIds.add(it) }
        pendingIds = null
        refreshSelection(null)
    }
}
