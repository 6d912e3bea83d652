/*
 * Closes the style preview fragment through finishWithResult on any click of the view it is
 * attached to.
 */
package app.style.select.adapter

import android.view.View
import com.beltavia.select.styles.preview.StylePreviewFragment

internal class PreviewClickListener(val fragment: StylePreviewFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        StylePreviewFragment.finishWithResult(fragment)
    }

}
