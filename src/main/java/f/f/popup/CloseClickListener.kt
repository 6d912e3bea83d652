/*
 * Click listener that closes the bottom popup fragment by calling finish on it.
 */
package f.f.popup

import android.view.View
import com.beltavia.fragment.BottomPopupFragment

public class CloseClickListener(
    public val fragment: BottomPopupFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.finish()
    }
}
