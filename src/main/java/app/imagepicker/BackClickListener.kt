/*
 * Forwards a click on the back control to the picker fragment's finish method.
 */
package app.imagepicker

import android.view.View
import com.beltavia.select.photos.picker.ImagePickerFragment

class BackClickListener(private val fragment: ImagePickerFragment) : View.OnClickListener {

  override fun onClick(view: View?) {
    fragment.finish()
  }
}
