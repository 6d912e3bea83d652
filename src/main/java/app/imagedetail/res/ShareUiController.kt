/*
 * Contract for the share-guide UI: attachView binds a fragment's guide views, detachView releases
 * them, and handleOperation returns whether it took an emoji action.
 */
package app.imagedetail.res

import android.view.View
import app.imagedetail.databinding.ShareGuideBinding
import com.beltavia.fragment.BaseFragment
import images.pick.state.PickAction

public interface ShareUiController {
    public abstract fun attachView(fragment: BaseFragment, binding: ShareGuideBinding, isEmoji: Boolean, onNewViewAdded: (View) -> Unit)

    public abstract fun detachView()

    public abstract fun handleOperation(fragment: BaseFragment, op: PickAction.ShowEmojiAction): Boolean
}
