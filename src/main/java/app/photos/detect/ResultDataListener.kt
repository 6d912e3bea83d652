/*
 * Activity-result callback that calls onShown on every handler, then reports RESULT_OK with the
 * result's data to the fragment, whatever code actually came back.
 */
package app.photos.detect

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.beltavia.select.photos.main.UploadPhotosFragment

internal class ResultDataListener(
  private val fragment: UploadPhotosFragment,
) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    fragment.handlers.forEach {
      it.onShown()
    }
    fragment.reportResult(Activity.RESULT_OK, result.data)
  }
}
