/*
 * Holds references to the avatar crop page's views: root layout, hint and title text, the
 * CropImageView and a progress bar. The constructor only stores what it is given and does no
 * lookup, so every reference is exactly the object passed in, null included.
 */
package app.profile.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

public final class CropAvatarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView hintView;

  public final CropImageView cropImageView;

  public final TextView titleView;

  public final ProgressBar progressBar;

  public CropAvatarBinding(ConstraintLayout rootView, TextView hintView, CropImageView cropImageView,
      TextView titleView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.hintView = hintView;
    this.cropImageView = cropImageView;
    this.titleView = titleView;
    this.progressBar = progressBar;
  }

  /**
   * The root is the ConstraintLayout passed as rootView.
   */
  @Override
  public View getRoot() {
    return this.rootView;
  }
}
