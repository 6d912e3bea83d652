/*
 * Shows the home screen's fresh-user panel, reacts to login and logout broadcasts, and carries out
 * navigation requested by its view model. The panel comes from ModelHostHolder and is bound in
 * onCreate, then given the content stub in onCreateView, where the start button is wired to a
 * login-guarded dialog. onViewCreated collects three view-model flows: route events drive Router
 * navigation, loggedIn toggles the profile entry, and ready is forwarded to the panel's loading
 * state. readyState is set false on start click and set back to true on stop, or on resume after a
 * pending login.
 */
package com.beltavia.home.fresh

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.track.LogExtras
import app.common.resource.StatusBarUtils
import app.config.AppConfig
import com.beltavia.fragment.BaseFragment
import app.albumimages.ModelHostHolder
import app.albumimages.ModelTaskChecker
import com.beltavia.home.databinding.IhtFreshUserFragmentBinding
import app.router.Router
import com.beltavia.router.TransitionAnimStyle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.home.fresh.user.FreshUserClickListener
import app.home.fresh.user.FreshUserLoginSuspendAction
import app.home.fresh.user.FreshUserLongClickListener
import app.home.fresh.user.FreshUserViewModel
import app.home.fresh.user.LoadUserInfoSuspendAction
import app.home.fresh.user.LoginGuardSuspendAction
import app.home.fresh.user.LoginGuardedFlowAction
import app.home.fresh.user.RouteEvent

class FreshUserFragment:BaseFragment() {


    companion object{

        /**
         * 默认flag
         */
        const val DEFAULT_FLAG = 0x00

    }

    /**
     * 本地广播接受的Action列表
     */
    private val actionList = arrayOf("login", "logout")

    /**
     * The host may be null, so every panel call is null-safe and is silently skipped when no host
     * exists.
     */
    private val helper by lazy {
        ModelHostHolder.host?.getPanel()
    }

    /**
     * viewModel
     */
    val viewModel: FreshUserViewModel by lazy {
        FreshUserViewModel()
    }

    /**
     * viewBinding
     */
    private lateinit var binding: IhtFreshUserFragmentBinding

    override fun onBroadcastReceived(intent: Intent?) {
        when(intent?.action){
            "login","logout"->{
                // The action already matched a non-null string, so intent cannot be null here; a
                // missing extra counts as not a new registration.
                val isNewRegister = intent!!.getBooleanExtra("is_new_register", false)
                lifecycleScope.launch {
                    // Runs in the fragment's lifecycleScope, so an unfinished login flow is
                    // cancelled when the fragment is destroyed.
                    LoginGuardedFlowAction(viewModel, isNewRegister) { FreshUserLoginSuspendAction(this@FreshUserFragment)() }()
                }
            }
        }
    }

    override fun isActive(): Boolean = onBackPressed()

    /**
     * Returns the same two actions that onBroadcastReceived matches, so the two must be changed
     * together.
     */
    override fun getPermissions(): Array<String> {
        return actionList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding in onCreate gives the panel this fragment before showStub is called in
        // onCreateView.
        helper?.bindFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return IhtFreshUserFragmentBinding.inflate(inflater, container, false).also {
            binding = it
            // The lambda is the start-button handler: it marks the panel not ready, logs the
            // click, then opens the model-task dialog behind the login guard.
            helper?.showStub(binding.mainContentViewStub){
                //start button clicked
                viewModel.readyState.value = false
                LogExtras().report("/click/Homepage/StartBtn")
                lifecycleScope.launch {
                    LoginGuardSuspendAction(viewModel) { ModelTaskChecker.showDialog(this@FreshUserFragment, true) }()
                }
            }
        }.root
    }


    override fun onResume() {
        super.onResume()
        // needsLogin is consumed once: readyState is restored only on the first resume after it
        // was set, then the flag is cleared.
        if(viewModel.needsLogin){
            viewModel.readyState.value = true
        }
        viewModel.needsLogin = false
    }

    override fun onStop() {
        super.onStop()
        // Every stop restores readyState to true, so coming back never leaves it false from an
        // earlier start click.
        viewModel.readyState.value = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //路由事件收集
        val route = viewModel.route
        // Launched in the view's scope with no lifecycle gate, so route events are collected from
        // view creation until the view is destroyed, even while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            route.collect { event->
                when(event){
                    RouteEvent.NoNavigation->{
                        //do nothing
                    }
                    is RouteEvent.RoutePathNavigation->{
                        Router.startFromFragment(this@FreshUserFragment, "iht://" + event.path,
                            animStyle = TransitionAnimStyle.MODAL.styleValue)
                    }
                    is RouteEvent.RouteTargetNavigation->{
                        Router.startFromFragment(this@FreshUserFragment, "iht://" + event.path)
                    }
                }
            }
        }
        //登录状态改变
        val loggedIn = viewModel.loggedIn
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the fragment's lifecycle: collection pauses below STARTED and restarts on
            // start, and it ends for good when the view scope is cancelled.
            this@FreshUserFragment.repeatOnLifecycle(Lifecycle.State.STARTED){
                loggedIn.collect { login->
                    binding.profileEntryView.visibility = if(login) View.VISIBLE else View.GONE
                }
            }
        }
        //ready 状态改变
        val ready = viewModel.ready
        viewLifecycleOwner.lifecycleScope.launch {
            this@FreshUserFragment.repeatOnLifecycle(Lifecycle.State.STARTED){
                ready.collect { isReady->
                    helper?.setLoading(isReady)
                }
            }
        }
        StatusBarUtils.adjustStatusPadding(binding.statusBarPaddingView)
        //view点击监听器
        binding.profileEntryView.setOnClickListener(FreshUserClickListener(this))
        // The long-click listener is only set in debug mode, so the view stays inert in release
        // builds.
        if(AppConfig.debugMode){
            binding.backdoorView.setOnLongClickListener(FreshUserLongClickListener(this))
        }
        // Launched in the fragment's scope, not the view's, so destroying the view alone does not
        // cancel the user-info load.
        lifecycleScope.launch { LoadUserInfoSuspendAction(viewModel)() }
    }

}
