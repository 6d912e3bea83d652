/*
 * Gives typed access to the views of one inflated layout. The constructor takes eight views and
 * stores six of them in final fields. getRoot returns the root so the binding can be attached
 * wherever a plain View is expected.
 */
package app.photos.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView titleText;

  public IconGridBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView titleText2) {
    // Views without a field are accepted but not kept.
    this.rootView = rootView;
    // Some field names differ from their parameter names: the argument iconView is stored as
    // iconImage.
    this.iconImage = iconView;
    this.titleText = titleText;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
