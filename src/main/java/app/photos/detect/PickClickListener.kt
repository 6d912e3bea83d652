/*
 * Click listener whose click only calls isActive() on the fragment.
 */
package app.photos.detect

import android.view.View
import com.beltavia.select.photos.main.UploadPhotosFragment

class PickClickListener(
  private val fragment: UploadPhotosFragment,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    fragment.isActive()
  }
}
