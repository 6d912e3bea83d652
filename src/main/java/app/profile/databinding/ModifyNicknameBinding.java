/*
 * Holds the nickname editing page's views. bind(View) casts the given root to ConstraintLayout,
 * then finds the input, save button and close button by ID through require, which fails fast with
 * the resource name when one is absent. After bind the final fields avatarView, nicknameInput and
 * prefixView stay null because bind passes null for them.
 */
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

  /** The nickname popup's views, set by {@link #bind(View)} from iht_modify_nickname. */
  public EditText nicknameView;

  public TextView saveBtn;

  public View closeBtn;

  /** Binds iht_modify_nickname: the popup page looks up its input, save and close views here. */
  public static ModifyNicknameBinding bind(View view) {
    // Throws ClassCastException if the root isn't a ConstraintLayout.
    ModifyNicknameBinding binding = new ModifyNicknameBinding((ConstraintLayout) view, null, null,
        null, null, null, null, null);
    binding.nicknameView = require(view, app.profile.ViewIds.nicknameView);
    binding.saveBtn = require(view, app.profile.ViewIds.saveBtn);
    binding.closeBtn = require(view, app.profile.ViewIds.closeBtn);
    return binding;
  }

  private static <T extends View> T require(View view, int id) {
    // T is inferred from the assignment target, so a view of the wrong class fails with
    // ClassCastException at the assignment in bind, not here.
    T found = view.findViewById(id);
    if (found == null) {
      // getResourceName itself throws Resources.NotFoundException if the ID isn't a known
      // resource.
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    return found;
  }

  /**
   * Stores only the root, avatar, input and prefix references given; nicknameView, saveBtn and
   * closeBtn are left for bind to set.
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
