/*
 * Binds a ConstraintLayout-rooted item with an image container, an op image and a style name text.
 * bind casts the root, then checks five child IDs in order: guide1View, guide2View,
 * imageContainer, opView, styleNameView. It breaks out of the labelled block at the first absent
 * one and names it in the thrown NullPointerException.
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

public final class ImageContainerStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IhtImageContainer imageContainer;

  @NonNull
  public final ImageView opView;

  @NonNull
  public final TextView styleNameView;

  public ImageContainerStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull View guide1View, @NonNull View guide2View,
      @NonNull IhtImageContainer imageContainer, @NonNull ImageView opView,
      @NonNull TextView styleNameView) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.opView = opView;
    this.styleNameView = styleNameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageContainerStyleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any ID is
      // checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      // Assigning the found view to IhtImageContainer casts it, so a view of another class under
      // this ID throws ClassCastException instead of the missing-view error.
      id = IdRes.imageContainer;
      IhtImageContainer imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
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

      // This is reached only when all five lookups returned non-null; the root goes in twice, as
      // rootView and as rootLayout.
      return new ImageContainerStyleBinding((ConstraintLayout) rootView, rootView_, guide1View,
          guide2View, imageContainer, opView, styleNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
