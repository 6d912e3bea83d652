/*
 * Click handler that asks the avatar fragment to launch its photo picker.
 */
package app.profile.avatar

import android.view.View
import com.beltavia.profile.avatar.ModifyAvatarFragment

/**
 * 选择确认后启动系统相册的操作
 */
class ModifyAvatarConfirmListener(
    private val fragment: ModifyAvatarFragment,
) : View.OnClickListener {

    override fun onClick(p0: View?) = fragment.launchPhotoPicker()
}
