/*
 * Fallback LauncherBinder whose bindLauncher returns Unit and leaves the fragment, bundle and
 * result launcher it receives untouched.
 */
package app.common.paging

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.beltavia.fragment.BaseFragment

class DefaultLauncherBinder : LauncherBinder {
    override fun bindLauncher(
        fragment: BaseFragment,
        bundle: Bundle?,
        launcher: ActivityResultLauncher<Intent>,
    ) = Unit
}
