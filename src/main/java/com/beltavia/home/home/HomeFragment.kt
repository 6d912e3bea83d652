/*
 * Hosts the home screen: a tab bar over three FrameLayout containers, each filled with child
 * fragments that the child FragmentManager creates and finds by tag. HomeViewModel.state drives
 * the screen. A Selected state shows the tab bar and the sub pages of the chosen tab, and any
 * other state hides the bar and shows one full page. Local broadcasts and the tab click listeners
 * change that state. onCreateView must run before the collectors and showSubType, because they
 * read binding. The fragment's own arguments are sent on once, as a broadcast, when the first top
 * child is shown.
 */
package com.beltavia.home.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.view.updatePadding
import app.log.Logger
import app.analytics.track.LogExtras
import app.broadcast.LocalBroadcastHelper
import app.config.UrlConfig
import app.albumimages.ModelHostHolder
import app.albumimages.IdRes
import app.albumimages.LayoutRes
import app.main.home.databinding.IhtHomePageBinding
import home.tabs.CoinRedeemClickListener
import home.tabs.DefaultTabClickListener
import home.tabs.HomeTabState
import home.tabs.HomeViewModel
import home.tabs.MeTabClickListener
import app.upgrade.UpgradeHelper
import app.upgrade.InstallRequestCallback
import com.beltavia.business.common.model.HomeTab
import com.beltavia.business.common.model.ImageGenTaskType
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment() {

    /**
     * Built on first access from the "home_tab" argument; onCreate and restoreState may then
     * overwrite selectedTab.
     */
    val viewModel by lazy {
        HomeViewModel(HomeTab.fromTabName(arguments?.getString("home_tab")))
    }
    /**
     * Holds the bundle that showFragment broadcasts once for the next top child. It is cleared
     * after that broadcast and in onStop, so returning to the screen does not send it again.
     */
    private var savedArguments: Bundle? = null
    lateinit var binding: IhtHomePageBinding
    /**
     * The UpgradeHelper's installLauncher is registered in onCreate, because activity-result
     * launchers have to be registered before the fragment starts.
     */
    private val resultLauncher by lazy {
        UpgradeHelper(this)
    }

    private val actionNames = arrayOf(
        "login",
        "new_task_created",
        "need_pick_image",
        "share_images_ready",
    )

    /**
     * Returns the same four actions that onBroadcastReceived handles.
     */
    override fun getPermissions() = actionNames

    override fun onBroadcastReceived(intent: Intent?) {
        intent ?: return
        when (intent.action) {
            "login" -> {
                // A reset is requested only for a fresh registration; an ordinary login changes
                // nothing here.
                if (intent.getBooleanExtra("is_new_register", false)) {
                    ModelHostHolder.host?.onResetRequested(this)
                }
            }

            "new_task_created" -> {
                // The created task id is stored as retryCount, with 0 when the extra is absent.
                // Assigning a new Selected for the current tab makes the state collector lay out
                // the tabs again.
                viewModel.retryCount = intent.getIntExtra("created_task_id", 0)
                viewModel.state.value = HomeTabState.Selected(viewModel.selectedTab)
                viewModel.pollCoins()
            }

            "need_pick_image" -> {
                viewModel.state.value = HomeTabState.Selected(HomeTab.ME)
            }

            "share_images_ready" -> {
                intent.getStringExtra("home_tab")?.let {
                    // The tab is switched only when tabs are already showing, so the welcome or
                    // album page is not replaced by a tab view.
                    if (viewModel.state.value is HomeTabState.Selected)
                        viewModel.state.value = HomeTabState.Selected(HomeTab.fromTabName(it))
                }
            }
        }
    }

    /**
     * Exhaustive over HomeTab, so a new tab fails to compile until it gets a container here.
     */
    fun getTabContainer(tab: HomeTab): FrameLayout = when (tab) {
        HomeTab.DEFAULT -> binding.defaultTabContainer
        HomeTab.ME -> binding.meTabContainer
        HomeTab.COIN_REDEEM -> binding.coinRedeemTabContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedArguments = arguments
        // Reads the key written by onSaveInstanceState, so the chosen tab survives recreation.
        val selectedTag = savedInstanceState?.getString("selected_tag")
        if (selectedTag != null) {
            viewModel.selectedTab = HomeTab.fromTabName(selectedTag)
        }
        resultLauncher.installLauncher = resultLauncher.fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            InstallRequestCallback(resultLauncher)
        )
    }

    /**
     * onAttach adds or replaces the fragment in the same transaction. Top fragments are capped at
     * RESUMED and the rest at STARTED, so background tabs stay started but never resumed. Any
     * exception is logged and swallowed, including one thrown inside onAttach.
     */
    fun showFragment(targetFragment: Fragment, isTopFragment: Boolean, onAttach: ((FragmentTransaction) -> Unit)?) {
        try {
            childFragmentManager.commit {
                onAttach?.invoke(this)
                setMaxLifecycle(targetFragment, if (isTopFragment) Lifecycle.State.RESUMED else Lifecycle.State.STARTED)
            }
            if (isTopFragment) {
                // isActive uses this to ask the visible child whether it is active.
                currentChildFragment = targetFragment as? BaseFragment
            }
            if (isTopFragment) {
                savedArguments?.let {
                    val intent = Intent("fragment_show_params")
                    intent.putExtras(it)
                    LocalBroadcastHelper.dispatch(intent)
                }

                savedArguments = null
            }
        } catch (e: Exception) {
            Logger.tag("HomeFragment")
            Logger.logError(e, "")
        }
    }

    /**
     * Reuses the child found under subType.fragmentTag, or else instantiates
     * subType.fragmentClassName through the fragment factory and places it in the container for
     * its tab. The page is reported only when it becomes top and differs from the last top page.
     */
    fun showSubType(subType: HomeSubType, isTopFragment: Boolean) {
        if (isTopFragment && subType != currentSubType) {
            currentSubType = subType
            LogExtras().report(subType.displayUrl())
        }
        val fragment = childFragmentManager.findFragmentByTag(subType.fragmentTag)
        if (fragment != null) {
            showFragment(fragment, isTopFragment, null)
            return
        }
        val newFragment = try {
            childFragmentManager.fragmentFactory.instantiate(
                requireActivity().classLoader,
                subType.fragmentClassName
            ).apply {
                arguments = Bundle().apply {
                    putString("keyfrom", "home")
                    // Tells the child to keep clear of the navigation bar when the tab bar is
                    // hidden, which is the case for every non-Selected state.
                    putBoolean("should_avoid_navigation_bar", binding.tabViews.visibility != View.VISIBLE)
                    when (subType) {
                        HomeSubType.STYLE_SELECT -> {
                            putString("image_generate_task_type", ImageGenTaskType.IMAGE_GEN.type)
                        }

                        HomeSubType.COIN_REDEEM -> {
                            putBoolean("is_full_screen", true)
                            putString("webUrl", UrlConfig.invitationUrl)
                        }

                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            Logger.tag("HomeFragment")
            Logger.logError(e, "")
            null
        }
        // The error was already logged in the catch block, so nothing is shown and the current UI
        // stays as it is.
        if (newFragment == null) {
            return
        }
        val tabContainer = getTabContainer(subType.tab)
        showFragment(newFragment, isTopFragment) {
            val containerId = tabContainer.id
            // This throw happens inside showFragment's try block, so it is logged there and the
            // fragment is not attached.
            if (containerId == 0) {
                throw IllegalArgumentException("Must use non-zero containerViewId")
            }
            it.replace(containerId, newFragment, subType.fragmentTag)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(LayoutRes.iht_home_page, container, false)
        // Fails on the first missing view, like a generated view binding.
        fun <T : View> findRequired(id: Int): T = inflate.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        // The arguments follow the binding constructor's parameter order, so a new view must be
        // inserted at its position there.
        binding = IhtHomePageBinding(
            inflate as ConstraintLayout,
            findRequired(IdRes.coinRedeemIndicator),
            findRequired(IdRes.coinRedeemTabContainer),
            findRequired(IdRes.defaultTabContainer),
            findRequired(IdRes.defaultTabIndicator),
            findRequired(IdRes.dividerView),
            findRequired(IdRes.guideView),
            findRequired(IdRes.meTabContainer),
            findRequired(IdRes.meTabIndicator),
            findRequired(IdRes.tabBgView),
            findRequired(IdRes.tabViews),
        )
        return binding.root
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // The saved bundle doubles as the arguments to forward to the next top child.
        savedArguments = savedInstanceState
        val tab = HomeTab.fromTabName(savedInstanceState?.getString("home_tab"))
        viewModel.selectedTab = tab
        viewModel.refreshCoinState()
    }

    private var currentChildFragment: BaseFragment? = null

    /**
     * Returns true in both branches. When the current child is missing or inactive, it first calls
     * finish().
     */
    override fun isActive(): Boolean {
        if (currentChildFragment?.isActive() == true) {
            return true
        }
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshCoinState()
        viewModel.loadCoinRedeemTabName()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores only the tab name; the child fragments come back through the child
        // FragmentManager under their tags.
        outState.putString("selected_tag", viewModel.selectedTab.tabName)
    }

    override fun onStart() {
        // Runs before super.onStart, so returning to the screen reports the page shown last.
        currentSubType?.let {
            LogExtras().report(it.displayUrl())
        }
        super.onStart()
        resultLauncher.startObservers()
    }

    override fun onStop() {
        super.onStop()
        savedArguments = null
    }

    private var currentSubType: HomeSubType? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors run only while the fragment is at least STARTED and restart on each
        // start, so every restart applies the latest state again.
        viewLifecycleOwner.lifecycleScope.launch {
            this@HomeFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    val isSelect = it is HomeTabState.Selected
                    binding.tabViews.visibility = if (isSelect) View.VISIBLE else View.GONE
                    if (!isSelect) {
                        // 展示 欢迎页 或者 图库页
                        val subType = if (it is HomeTabState.Idle) {
                            HomeSubType.FRESH_USER
                        } else {
                            HomeSubType.ALBUM_IMAGES
                        }
                        // Shows the container for the chosen page's tab and hides the others;
                        // every other sub type's fragment that already exists is hidden.
                        HomeSubType.values().forEach { hst ->
                            getTabContainer(hst.tab).visibility =
                                if (hst.tab == subType.tab) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            if (hst == subType) {
                                showSubType(subType, true)
                            } else {
                                try {
                                    childFragmentManager
                                        .findFragmentByTag(hst.fragmentTag)?.let { fragment ->
                                            childFragmentManager.commit {
                                                hide(fragment)
                                            }
                                        }
                                } catch (e: Exception) {
                                    Logger.tag("HomeFragment")
                                    Logger.logError(e, "")
                                }
                            }
                        }
                    } else {
                        // Every listed sub type goes through showSubType, so a missing fragment is
                        // created even for a tab that is not chosen; only the chosen tab's
                        // fragment becomes top. For example, Selected(ME) makes the ME container
                        // visible and selects meTabIndicator, while the other two containers
                        // become GONE.
                        val arrayOf = arrayOf(HomeSubType.STYLE_SELECT, HomeSubType.COIN_REDEEM, HomeSubType.ALBUM_IMAGES)
                        for (subType in arrayOf) {
                            val isShow = (it as HomeTabState.Selected).selectedTab == subType.tab
                            showSubType(subType, isShow)
                            getTabContainer(subType.tab).visibility = if (isShow) View.VISIBLE else View.GONE
                            // Must stay exhaustive like getTabContainer so that every tab has an
                            // indicator.
                            when (subType.tab) {
                                HomeTab.DEFAULT -> binding.defaultTabIndicator
                                HomeTab.ME -> binding.meTabIndicator
                                HomeTab.COIN_REDEEM -> binding.coinRedeemIndicator
                            }.isSelected = isShow
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            this@HomeFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The coin tab label follows the view model, and onResume asks for it again on
                // each resume.
                viewModel.coinRedeemTabName.collect {
                    binding.coinRedeemIndicator.text = it
                }
            }
        }

        // Each listener receives the fragment itself, so it can reach viewModel and showSubType.
        binding.defaultTabIndicator.setOnClickListener(DefaultTabClickListener(this))
        binding.meTabIndicator.setOnClickListener(MeTabClickListener(this))
        binding.coinRedeemIndicator.setOnClickListener(CoinRedeemClickListener(this))
        viewModel.refreshCoinState()
        // Converts 2 dp to pixels; at density 3.0 this gives 6 px of bottom padding.
        binding.defaultTabIndicator.updatePadding(bottom = (2 * resources.displayMetrics.density).toInt())
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
