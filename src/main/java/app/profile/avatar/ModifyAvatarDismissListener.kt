/*
 * Click handler that closes the avatar upload popup by finishing its fragment.
 */
package app.profile.avatar

import android.view.View
import com.beltavia.profile.avatar.ModifyAvatarFragment

/**
 * 关闭弹出的上传头像窗口监听器
 */
class ModifyAvatarDismissListener(
    private val fragment: ModifyAvatarFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.finish()
    }
}
