/*
 * Binding for a FrameLayout-rooted image tree; the caller passes in views it has already found,
 * and the binding exposes the root and one ImageView as final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  public FrameImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView img,
      @NonNull ImageView loading, @NonNull FrameLayout loadingContainer) {
    this.rootView = rootView;
    this.img = loading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
