/*
 * Handles a tap on one gender cell: it reports a click event with that gender's name, then hands
 * back RESULT_OK with the name under the "selected_gender" extra.
 */
package app.photos.gender

import android.app.Activity
import android.content.Intent
import android.view.View
import com.beltavia.select.photos.gender.Gender
import com.beltavia.select.photos.gender.GenderSelectFragment

class GenderClickListener(private val fragment: GenderSelectFragment, private val gender: Gender) : View.OnClickListener {

    override fun onClick(p: View?) {
        fragment.reportEvent("/click/GenderDialog/Cell", gender.genderName)
        val intent = Intent().also {
            it.putExtra("selected_gender", gender.genderName)
        }
        fragment.reportResult(Activity.RESULT_OK, intent)
    }

}
