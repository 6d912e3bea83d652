/*
 * Wraps the login dialog's CoordinatorLayout root and one ConstraintLayout. With no bind method,
 * callers look the views up themselves; the constructor stores its second argument as
 * bottomContainer.
 */
package app.login.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class LoginDialogBinding implements ViewBinding {
  public LoginDialogBinding(@NonNull CoordinatorLayout root,
      @NonNull ConstraintLayout topContainer, @NonNull View bottomView) {
    this.root = root;
    this.bottomContainer = topContainer;
  }

  @Override
  public @NonNull
  View getRoot() {
    return root;
  }

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ConstraintLayout bottomContainer;
}
