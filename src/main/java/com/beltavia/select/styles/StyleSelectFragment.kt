/*
 * Hosts the style picker for an image generation task and drives it from a StyleSelectViewModel.
 * onCreate checks the task type, builds the view model and restores gender and selected ids, and
 * onCreateView inflates the layout into a PageBinding that demands every child view. onViewCreated
 * then collects the view model's flows: one routes navigation events to payment, gender or
 * launcher screens, and the others update the title, the preview panel fade, both lists, the load
 * state and the continue button. Back presses and the title bar's left button go through isActive,
 * which unwinds one step at a time: preview first, then selection, then the page.
 */
package com.beltavia.select.styles

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.res.Resources
import android.graphics.Outline
import android.view.ViewOutlineProvider
import app.styles.avoidNavigationBar
import app.context.AppContextHolder
import app.common.list.adapter.WrapperAdapter
import app.common.resource.ResourceUtils
import app.common.resource.StatusBarUtils
import app.image.res.DimenRes
import app.common.paging.LauncherBinder
import app.common.paging.ServiceLocator
import app.router.Router
import app.style.select.AnimationEndListener
import app.style.select.ChoiceResultHandler
import app.style.select.ConfirmClickListener
import app.style.select.DismissClickListener
import app.style.select.FadeAnimationListener
import app.style.select.GenderResultHandler
import app.style.select.GroupClearCallback
import app.style.select.GroupTypeCallback
import app.style.select.IsSelectedPredicate
import app.style.select.LaunchClickListener
import app.style.select.ClearSelectionAction
import app.style.select.DimenRes as SelectDimenRes
import app.style.select.IdRes
import app.style.select.LayoutRes
import app.style.select.SetSelectionAction
import app.style.select.StringRes
import app.style.select.ResultCodeHandler
import app.style.select.ScrollStateResetAction
import app.style.select.StyleGroupScrollListener
import app.style.select.StyleSelectViewModel
import app.styles.group.adapter.GridSpacingItemDecoration
import app.styles.group.adapter.StyleGroupAdapter
import app.style.select.blindbox.StyleAdapter
import ui.binding.PageBinding
import app.styles.model.StyleSelection
import app.styles.model.SelectionState
import app.styles.model.StyleFilter
import com.beltavia.business.common.model.ImageGenTaskType
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.common.ui.load.LoadMoreFooterView
import com.beltavia.common.ui.load.LoadMoreState
import com.beltavia.fragment.BaseFragment
import com.beltavia.router.TransitionAnimStyle
import kotlinx.coroutines.launch

class StyleSelectFragment : BaseFragment() {

    /**
     * Set only in onCreate when the task type is valid, so onViewCreated checks isInitialized
     * before touching it.
     */
    lateinit var viewModel: StyleSelectViewModel
    /**
     * The preview container's current fade, kept so a new emission can cancel it before starting
     * another.
     */
    private var contentAnimator: Animator? = null
    /**
     * Direction of the fade in contentAnimator, true when fading in; compared with the wanted
     * state to tell whether a running fade already heads the right way.
     */
    private var contentAnimatorShows = false
    /**
     * Assigned in onCreateView, so any lazy value or getter that reads it must not run earlier.
     */
    lateinit var binding: PageBinding

    /**
     * True only when keyfrom is exactly "home"; isFree reads it in onCreate, so later writes of
     * keyfrom into arguments do not change it.
     */
    private val isFromHome: Boolean by lazy {
        arguments?.getString("keyfrom") == "home"
    }

    /**
     * False when arguments or the key are missing.
     */
    private val shouldAvoidNavigationBar: Boolean by lazy {
        arguments?.getBoolean("should_avoid_navigation_bar", false) ?: false
    }

