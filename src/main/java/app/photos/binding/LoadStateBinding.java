/*
 * Keeps a root layout, a load-state view and a divider in final fields, all passed in and none
 * created here. getRoot hands back the root for attaching to a parent.
 */
package app.photos.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavia.common.ui.load.IhtLoadStateView;

public final class LoadStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final IhtLoadStateView loadStateView;

  public LoadStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull IhtLoadStateView loadStateView, @NonNull View divider) {
    this.rootView = rootView;
    // The third argument is the divider, although it is assigned before the load-state view.
    this.divider = divider;
    this.loadStateView = loadStateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
