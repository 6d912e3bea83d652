/*
 * Bundles the views of an upload photos screen with a ConstraintLayout root. An anchor photo view,
 * an upload photos view, four text views and two dividers are kept in final fields, while the
 * label text passed to the constructor is dropped. Code holding the binding reaches each view
 * through its field and attaches the screen via getRoot.
 */
package app.photos.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavia.select.photos.main.views.AnchorPhotoView;
import com.beltavia.select.photos.main.views.UploadPhotosView;

public final class UploadPhotosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnchorPhotoView anchorPhotoView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final UploadPhotosView uploadPhotosView;

  public UploadPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorPhotoView anchorPhotoView, @NonNull View bottomDivider,
      @NonNull TextView hintText, @NonNull TextView labelText, @NonNull TextView subtitleText,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView tipText,
      @NonNull UploadPhotosView uploadPhotosView) {
    // Views without a field are accepted but not kept.
    this.rootView = rootView;
    this.anchorPhotoView = anchorPhotoView;
    // bottomDivider and divider are separate views, passed third and seventh. Swapping these two
    // arguments swaps which view each field points to.
    this.bottomDivider = bottomDivider;
    this.divider = divider;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tipText = tipText;
    this.uploadPhotosView = uploadPhotosView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
