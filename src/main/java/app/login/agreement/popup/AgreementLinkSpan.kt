/*
 * A pressable text span, drawn with the given normal and pressed colors through PressableSpan,
 * that opens its URL through the router from the agreement fragment when tapped.
 */
package app.login.agreement.popup

import android.view.View
import app.text.link.PressableSpan
import app.router.Router
import com.beltavia.login.china.agreement.AgreementFragment

class AgreementLinkSpan(
    normalColor: Int,
    pressedBgColor: Int,
    pressedColor: Int,
    private val fragment: AgreementFragment,
    private val url: String
) :
    PressableSpan(normalColor, pressedBgColor, pressedColor) {
    override fun onClick(widget: View) {
        Router.startFromFragment(
            fragment,
            url
        )
    }
}
