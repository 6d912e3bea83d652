package permission

import androidx.activity.result.ActivityResultCallback
import com.beltavia.permission.PermissionHelper
import com.beltavia.permission.PermissionResult

class PermissionResultListener(
    private val helper: PermissionHelper,
): ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>>{

    override fun onActivityResult(result: Map<String, Boolean>) {
        // all() is true on an empty map, so an empty result is checked first and reports DENIED.
        val granted = result.isNotEmpty() && result.values.all {
            it
        }
        helper.resultCallback?.invoke(if (granted){
            PermissionResult.GRANTED
        }else{
            PermissionResult.DENIED
        })
        // Cleared after use so each request's callback fires at most once.
        helper.resultCallback = null
    }

}
