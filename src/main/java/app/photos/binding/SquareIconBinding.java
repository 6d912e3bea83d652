/*
 * Holds the views of a layout whose root is a SquareFrameLayout: a title, an icon, an arrow image
 * and a divider. All are passed in and kept in final fields, and getRoot returns the root.
 */
package app.photos.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavia.common.ui.layout.SquareFrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SquareIconBinding implements ViewBinding {
  @NonNull
  public final SquareFrameLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  public SquareIconBinding(@NonNull SquareFrameLayout rootView, @NonNull View divider,
      @NonNull TextView titleText, @NonNull ImageView arrowImage, @NonNull ImageView iconImage) {
    // Every constructor argument has a matching field, so nothing passed here is discarded.
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.divider = divider;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
