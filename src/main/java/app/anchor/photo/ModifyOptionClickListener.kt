/*
 * Handles a tap on one anchor-modify option: builds an empty intent carrying the option's desc
 * under "modify_anchor_option" and reports it to the fragment with RESULT_OK.
 */
package app.anchor.photo

import android.app.Activity
import android.content.Intent
import android.view.View
import com.beltavia.select.photos.main.anchor.ModifyAnchorOption
import com.beltavia.select.photos.main.anchor.ModifyAnchorOptionFragment

class ModifyOptionClickListener(
    private val fragment: ModifyAnchorOptionFragment,
    private val option: ModifyAnchorOption,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent()
            .putExtra("modify_anchor_option", option.desc)
        fragment.reportResult(Activity.RESULT_OK, intent)
    }
}
