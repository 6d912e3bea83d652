/*
 * Closes the clip fragment with result code 1 on click.
 */
package app.profile.avatar

import android.view.View
import app.account.finishWithResult
import com.beltavia.profile.avatar.ClipAvatarFragment

/**
 * 关闭页面监听器
 */
class ClipAvatarCloseListener(
    private val fragment: ClipAvatarFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // ModifyAvatarResultListener treats code 1 as a request to reopen the photo picker.
        fragment.finishWithResult(1)
    }
}
