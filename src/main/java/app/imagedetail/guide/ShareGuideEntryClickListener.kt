package app.imagedetail.guide

import android.view.View
import app.router.Router
import com.beltavia.fragment.BaseFragment
import com.beltavia.router.TransitionAnimStyle

/** A click on the guide entry opens the emoji-share guide. */
internal class ShareGuideEntryClickListener(
    private val fragment: BaseFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        Router.startFromFragment(fragment, EmojiShareUiController.GUIDE_URI, animStyle = TransitionAnimStyle.NONE.styleValue)
    }
}
