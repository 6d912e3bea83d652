/*
 * Contract for associating an activity-result launcher and an optional Bundle with a fragment.
 */
package app.common.paging

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.beltavia.fragment.BaseFragment

interface LauncherBinder {
    fun bindLauncher(
        fragment: BaseFragment,
        bundle: Bundle?,
        launcher: ActivityResultLauncher<Intent>,
    )
}
