/*
 * Binds a ConstraintLayout-rooted view holding an image container and a style name text. bind
 * casts the root first, then looks up the two children by IdRes constant; the first absent child
 * stops the lookups and its resource name goes into the exception.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.style.select.IdRes;

import com.beltavia.business.ui.IhtImageContainer;

public final class ImageContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IhtImageContainer imageContainer;

  @NonNull
  public final TextView styleNameView;

  public ImageContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull IhtImageContainer imageContainer,
      @NonNull TextView styleNameView) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.styleNameView = styleNameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class throws ClassCastException
      // even when both children exist; the same object also fills the rootLayout slot.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = IdRes.imageContainer;
      // Assigning to IhtImageContainer casts the found view, so a view of another class under this
      // ID throws ClassCastException rather than reaching the null check.
      IhtImageContainer imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = IdRes.styleNameView;
      TextView styleNameView = rootView.findViewById(id);
      if (styleNameView == null) {
        break missingId;
      }

      return new ImageContainerBinding((ConstraintLayout) rootView, rootView_, imageContainer,
          styleNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
