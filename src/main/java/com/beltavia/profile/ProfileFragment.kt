/*
 * Profile screen that binds its layout in onCreateView, then wires the click listeners in
 * onViewCreated. It also shows the login entry and, for in-house builds, a debug info line. Login
 * state is read from the SessionManager resolved through ServiceLocator and redrawn whenever a
 * login or logout broadcast arrives. Both refresh methods run in lifecycleScope and write to
 * binding, so they need onCreateView to have run first.
 */
package com.beltavia.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.account.avoidNavigationBar
import app.common.resource.ResourceUtils
import app.common.resource.StatusBarUtils
import app.config.AppConfig
import app.config.DomainViewModel
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.profile.CustomerDialogClickListener
import app.profile.DeleteAccountClickListener
import app.profile.DomainSwitchClickListener
import app.profile.LoginClickListener
import app.profile.PolicyClickListener
import art.pixpi.emojiu.R
import app.profile.TermsClickListener
import app.core.profile.databinding.IhtProfileFragmentBinding
import app.util.DisplayUtils
import com.beltavia.environment.Area
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.launch

class ProfileFragment : BaseFragment() {
    companion object {
        private const val INITIAL_STATE = 0
    }

    private lateinit var binding: IhtProfileFragmentBinding

    private val broadcastActions = arrayOf("login", "logout")

    /**
     * The SessionManager is resolved on first use, which is the first refresh, not when the
     * fragment is built.
     */
    private val userService by lazy {
        ServiceLocator.resolve(SessionManager::class.java)
    }

    /**
     * Returns the two action names that onBroadcastReceived handles, as the same array each time.
     */
    override fun getPermissions(): Array<String>
        {
            return broadcastActions
        }

    override fun onBroadcastReceived(intent: Intent?) {
        when (intent?.action) {
            "login", "logout" -> refreshLoginState()
        }
    }

    /**
     * Reads the login flag once and derives three things from it: the entry text, the delete
     * button's visibility and a listener holding the flag. This keeps all three in agreement. For
     * example, after a logout broadcast isLogin is false, so the entry shows the login string and
     * the delete button is GONE.
     */
    private fun refreshLoginState() = lifecycleScope.launch {
        val isLogin = userService.isLoggedIn()

        binding.loginEntry.text = if (isLogin) {
            ResourceUtils.getString(R.string.iht_profile_logout)
        } else {
            ResourceUtils.getString(R.string.iht_profile_login)
        }

        binding.deleteAccountBtn.visibility = if (isLogin) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The listener is replaced on every refresh because it keeps the isLogin value it was
        // built with.
        binding.loginEntry.setOnClickListener(LoginClickListener(isLogin, this@ProfileFragment))
    }

    /**
     * Builds the debug line from the environment label, the user id and the API key; a null key is
     * shown as an empty string. The line is visible only in in-house builds.
     */
    fun refreshDebugInfo() = lifecycleScope.launch {
        binding.debugInfoView.isEnabled = true

        binding.debugInfoView.visibility = if (AppConfig.isInhouse) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val environment = if (DomainViewModel.isOnline) {
            ResourceUtils.getString(R.string.iht_profile_online)
        } else {
            ResourceUtils.getString(R.string.iht_profile_test)
        }

        binding.debugInfoView.text = ResourceUtils.getFormattedString(
            R.string.iht_profile_debug_info_format,
            environment,
            userService.getUserId(),
            AppConfig.apiKey.orEmpty()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.iht_profile_fragment, container, false)
        // binding is lateinit and set only here; reading it before this line throws.
        binding = IhtProfileFragmentBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtils.adjustStatusPadding(binding.statusBarPaddingView)

        binding.titleBar.setLeftClickListener {
            this@ProfileFragment.finish()
        }

        // Draws the current login state once at start, since broadcasts only report later changes.
        refreshLoginState()

        // The debug line is filled and made clickable only in in-house builds.
        if (AppConfig.isInhouse) {
            refreshDebugInfo()
            binding.debugInfoView.setOnClickListener(
                DomainSwitchClickListener(this@ProfileFragment)
            )
        }

        binding.policyEntry.setOnClickListener(PolicyClickListener(this@ProfileFragment))

        binding.userTermsEntry.setOnClickListener(TermsClickListener(this@ProfileFragment))

        binding.deleteAccountBtn.setOnClickListener(DeleteAccountClickListener(this@ProfileFragment))
        // The second argument is 10 dp in pixels, truncated by toInt. At density 3.0 it is 30. At
        // density 2.75 it is 27.5, which truncates to 27.
        avoidNavigationBar(
            binding.deleteAccountBtn,
            (10 * DisplayUtils.getDisplayMetrics().density).toInt()
        )

        // The customer entry is shown and clickable only in the China area; every other area hides
        // it.
        if (AppConfig.area == Area.CHINA) {
            binding.customerEntry.visibility = View.VISIBLE
            binding.customerEntry.setOnClickListener(CustomerDialogClickListener(this@ProfileFragment))
        } else {
            binding.customerEntry.visibility = View.GONE
        }
    }
}
