/*
 * Closes the delete-account activity whenever the attached view is clicked.
 */
package app.profile.account

import android.view.View
import com.beltavia.profile.account.DeleteAccountActivity

/**
 * 关闭页面监听器
 */
class CloseActivityClickListener(
    private val activity: DeleteAccountActivity,
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so every click finishes the activity.
     */
    override fun onClick(v: View?) = activity.finish()
}
