/*
 * Binds an already inflated profile page view: bind looks up each listed view by its ViewIds id
 * and passes them, with the root, to the constructor, so every field is set once and none is null.
 */
package app.core.profile.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.profile.ViewIds
import com.beltavia.common.ui.title.TitleBar

/** Binding of the profile page (iht_profile_fragment): the views that ProfileFragment looks up. */
class IhtProfileFragmentBinding(
    private val rootView: View,
    val titleBar: TitleBar,
    val statusBarPaddingView: View,
    val loginEntry: TextView,
    val policyEntry: View,
    val userTermsEntry: View,
    val customerEntry: View,
    val deleteAccountBtn: View,
    val debugInfoView: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): IhtProfileFragmentBinding {
            // Fails on the first missing id, naming it through getResourceName; T is inferred from
            // the constructor parameter each call fills.
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return IhtProfileFragmentBinding(
                view, find(ViewIds.titleBar), find(ViewIds.statusBarPaddingView), find(ViewIds.loginEntry),
                find(ViewIds.policyEntry), find(ViewIds.userTermsEntry), find(ViewIds.customerEntry),
                find(ViewIds.deleteAccountBtn), find(ViewIds.debugInfoView),
            )
        }
    }
}
