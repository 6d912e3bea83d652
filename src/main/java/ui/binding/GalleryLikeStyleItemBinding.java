/*
 * Inflates and binds one square gallery item. inflate always inflates without attaching, attaches
 * by hand if asked, then calls bind. bind checks each required child in turn through a labelled
 * block and uses the root view itself as the image slot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.style.select.IdRes;
import app.style.select.LayoutRes;

import com.beltavia.common.ui.layout.SquareFrameLayout;

public final class GalleryLikeStyleItemBinding implements ViewBinding {
  @NonNull
  public final SquareFrameLayout rootView;

  @NonNull
  public final View imageBgView;

  @NonNull
  public final ImageView imageContentView;

  public GalleryLikeStyleItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull TextView appNameView, @NonNull View imageBgView,
      @NonNull SquareFrameLayout imageSlotView, @NonNull ImageView imageContentView) {
    this.rootView = rootView;
    this.imageBgView = imageBgView;
    this.imageContentView = imageContentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryLikeStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root
    // while the caller keeps the attach choice. When attachToParent is true, parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutRes.iht_gallery_like_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryLikeStyleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    // Any break leaves the block with id still holding the ID that failed. For example, if
    // appNameView is found but imageBgView is not, the message names IdRes.imageBgView. Reaching
    // the return skips the throw.
    missingId: {
      id = IdRes.appNameView;
      TextView appNameView = rootView.findViewById(id);
      if (appNameView == null) {
        break missingId;
      }

      id = IdRes.imageBgView;
      View imageBgView = rootView.findViewById(id);
      if (imageBgView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a SquareFrameLayout throws
      // ClassCastException here, after the first two checks have passed.
      SquareFrameLayout imageSlotView = (SquareFrameLayout) rootView;

      id = IdRes.imageContentView;
      ImageView imageContentView = rootView.findViewById(id);
      if (imageContentView == null) {
        break missingId;
      }

      return new GalleryLikeStyleItemBinding((SquareFrameLayout) rootView, appNameView, imageBgView,
          imageSlotView, imageContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
