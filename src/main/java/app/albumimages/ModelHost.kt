/*
 * Declares what an album-images host must supply: an optional panel, a reset request for a
 * fragment, and sharing chosen image IDs through an activity-result launcher.
 */
package app.albumimages

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.beltavia.fragment.BaseFragment

interface ModelHost {
    fun getPanel(): ModelPanel?

    fun onResetRequested(fragment: BaseFragment)

    fun shareToMiniProgram(
        fragment: BaseFragment,
        imageIds: List<String>,
        source: String?,
        imageSize: Int,
        launcher: ActivityResultLauncher<Intent>
    )
}
