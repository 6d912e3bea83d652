package app.profile.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The delete-account page's binding as that page builds it, by the names of the views it looks up
 * in `iht_delete_account_page`.
 */
fun ProfileHeaderBinding(
    rootView: ConstraintLayout,
    contentLayout: ConstraintLayout,
    backIconView: ImageView,
    deleteAccountBtn: TextView,
    statusBarPaddingView: View,
    titleView: TextView,
    warningDesc1View: TextView,
    warningDesc2View: TextView,
    warningTitleView: TextView,
): ProfileHeaderBinding = ProfileHeaderBinding(
    rootView, backIconView, titleView, contentLayout, statusBarPaddingView,
    warningTitleView, warningDesc1View, warningDesc2View, deleteAccountBtn,
).also {
    it.backIconView = backIconView
    it.deleteAccountBtn = deleteAccountBtn
    it.contentLayout = contentLayout
    it.statusBarPaddingView = statusBarPaddingView
    it.titleView = titleView
    it.warningDesc1View = warningDesc1View
    it.warningDesc2View = warningDesc2View
    it.warningTitleView = warningTitleView
}
