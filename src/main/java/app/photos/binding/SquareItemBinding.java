/*
 * Gives final, typed references to a SquareFrameLayout root plus one image and two text views, all
 * supplied by the caller. getRoot returns that root so the item can be placed into a parent view.
 */
package app.photos.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavia.common.ui.layout.SquareFrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SquareItemBinding implements ViewBinding {
  @NonNull
  public final SquareFrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public SquareItemBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    // The argument order matches the field order here, and each parameter is assigned to the field
    // of the same name.
    this.rootView = rootView;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
