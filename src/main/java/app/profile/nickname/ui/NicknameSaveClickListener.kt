/*
 * Click handler that forwards every click to the fragment's saveNickname, ignoring the clicked
 * view.
 */
package app.profile.nickname.ui

import com.beltavia.profile.nickname.ModifyNicknameFragment

internal class NicknameSaveClickListener(private val fragment: ModifyNicknameFragment) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        fragment.saveNickname()
    }
}
