/*
 * Handles a returned activity result: RESULT_OK closes this fragment and passes the code on, while
 * code 1 reopens the photo picker.
 */
package app.profile.avatar

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.account.finishWithResult
import com.beltavia.profile.avatar.ModifyAvatarFragment

/**
 * 接收裁剪页面传递回来的数据
 */
class ModifyAvatarResultListener(
    private val fragment: ModifyAvatarFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Any other code, such as RESULT_CANCELED, is ignored and leaves the fragment open.
        when (result.resultCode) {
            // 裁剪完毕，关闭弹框
            Activity.RESULT_OK -> {
                // Passing 0, 0 suppresses the transition animation.
                fragment.activity?.overridePendingTransition(0, 0)
                fragment.finishWithResult(result.resultCode)
            }

            // 尝试重新选择头像
            1 -> fragment.launchPhotoPicker()
        }
    }
}
