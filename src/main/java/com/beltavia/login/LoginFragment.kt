/*
 * Shows the login bottom sheet and reacts to the outcome of a login. inflateContent inflates the
 * content stub and builds the binding, and onViewCreated then reads that binding, so that order is
 * required. One collector turns login results into toasts, a routed second page or closing the
 * sheet, and two more map loading events onto a progress dialog and onto the agreement text's
 * selected state. The agreement text gets privacy policy and terms links, and hiding the sheet
 * finishes the fragment.
 */
package com.beltavia.login

import app.account.formatLinks
import app.account.avoidNavigationBar
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.collection.arrayMapOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.context.AppContextHolder
import app.common.resource.ResourceUtils
import app.text.link.LinkTouchMovement
import app.tutor.res.ColorRes
import app.common.ui.toast.ToastDeduper
import app.config.UrlConfig
import app.login.AgreementClickableSpan
import app.login.LoginIds
import app.login.LoginLayouts
import app.login.LoginResultHandler
import app.login.LoginStrings
import app.login.LoginViewModel
import app.login.ViewFactoryHolder
import app.login.binding.LoginDialogBinding
import app.login.route.LoginRoute
import app.login.route.PageEvent
import app.router.Router
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.beltavia.fragment.BottomPopupFragment
import kotlinx.coroutines.launch

/**
 * 登录弹框
 */
class LoginFragment : BottomPopupFragment() {
    /**
     * Assigned only in inflateContent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoginDialogBinding
    /**
     * Stays null when the view factory is absent or returns null, and the loading collector then
     * does nothing.
     */
    private var agreementText: TextView? = null

    val viewModel by lazy {
        LoginViewModel()
    }

    /**
     * Registered as a field initializer, so it runs before the fragment is created, as the
     * Activity Result API requires; results go to LoginResultHandler.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultHandler(this)
    )

    companion object {
        private const val defaultIndex = 0
    }

    override fun inflateContent(contentViewStub: ViewStub): View {
        contentViewStub.layoutResource = LoginLayouts.iht_login_content_container
        val root = contentViewStub.inflate()

        // Holds the last ID looked up, so the error names the first view not found; if
        // bottomContainer is found but topBtn is not, the message names topBtn.
        var missingId = LoginIds.bottomContainer
        val bottomContainer = root.findViewById<ConstraintLayout>(missingId)
        if (bottomContainer != null) {
            missingId = LoginIds.topBtn
            val topBtn = root.findViewById<View>(missingId)
            if (topBtn != null) {
                // A root that is not a CoordinatorLayout throws ClassCastException here.
                binding = LoginDialogBinding(
                    root as CoordinatorLayout,
                    bottomContainer,
                    topBtn,
                )
                return root
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the fragment's scope, not the view's, so results are still handled while the
        // fragment is stopped, until it is destroyed.
        lifecycleScope.launch {
            viewModel.loginResult.collect { result ->
                if (result is LoginRoute.EmptyRoute) {
                    ToastDeduper.showAppToastOnce(ResourceUtils.getString(LoginStrings.iht_login_login_failed_toast))
                    return@collect
                }

                if (result is LoginRoute.TargetRoute) {
                    //二次跳转
                    Router.startFromFragment(
                        this@LoginFragment,
                        "iht://${result.targetPath}",
                        loginLauncher
                    )
                    return@collect
                }

                // Each ExitRoute is a new instance, so a repeated exit is still emitted. Any other
                // result is ignored.
                if (result is LoginRoute.ExitRoute) {
                    ToastDeduper.showAppToastOnce(ResourceUtils.getString(LoginStrings.iht_login_login_success_toast))
                    finish()
                    return@collect
                }
            }
        }

        //加载状态
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it is
            // started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    when (uiState) {
                        PageEvent.HideLoading -> dismissLoading()
                        PageEvent.ShowLoading -> showLoading(ResourceUtils.getString(LoginStrings.iht_progress_login))
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // While loading is true the agreement text is selected.
                viewModel.loading.collect { loading ->
                    agreementText?.isSelected = loading
                }
            }
        }

        //协议描述信息
        val contentContainer = binding.bottomContainer
        // If the factory or its view is null, apply is skipped, and no links or navigation bar
        // offset are set.
        val view =
            ViewFactoryHolder.factory?.createView(contentContainer, viewModel)?.apply {
                //处理文本内富文本超链接点击
                movementMethod = LinkTouchMovement.instance
                val textPolicy = ResourceUtils.getString(LoginStrings.iht_login_agreement_policy)
                val strPolicy = ResourceUtils.getString(LoginStrings.iht_login_agreement_policy_param)

                val textTerms = ResourceUtils.getString(LoginStrings.iht_login_agreement_terms)
                val strTerms = ResourceUtils.getString(LoginStrings.iht_login_agreement_terms_param)
                // Each key is a placeholder argument, and its value pairs the display text with
                // the span that opens the matching URL; formatLinks receives the format string and
                // this map.
                val linkActions = arrayMapOf(
                    strPolicy to Pair(
                        textPolicy,
                        createLinkSpan(
                            this@LoginFragment, UrlConfig.privacyPolicyUrl
                        )
                    ),
                    strTerms to Pair(
                        textTerms,
                        createLinkSpan(
                            this@LoginFragment, UrlConfig.termsUrl
                        )
                    ),
                )
                text = formatLinks(
                    ResourceUtils.getString(LoginStrings.iht_login_agreement_desc_format),
                    linkActions
                )

                // The offset is 30 dp in pixels, truncated by toInt; at density 2.75 it gives
                // 82.5, which becomes 82.
                avoidNavigationBar(this, (30 * Resources.getSystem().displayMetrics.density).toInt())
            }
        agreementText = view

        //弹框被隐藏时销毁弹框
        val bottomSheet = binding.bottomContainer
        // from throws IllegalArgumentException unless bottomContainer's layout params carry a
        // BottomSheetBehavior inside the CoordinatorLayout.
        BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet0: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet0: View, newState: Int) {
                // Only the hidden state finishes; dragging, collapsing or expanding leave the
                // fragment open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    finish()
                }
            }
        })
    }

    /**
     * The default colors are computed on each call that omits them, which both call sites do.
     */
    private fun createLinkSpan(
        fragment: LoginFragment,
        url: String,
        @ColorInt
        underlineColor: Int =
            ResourcesCompat.getColor(
                AppContextHolder.instance.resources, ColorRes.tutor_color_std_C010, null
            ),
        @ColorInt
        pressedColor: Int = Color.parseColor("#C0222222"),
        @ColorInt
        pressedTextBgColor: Int = Color.parseColor("#222222")
    ) = AgreementClickableSpan(
        underlineColor, pressedColor, pressedTextBgColor, fragment, url
    )
}
