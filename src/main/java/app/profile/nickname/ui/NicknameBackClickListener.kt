/*
 * Click handler that passes Activity.RESULT_CANCELED to dismissWithResult on its
 * ModifyNicknameFragment, ignoring the clicked view.
 */
package app.profile.nickname.ui

import android.app.Activity
import app.account.dismissWithResult
import com.beltavia.profile.nickname.ModifyNicknameFragment

internal class NicknameBackClickListener(private val fragment: ModifyNicknameFragment) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        fragment.dismissWithResult(Activity.RESULT_CANCELED)
    }
}
