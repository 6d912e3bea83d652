/*
 * Holds the root LinearLayout and the three child views of the strip cell, found by id. inflate
 * creates the layout, attaches it only if asked, and then hands the root to bind. bind casts the
 * root and looks up each child in the root's tree.
 */
package app.albumimages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.albumimages.IdRes;
import app.albumimages.LayoutRes;

/**
 * View binding of layout iht_horizontal_anim_item (one cell of the fresh-user style strip).
 */
public final class IhtHorizontalAnimItemBinding implements ViewBinding {
  /**
   * This field is also the value that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout clipContainer;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView imageView;

  /**
   * The constructor is private, so instances come only from bind or inflate.
   */
  private IhtHorizontalAnimItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clipContainer, @NonNull TextView descView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.clipContainer = clipContainer;
    this.descView = descView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhtHorizontalAnimItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still gives the root its layout params from parent.
    // Adding the view is left to the next step.
    View root = inflater.inflate(LayoutRes.iht_horizontal_anim_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhtHorizontalAnimItemBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new IhtHorizontalAnimItemBinding((LinearLayout) rootView,
        rootView.findViewById(IdRes.clipContainer), rootView.findViewById(IdRes.descView),
        rootView.findViewById(IdRes.imageView));
  }
}
