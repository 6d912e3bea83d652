/*
 * Keeps a plain View root with a bottom view, an image, a divider, a title and an
 * UploadPhotosContentView. All six are passed in and stored in final fields, and getRoot returns
 * the root.
 */
package app.photos.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavia.select.photos.main.views.UploadPhotosContentView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UploadFooterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UploadPhotosContentView uploadContent;

  /**
   * The image view comes third and the divider fourth in the argument list, the reverse of their
   * field order. Callers must pass them in this order.
   */
  public UploadFooterBinding(@NonNull View rootView, @NonNull View bottomView,
      @NonNull ImageView imageView, @NonNull View divider, @NonNull TextView titleText,
      @NonNull UploadPhotosContentView uploadContent) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.divider = divider;
    this.imageView = imageView;
    this.titleText = titleText;
    this.uploadContent = uploadContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
