package app.profile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ModifyNicknameBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView avatarView;

  public final EditText nicknameInput;

  public final TextView prefixView;

  /**
   * Arguments are positional: nicknameInput is the fifth and prefixView the seventh, so passing
   * views in field order would bind the wrong ones.
   */
  public ModifyNicknameBinding(ConstraintLayout rootView, ImageView avatarView,
      ConstraintLayout contentContainer, View nicknameView, EditText nicknameInput,
      TextView descView, TextView prefixView, TextView customerEntry) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nicknameInput = nicknameInput;
    this.prefixView = prefixView;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }
}
