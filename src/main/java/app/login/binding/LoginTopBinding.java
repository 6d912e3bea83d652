/*
 * Binds the login header: bind finds descView and iconView under the given root by ID and passes
 * them to the constructor, which keeps the root for getRoot.
 */
package app.login.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoginTopBinding implements ViewBinding {
  /**
   * The third argument becomes iconView, whatever its parameter name says.
   */
  public LoginTopBinding(@NonNull View root, @NonNull TextView descView, @NonNull ImageView titleView) {
    this.root = root;
    this.descView = descView;
    this.iconView = titleView;
  }

  @NonNull
  public static LoginTopBinding bind(@NonNull View rootView) {
    return new LoginTopBinding(rootView, rootView.findViewById(app.login.LoginIds.descView),
        rootView.findViewById(app.login.LoginIds.iconView));
  }

  @Override
  public @NonNull View getRoot() {
    return root;
  }

  @NonNull
  public final View root;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView iconView;
}
