package app.style.select.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.style.select.IdRes;
import com.beltavia.business.ui.IhtImageContainer;

/**
 * View binding of layout iht_style_preview_item (one cell of the style preview grid).
 */
public final class ItemStylePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IhtImageContainer imageContainer;

  @NonNull
  public final TextView styleName;

  private ItemStylePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IhtImageContainer imageContainer, @NonNull TextView styleName) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.styleName = styleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStylePreviewBinding bind(@NonNull View rootView) {
    IhtImageContainer imageContainer = rootView.findViewById(IdRes.imageContainer);
    TextView styleName = rootView.findViewById(IdRes.styleNameView);
    if (imageContainer == null || styleName == null) {
      throw new NullPointerException("Missing required view in "
          + rootView.getResources().getResourceName(rootView.getId()));
    }
    return new ItemStylePreviewBinding((ConstraintLayout) rootView, imageContainer, styleName);
  }
}
