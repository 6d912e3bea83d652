/*
 * On click, asks for the Notify permission group and hands the outcome to PermissionResultLambda.
 */
package app.wait.generate

import android.view.View
import permission.PermissionGroup
import com.beltavia.wait.WaitGenerateFragment

class GeneratePermissionClickListener(private val fragment: WaitGenerateFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.permissionHelper.requestPermission(
            PermissionGroup.Notify,
            PermissionResultLambda(fragment)
        )
    }
}
