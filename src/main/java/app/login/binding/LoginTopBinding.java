package app.login.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoginTopBinding implements ViewBinding {
  /**
   * By position, the second argument becomes titleView and the third becomes iconView, whatever
   * the parameter names say.
   */
  public LoginTopBinding(@NonNull View root, @NonNull TextView descView, @NonNull ImageView titleView) {
    this.root = root;
    this.titleView = descView;
    this.iconView = titleView;
  }

  @Override
  public @NonNull View getRoot() {
    return root;
  }

  @NonNull
  public final View root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;
}
