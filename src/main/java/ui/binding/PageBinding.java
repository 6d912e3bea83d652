/*
 * Typed holder for the views of a full page: a title bar, a load-state view, a loading area, two
 * recyclers, list texts and background views. The caller finds every view and passes them to the
 * constructor, which copies them into final fields. No lookup or ID check happens in this class,
 * so the caller must catch a missing or mistyped view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavia.common.ui.load.IhtLoadStateView;
import com.beltavia.common.ui.title.TitleBar;

public final class PageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBackground;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView left;

  /**
   * A ConstraintLayout Group applies its visibility to every widget it references, so changing
   * this one view's visibility changes all of them together.
   */
  @NonNull
  public final Group listContentGroup;

  @NonNull
  public final View listEmptyView2;

  @NonNull
  public final TextView listTextContentView;

  @NonNull
  public final TextView listTitleView;

  @NonNull
  public final IhtLoadStateView loadStateView;

  @NonNull
  public final View loadingBackgroundView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View recyclerViewLongPressContainer;

  @NonNull
  public final RecyclerView recyclerViewLongPressView;

  @NonNull
  public final TitleBar titleBar;

  public PageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomBackground,
      @NonNull View divider, @NonNull TextView left, @NonNull Group listContentGroup,
      @NonNull View listContentProgressView, @NonNull View listEmptyView,
      @NonNull View listEmptyView2, @NonNull TextView listTextContentView,
      @NonNull TextView listTitleView, @NonNull IhtLoadStateView loadStateView,
      @NonNull View loadingBackgroundView, @NonNull FrameLayout loadingContainer,
      @NonNull RecyclerView recyclerView, @NonNull View recyclerViewLongPressContainer,
      @NonNull RecyclerView recyclerViewLongPressView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.divider = divider;
    this.left = left;
    this.listContentGroup = listContentGroup;
    this.listEmptyView2 = listEmptyView2;
    this.listTextContentView = listTextContentView;
    this.listTitleView = listTitleView;
    this.loadStateView = loadStateView;
    this.loadingBackgroundView = loadingBackgroundView;
    this.loadingContainer = loadingContainer;
    this.recyclerView = recyclerView;
    this.recyclerViewLongPressContainer = recyclerViewLongPressContainer;
    this.recyclerViewLongPressView = recyclerViewLongPressView;
    this.titleBar = titleBar;
  }

  /**
   * Returns the ConstraintLayout passed as the first constructor argument.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
