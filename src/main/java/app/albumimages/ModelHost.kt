package app.albumimages

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.beltavia.fragment.BaseFragment

interface ModelHost {
    /**
     * The result is nullable, so callers must check it before use.
     */
    fun getPanel(): ModelPanel?

    fun onResetRequested(fragment: BaseFragment)

    fun requestPermissions(
        fragment: BaseFragment,
        permissions: List<String>,
        tip: String?,
        requestCode: Int,
        intent: ActivityResultLauncher<Intent>
    )
}
