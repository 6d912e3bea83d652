/*
 * Starts the avatar upload from the clip fragment when clicked.
 */
package app.profile.avatar

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.beltavia.profile.avatar.ClipAvatarFragment
import kotlinx.coroutines.launch

/**
 * 裁剪头像页面的点击监听器
 */
class ClipAvatarClickListener(
    private val fragment: ClipAvatarFragment,
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // The coroutine is tied to the fragment's lifecycle, so destroying the fragment cancels
        // the upload.
        fragment.lifecycleScope.launch {
            // 保存裁剪后的头像
            uploadAvatar(fragment)
        }
    }
}
