package app.share.image.listener

import android.view.View
import com.beltavia.share.image.ShareImagesFragment

/** The cancel button closes the share popup. */
class DismissClickListener(private val fragment: ShareImagesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.finish()
    }
}
