/*
 * Typed holder for the views of a list screen whose root is a ConstraintLayout: the caller finds
 * the views and passes them to the constructor, then reads the empty text, the recycler and the
 * reload text straight from final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reloadbtnview;

  public ConstraintListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyView,
      @NonNull ConstraintLayout errorTextDisplayView, @NonNull RecyclerView recyclerView,
      @NonNull TextView reloadbtnview, @NonNull ImageView rightbottomview) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.reloadbtnview = reloadbtnview;
  }

  /**
   * Returns the root given to the constructor; nothing is inflated or looked up here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
