package app.imagedetail

import android.view.View
import com.beltavia.generated.images.detail.ImageDetailFragment

/** Back icon: closes the detail page the way Back does, handing the remaining image count back. */
internal class BackClickListener(
    private val fragment: ImageDetailFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.isActive()
    }
}
