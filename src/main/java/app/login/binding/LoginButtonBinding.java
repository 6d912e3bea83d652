/*
 * Holds the login button layout's root, a description TextView and a LoginBtn. There is no bind
 * method, so callers build it through the constructor, which stores the second argument as
 * agreementDescView and the third as loginBtn.
 */
package app.login.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.beltavia.login.ui.LoginBtn;

public final class LoginButtonBinding implements ViewBinding {
  public LoginButtonBinding(@NonNull View root, @NonNull TextView itemTimeView,
      @NonNull LoginBtn itemTitleView) {
    this.root = root;
    this.agreementDescView = itemTimeView;
    this.loginBtn = itemTitleView;
  }

  @Override
  public @NonNull
  View getRoot() {
    return root;
  }

  @NonNull
  public final View root;

  @NonNull
  public final TextView agreementDescView;

  @NonNull
  public final LoginBtn loginBtn;
}
