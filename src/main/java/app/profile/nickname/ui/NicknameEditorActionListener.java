/*
 * Forwards the soft keyboard's Done action from a text field to the nickname fragment's save step,
 * and ignores every other editor action.
 */
package app.profile.nickname.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.beltavia.profile.nickname.ModifyNicknameFragment;

public final class NicknameEditorActionListener implements TextView.OnEditorActionListener {
    public final ModifyNicknameFragment fragment;

    public NicknameEditorActionListener(ModifyNicknameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                fragment.saveNickname();
                break;
        }
        // Always returns false, so TextView's own handling of each action, Done included, still
        // runs after the save.
        return false;
    }
}
