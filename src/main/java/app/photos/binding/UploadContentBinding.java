/*
 * Holds the views of an upload content layout. Nine views come into the constructor and eight are
 * kept in final fields. Seven getters then expose those fields again under other names, for code
 * that reaches the views by those names. getRoot returns the root view for attaching.
 */
package app.photos.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.beltavia.select.photos.main.views.UploadPhotosContentView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UploadContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  /**
   * There are two separate UploadPhotosContentView fields. The getters hand uploadContent out as
   * the beauty view and uploadPhotosView as the origin view, so keep the two apart when rewiring.
   */
  @NonNull
  public final UploadPhotosContentView uploadContent;

  @NonNull
  public final UploadPhotosContentView uploadPhotosView;

  public UploadContentBinding(@NonNull View rootView,
      @NonNull UploadPhotosContentView uploadContent, @NonNull LinearLayout container,
      @NonNull View divider, @NonNull ImageView coverImage,
      @NonNull LottieAnimationView animationView, @NonNull TextView titleText,
      @NonNull UploadPhotosContentView uploadPhotosView, @NonNull ImageView iconImage) {
    // Views without a field are accepted but not kept.
    this.rootView = rootView;
    this.animationView = animationView;
    this.container = container;
    this.coverImage = coverImage;
    this.divider = divider;
    this.iconImage = iconImage;
    this.uploadContent = uploadContent;
    this.uploadPhotosView = uploadPhotosView;
  }

  /* The fields under the ids of iht_anchor_photo_view, the names AnchorPhotoView reads. */
  @NonNull public UploadPhotosContentView getBeautyView() { return uploadContent; }
  /**
   * The aliases hold no views of their own. Changing a field assignment in the constructor also
   * changes what the matching alias returns.
   */
  @NonNull public LinearLayout getBottomView() { return container; }
  @NonNull public View getCoverView() { return divider; }
  @NonNull public ImageView getDefaultView() { return coverImage; }
  @NonNull public LottieAnimationView getLoadingBeautyAnimView() { return animationView; }
  @NonNull public UploadPhotosContentView getOriginView() { return uploadPhotosView; }
  @NonNull public ImageView getPrefixView() { return iconImage; }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
