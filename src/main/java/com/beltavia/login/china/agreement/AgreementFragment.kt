/*
 * Shows the login agreement as a bottom popup, with tappable privacy policy and terms links and
 * agree and dismiss buttons. inflateContent fills the stub and stores the binding. onViewCreated
 * then wires the click listeners and the link text through that binding, so it relies on
 * inflateContent having run first. Each link comes from createLinkSpan, which ties a span to this
 * fragment and one URL from UrlConfig.
 */
package com.beltavia.login.china.agreement

import app.account.formatLinks
import app.account.avoidNavigationBar
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.collection.arrayMapOf
import androidx.core.content.res.ResourcesCompat
import app.context.AppContextHolder
import app.common.resource.ResourceUtils
import app.text.link.LinkTouchMovement
import app.config.UrlConfig
import com.beltavia.fragment.BottomPopupFragment
import app.login.LoginLayouts
import app.login.LoginStrings
import app.login.agreement.popup.AgreementLinkSpan
import app.login.agreement.popup.PopupAgreeClickListener
import app.login.agreement.popup.PopupCloseClickListener
import app.login.agreement.popup.PopupDismissClickListener
import app.login.binding.AgreementDialogBinding
import app.tutor.res.ColorRes

class AgreementFragment : BottomPopupFragment() {
    /**
     * This is assigned only in inflateContent. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AgreementDialogBinding

    override fun inflateContent(contentViewStub: ViewStub): View {
        contentViewStub.layoutResource = LoginLayouts.iht_agreement_dialog
        val inflateView = contentViewStub.inflate()

        binding = AgreementDialogBinding.bind(inflateView)

        return inflateView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A click on the content root that no child consumes goes to the close listener.
        binding.root.setOnClickListener(PopupCloseClickListener(this))
        binding.positiveBtn.setOnClickListener(PopupAgreeClickListener(this))
        binding.negativeBtn.setOnClickListener(PopupDismissClickListener(this))

        binding.agreementDescView.run {
            // This movement method is set so that touches on the link spans reach them. Otherwise
            // the text would only display the links.
            movementMethod = LinkTouchMovement.getInstance()
            // Each map key is a placeholder string from LoginStrings. Its value pairs the visible
            // link text with the span that opens that URL.
            text = formatLinks(
                ResourceUtils.getString(LoginStrings.iht_agreement_dialog_desc_format),
                arrayMapOf(
                    ResourceUtils.getString(LoginStrings.iht_login_agreement_policy_param) to (ResourceUtils.getString(LoginStrings.iht_login_agreement_policy) to
                            createLinkSpan(this@AgreementFragment, UrlConfig.privacyPolicyUrl)),

                    ResourceUtils.getString(LoginStrings.iht_login_agreement_terms_param) to (ResourceUtils.getString(LoginStrings.iht_login_agreement_terms) to
                            createLinkSpan(this@AgreementFragment, UrlConfig.termsUrl))
                )
            )
        }

        // The offset is 30 dp turned into pixels with the system density. For example, at density
        // 3.0 it is 90 px.
        avoidNavigationBar(binding.positiveBtn, (30 * Resources.getSystem().displayMetrics.density).toInt())
    }

    companion object {
        const val DEFAULT_FLAGS2 = 0

        /**
         * The default colours are the theme colour C010 for normal text and opaque #238CFF for
         * links. The pressed background is the same blue with alpha C0, which is 192 of 255, about
         * 75% opaque.
         */
        fun createLinkSpan(
            fragment: AgreementFragment,
            url: String,
            normalColor: Int = ResourcesCompat.getColor(AppContextHolder.instance.resources, ColorRes.tutor_color_std_C010, null),
            linkColor: Int = Color.parseColor("#238CFF"),
            pressedBgColor: Int = Color.parseColor("#C0238CFF")
        ) = AgreementLinkSpan(
            normalColor,
            linkColor,
            pressedBgColor,
            fragment,
            url
        )
    }
}