    /**
     * All three launchers are registered at construction, as registerForActivityResult requires
     * before the fragment is created; each result goes to a handler given this fragment.
     */
    private val genderSelectorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GenderResultHandler(this)
    )

    private val styleResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCodeHandler(this)
    )

    private val paymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ChoiceResultHandler(this)
    )

    /**
     * Built on first use in onViewCreated and kept for the fragment's life; starts as NO_MORE, and
     * its height is 45dp in pixels, e.g. 135px at density 3.
     */
    private val loadMoreFooter: LoadMoreFooterView by lazy {
        LoadMoreFooterView(requireContext()).apply {
            setup(binding.recyclerViewLongPressView)
            updateState(LoadMoreState.NO_MORE)

            val params = layoutParams
            params.height = (45 * Resources.getSystem().displayMetrics.density).toInt()
            layoutParams = params
        }
    }

    /**
     * Lazy, so the same adapter and its items outlive view recreation.
     */
    val styleAdapter: StyleGroupAdapter by lazy {
        StyleGroupAdapter(
            GroupTypeCallback(this),
            IsSelectedPredicate(this)
        )
    }

    /**
     * Shared between the long press list and the GroupIndexFilter branch, which reads its visible
     * range.
     */
    val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * Holds the one action that onBroadcastReceived reacts to.
     */
    private val broadcastActions = arrayOf("create_task_failed_of_4xx")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A type that is not an image generation task ends the page at once and leaves viewModel
        // unset.
        val type = ImageGenTaskType.fromType(arguments?.getString("image_generate_task_type"))
        if (!type.isImageGenTask()) {
            finish()
            return
        }

        // The first flag is true only for IMAGE_GEN, the second only when opened from home.
        viewModel = StyleSelectViewModel(type == ImageGenTaskType.IMAGE_GEN, isFree())

        // A blank gender or a missing or empty id array is skipped, leaving the view model's own
        // defaults.
        savedInstanceState?.let {
            val gender = it.getString("selected_style_gender")
            val ids = it.getIntArray("selected_style_ids")

            if (!gender.isNullOrBlank()) {
                viewModel.gender = gender
            }

            if (ids != null && ids.isNotEmpty()) {
                viewModel.pendingIds = ids
            }
        }
    }

    fun isFree(): Boolean {
        return isFromHome
    }

    /**
     * Returns the same single action that onBroadcastReceived checks.
     */
    override fun getPermissions(): Array<String> {
        return broadcastActions
    }

    override fun onBroadcastReceived(intent: Intent?) {
        // Any other action, or a null intent, is ignored.
        if (intent?.action == "create_task_failed_of_4xx") {
            viewModel.hasSelection.value = true
        }
    }

    /**
     * Feeds the preview grid that selectedStylesContainer wires.
     */
    private val selectedStylesAdapter: StyleAdapter by lazy {
        StyleAdapter(GroupClearCallback(this))
    }

    /**
     * First access for each view wires the selected styles grid once: 3 columns with 6dp horizontal and 12dp
     * vertical gaps. With density 3 that gives 18px and 36px. The value returned is the frame, not
     * the grid.
     */
    val selectedStylesContainer: FrameLayout get() {
        // Comparing by identity with the grid last wired means a recreated view is wired once,
        // while repeat reads return early and never add a second spacing decoration.
        val listView = binding.recyclerView
        if (wiredStylesList === listView) return binding.loadingContainer
        wiredStylesList = listView
        with(listView) {
            adapter = selectedStylesAdapter
            layoutManager = GridLayoutManager(context, 3)

            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 3,
                    horizontalSpacing = (6 * Resources.getSystem().displayMetrics.density).toInt(),
                    verticalSpacing = (12 * Resources.getSystem().displayMetrics.density).toInt(),
                    includeEdge = false
                )
            )
        }

        return binding.loadingContainer
    }

    /**
     * The grid view last wired by selectedStylesContainer; null until the first read.
     */
    private var wiredStylesList: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws if the layout root is not a ConstraintLayout.
        val root = inflater.inflate(LayoutRes.iht_select_styles_fragment, container, false) as ConstraintLayout

        // Every child of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Arguments are positional and must follow PageBinding's constructor order.
        binding = PageBinding(
            root,
            requireChild(IdRes.arrowView),
            requireChild(IdRes.continueBgView),
            requireChild(IdRes.continueBtn),
            requireChild(IdRes.continueViews),
            requireChild(IdRes.guide2View),
            requireChild(IdRes.guideView),
            requireChild(IdRes.hackBgView),
            requireChild(IdRes.hackStyleGroupNameView),
            requireChild(IdRes.hintView),
            requireChild(IdRes.loadStateView),
            requireChild(IdRes.selectStylesBgView),
            requireChild(IdRes.selectedStylesContainer),
            requireChild(IdRes.selectedStylesView),
            requireChild(IdRes.statusBarPaddingView),
            requireChild(IdRes.styleTypeListView),
            requireChild(IdRes.titleBar)
        )

        return root
    }

    /**
     * Always returns true: an open preview is hidden with its styles kept; otherwise a shown start
     * button clears the selected ids, refreshes and disables start; otherwise the page finishes.
     */
    override fun isActive(): Boolean {
        when {
            viewModel.previewItemsFlow.value.isDisplayed -> {
                val value = viewModel.previewItemsFlow.value
                viewModel.previewItems.value = StyleSelection(value.styles, false)
                return true
            }
            viewModel.startBtnShown.value -> {
                viewModel.selectedIds.clear()
                viewModel.refreshSelection(null)
                viewModel.startEnabled.value = false
                return true
            }
            else -> {
                finish()
                return true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The ids are stored as an IntArray, which onCreate reads back with getIntArray.
        outState.putString("selected_style_gender", viewModel.gender)
        outState.putSerializable(
            "selected_style_ids",
            viewModel.selectedIds.toIntArray()
        )
    }

    override fun onDestroyView() {
        // linearLayoutManager outlives the view, and RecyclerView refuses a layout manager still
        // attached to another list, so it is detached before the next view reuses it.
        binding.recyclerViewLongPressView.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When onCreate finished the page early there is no view model, so no flow is collected
        // and no view is wired.
        if (!::viewModel.isInitialized) return

        StatusBarUtils.adjustStatusPadding(binding.recyclerViewLongPressContainer)

        // Runs on the view's scope without repeatOnLifecycle, so navigation events are
        // collected even while stopped, until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contentStateFlow.collect { filter ->
                when (filter) {
                    // Loading carries no navigation, so nothing happens.
                    StyleFilter.LoadingFilter -> {
                        return@collect
                    }

                    is StyleFilter.StyleIdFilter -> {
                        // Writes into the fragment's own arguments, which are then passed whole to
                        // the payment route.
                        arguments?.putString("keyfrom", "styleSelectPage")
                        arguments?.putIntArray("selected_style_ids", filter.styleIds)

                        Router.startFromFragment(
                            this@StyleSelectFragment,
                            "iht://payment/model",
                            paymentLauncher,
                            arguments,
                            TransitionAnimStyle.MODAL.styleValue
                        )
                    }

                    is StyleFilter.GenderStyleFilter -> {
                        // Gender, ids and keyfrom go into the arguments before the resolved
                        // LauncherBinder starts a screen whose result returns through
                        // styleResultLauncher.
                        arguments?.putString("selected_style_gender", filter.gender)
                        arguments?.putIntArray("selected_style_ids", filter.styleIds)
                        arguments?.putString("keyfrom", filter.keyfrom)

                        ServiceLocator.resolve(LauncherBinder::class.java)
                            .bindLauncher(
                                this@StyleSelectFragment,
                                arguments,
                                styleResultLauncher
                            )
                    }

                    is StyleFilter.KeyFromFilter -> {
                        // A fresh bundle carries only keyfrom to the gender selector.
                        val bundle = Bundle().apply {
                            putString("keyfrom", filter.keyfrom)
                        }

                        Router.startFromFragment(
                            this@StyleSelectFragment,
                            "iht://selector/gender",
                            genderSelectorLauncher,
                            bundle,
                            TransitionAnimStyle.MODAL.styleValue
                        )
                    }

                    is StyleFilter.NoFilter -> {
                        arguments?.putString("keyfrom", "styleSelectPage")

                        // Unlike the other routes, no transition style is given here.
                        Router.startFromFragment(
                            this@StyleSelectFragment,
                            "iht://payment/model/balance",
                            paymentLauncher,
                            arguments
                        )
                    }

                    is StyleFilter.GroupIndexFilter -> {
                        val indexes = filter.groupIndexes
                        val adapter = styleAdapter
                        // With no indexes, only the visible rows refresh: first 2 and last 6 give
                        // 5 rows from position 2; payload 1 reaches onBindViewHolder's payload
                        // list for a partial rebind.
                        if (indexes.isNullOrEmpty()) {
                            val start = linearLayoutManager.findFirstVisibleItemPosition()
                            val end = linearLayoutManager.findLastVisibleItemPosition()
                            adapter.notifyItemRangeChanged(start, end - start + 1, 1)
                        } else {
                            for (index in indexes) {
                                adapter.notifyItemChanged(index, 1)
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.countStateFlow.collect { state ->
                    when (state) {
                        // An empty selection leaves the previous title text.
                        SelectionState.EmptySelection -> return@collect
                        is SelectionState.CountedSelection -> {
                            // Formats selected and maximum counts, e.g. 2 and 5, into the progress
                            // string.
                            binding.listTitleView.text = AppContextHolder.instance.getString(
                                StringRes.iht_select_styles_progress_format,
                                state.selectedCount,
                                state.maxCount
                            )
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.previewItemsFlow.collect { previewState ->
                    val shouldDisplay = previewState.isDisplayed
                    // Reading selectedStylesContainer also wires the preview grid on its first
                    // read for this view.
                    val isCurrentlyVisible = selectedStylesContainer.isVisible

                    // Animates only when the wanted visibility differs from the current one or from a running fade; the
                    // styles list below is submitted either way.
                    if (shouldDisplay != isCurrentlyVisible ||
                        (contentAnimator?.isRunning == true && contentAnimatorShows != shouldDisplay)) {
                        contentAnimator?.run {
                            // Listeners go before cancel, since cancel also ends the animator and
                            // would otherwise run the old end listener.
                            removeAllListeners()
                            cancel()
                        }

                        // Runs 0 to 1 over 300 ms; the update and end listeners are told the
                        // direction.
                        contentAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                            addUpdateListener(FadeAnimationListener(shouldDisplay, this@StyleSelectFragment))
                            addListener(AnimationEndListener(shouldDisplay, this@StyleSelectFragment))
                            duration = 300
                            start()
                        }

                        // Made visible even when fading out, so the fade itself can be seen.
                        selectedStylesContainer.visibility = View.VISIBLE
                        contentAnimatorShows = shouldDisplay
                    }

                    selectedStylesAdapter.submitList(previewState.styles)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // INVISIBLE rather than GONE keeps the group's space in the layout.
                viewModel.startBtnShown.collect { show ->
                    binding.listContentGroup.visibility = if (show) View.VISIBLE else View.INVISIBLE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // binding.left can be tapped only while the view model reports a selection.
                viewModel.hasSelectionFlow.collect { hasSelection ->
                    binding.left.isEnabled = hasSelection
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // ScrollStateResetAction is handed over with the list and its state.
                viewModel.styleListFlow.collect { state ->
                    styleAdapter.submitList(state.items, ScrollStateResetAction(state, this@StyleSelectFragment))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadStateFlow.collect { state ->
                    binding.recyclerViewLongPressView.visibility = when (state) {
                        IhtLoadState.SHOW_CONTENT -> View.VISIBLE
                        else -> View.GONE
                    }
                    binding.loadStateView.updateState(state)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recreateStateFlow.collect { isRecreate ->
                    binding.titleBar.backIconVisible = isRecreate && !isFree()

                    val title = when {
                        isFree() -> ""
                        isRecreate -> ResourceUtils.getString(StringRes.iht_recreate_select_styles_title)
                        else -> ResourceUtils.getString(StringRes.iht_select_styles_title)
                    }

                    binding.titleBar.title = title
                    binding.titleBar.isVisible = title.isNotBlank()
                }
            }
        }

        // Runs in the view model's scope, so it is not cancelled when the view goes; the flag
        // tells it whether state was restored.
        viewModel.viewModelScope.launch {
            SetSelectionAction(viewModel, savedInstanceState != null)()
        }

        binding.loadStateView.retryListener = {
            viewModel.viewModelScope.launch {
                ClearSelectionAction(viewModel)()
            }
        }

        // The footer sits after the style group items, inside the wrapper.
        val wrapperAdapter = WrapperAdapter(styleAdapter)
        wrapperAdapter.addFooterView(loadMoreFooter)

        with(binding.recyclerViewLongPressView) {
            adapter = wrapperAdapter
            layoutManager = linearLayoutManager
            addOnScrollListener(StyleGroupScrollListener(this@StyleSelectFragment))
        }

        // Rounds the button with CONTINUE_BTN_RADIUS; clipToOutline below is what makes the
        // outline clip the drawing.
        binding.left.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, CONTINUE_BTN_RADIUS)
        }
        binding.left.clipToOutline = true
        binding.left.setOnClickListener(LaunchClickListener(this))
        binding.loadingBackgroundView.setOnClickListener(DismissClickListener(this))
        binding.divider.setOnClickListener(ConfirmClickListener(this))

        // Same stepwise back handling as isActive; its result is unused here.
        binding.titleBar.setLeftClickListener {
            isActive()
        }

        if (shouldAvoidNavigationBar) {
            avoidNavigationBar(
                binding.left,
                AppContextHolder.instance.resources.getDimensionPixelSize(SelectDimenRes.iht_style_select_continue_btn_margin)
            )
            // The list gets 0 * density, which is 0px.
            avoidNavigationBar(binding.recyclerViewLongPressView, (0 * Resources.getSystem().displayMetrics.density).toInt())
        }

        binding.left.text = if (isFree())
            ResourceUtils.getString(StringRes.iht_select_styles_continue_free)
        else
            ResourceUtils.getString(StringRes.iht_select_styles_continue)
    }

    companion object {
        /**
         * Read once when the companion is first used, from the application context's resources.
         */
        val CONTINUE_BTN_RADIUS: Float = AppContextHolder.instance
            .resources
            .getDimensionPixelSize(DimenRes.iht_continue_btn_radius)
            .toFloat()
    }

}
