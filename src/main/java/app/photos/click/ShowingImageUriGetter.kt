/*
 * Returns the showingImageUri of an UploadPhotosItemView, or null for any other kind of view.
 */
package app.photos.click

import android.view.View
import com.beltavia.select.photos.main.views.UploadPhotosItemView

object ShowingImageUriGetter: (View) -> String? {

  override fun invoke(view: View): String? {
    return (view as? UploadPhotosItemView)?.showingImageUri
  }
}
