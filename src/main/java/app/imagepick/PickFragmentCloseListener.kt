/*
 * Click listener that passes each click on its view to the fragment's isActive call.
 */
package app.imagepick

import android.view.View
import com.beltavia.generated.images.pick.GeneratedImagesPickFragment

class PickFragmentCloseListener(private val fragment: GeneratedImagesPickFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.isActive()
    }
}
