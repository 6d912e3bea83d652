/*
 * Hides the share guide's root view on click, then runs MarkEmojiGuideShownLambda with the given
 * Boolean preference key in the fragment's lifecycle scope.
 */
package app.imagedetail.guide

import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.lifecycleScope
import app.imagedetail.guide.binding.ShareGuideHolder
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.launch

public class ShareRootHideListener(
    public val holder: ShareGuideHolder,
    public val fragment: BaseFragment,
    public val key: Preferences.Key<Boolean>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val root = holder.root
        // The view is hidden straight away, before the coroutine starts.
        root.visibility = View.GONE
        fragment.lifecycleScope.launch {
            MarkEmojiGuideShownLambda(key).invoke(this)
        }
    }
}
