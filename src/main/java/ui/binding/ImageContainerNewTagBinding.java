/*
 * Binds a ConstraintLayout-rooted item with an image container, a new-tag text, an op image and a
 * style name text. bind casts the root, then checks six child IDs in a fixed order: guide1View,
 * guide2View, imageContainer, newTagView, opView, styleNameView. The first absent one breaks out
 * of the labelled block and is named in the thrown NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.style.select.IdRes;

import com.beltavia.business.ui.IhtImageContainer;

public final class ImageContainerNewTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IhtImageContainer imageContainer;

  @NonNull
  public final TextView newTagView;

  @NonNull
  public final ImageView opView;

  @NonNull
  public final TextView styleNameView;

  public ImageContainerNewTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull View guide1View, @NonNull View guide2View,
      @NonNull IhtImageContainer imageContainer, @NonNull TextView newTagView,
      @NonNull ImageView opView, @NonNull TextView styleNameView) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.newTagView = newTagView;
    this.opView = opView;
    this.styleNameView = styleNameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageContainerNewTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // Guide lookups come first, so a layout lacking guide1View fails here before the image
      // container is even checked.
      id = IdRes.guide1View;
      View guide1View = rootView.findViewById(id);
      if (guide1View == null) {
        break missingId;
      }

      id = IdRes.guide2View;
      View guide2View = rootView.findViewById(id);
      if (guide2View == null) {
        break missingId;
      }

      id = IdRes.imageContainer;
      IhtImageContainer imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      // Order decides the message: if both newTagView and opView are absent, id still holds
      // IdRes.newTagView when the break fires, so that is the name reported.
      id = IdRes.newTagView;
      TextView newTagView = rootView.findViewById(id);
      if (newTagView == null) {
        break missingId;
      }

      id = IdRes.opView;
      ImageView opView = rootView.findViewById(id);
      if (opView == null) {
        break missingId;
      }

      id = IdRes.styleNameView;
      TextView styleNameView = rootView.findViewById(id);
      if (styleNameView == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as rootLayout; the remaining constructor
      // slots follow the lookup order.
      return new ImageContainerNewTagBinding((ConstraintLayout) rootView, rootView_, guide1View,
          guide2View, imageContainer, newTagView, opView, styleNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
