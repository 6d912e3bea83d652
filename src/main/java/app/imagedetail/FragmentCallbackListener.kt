/*
 * Activity-result callback that hides the fragment's loading indicator whenever any result
 * arrives, whatever its result code or data.
 */
package app.imagedetail

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.beltavia.generated.images.detail.ImageDetailFragment

/**
 * ActivityResult 回调：收到结果时调用 fragment 的 dismissLoading。
 *
 */
internal class FragmentCallbackListener(
    private val fragment: ImageDetailFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.dismissLoading()
    }
}
