/*
 * Forwards any click on its view to the owner as a selection of the blind-box group type, with -1
 * as the first argument.
 */
package style.blindbox.ui

import android.view.View
import com.beltavia.select.styles.models.group.StyleGroupType

internal class BlindBoxGroupClickListener(val owner: BlindBoxGroupViewHolder): View.OnClickListener {
    override fun onClick(v: View) {
        owner.onGroupSelected(-1, StyleGroupType.BLIND_BOX_GROUP)
    }
}
