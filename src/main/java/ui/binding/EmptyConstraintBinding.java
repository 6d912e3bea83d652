/*
 * Binding whose only field is its ConstraintLayout root; the caller supplies the root and its
 * child views to the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorTextDisplayView, @NonNull View errorTextView,
      @NonNull View loadingBgView, @NonNull ImageView loadingTextView,
      @NonNull ImageView noDataViewTextview,
      @NonNull TextView reloadbtnview) {
    this.rootView = rootView;
  }

  /**
   * Hands back the same root object the constructor received.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
