/*
 * On click, asks the view model to load the folders again.
 */
package app.imagepicker

import android.view.View
import com.beltavia.select.photos.picker.ImagePickerFragment

class PickerActionClickListener(private val fragment: ImagePickerFragment) : View.OnClickListener {
  
  override fun onClick(view: View?) {
    fragment.viewModel.loadFolders()
  }
}
