/*
 * A pressable text span that opens its url through Router from the hosting login fragment when
 * tapped.
 */
package app.login

import android.view.View
import app.router.Router
import app.text.link.PressableSpan
import com.beltavia.login.LoginFragment

class AgreementClickableSpan(
    normalColor: Int,
    pressedBgColor: Int,
    pressedColor: Int,
    private val fragment: LoginFragment,
    private val url: String
) : PressableSpan(normalColor, pressedBgColor, pressedColor) {
    override fun onClick(widget: View) {
        Router.startFromFragment(fragment, url)
    }
}
