/*
 * Binds an inflated view tree whose root is a ConstraintLayout holding a recycler and several text
 * views. bind looks up each child by its IdRes constant through req, which throws with the ID's
 * resource name when a child is absent, and hands the results to the constructor, which fills
 * final fields for direct access.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.style.select.IdRes;

public final class ConstraintRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView examplesView;

  @NonNull
  public final TextView logoView;

  @NonNull
  public final TextView opIconView;

  @NonNull
  public final TextView opTextView;

  @NonNull
  public final TextView titleView;

  public ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull View actionBgView,
      @NonNull RecyclerView examplesView, @NonNull FrameLayout loadingContainer,
      @NonNull TextView logoView, @NonNull TextView opIconView, @NonNull TextView opTextView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.examplesView = examplesView;
    this.logoView = logoView;
    this.opIconView = opIconView;
    this.opTextView = opTextView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root cast is the leftmost argument, so a root that is not a ConstraintLayout throws
   * ClassCastException before any lookup; the lookups then run left to right, so the first absent
   * ID in this list is the one reported. Views fill constructor slots by position: for example,
   * the view under IdRes.styleNameView becomes logoView and the view under IdRes.toggleBtn becomes
   * opTextView.
   */
  @NonNull
  public static ConstraintRecyclerBinding bind(@NonNull View rootView) {
    return new ConstraintRecyclerBinding((ConstraintLayout) rootView, req(rootView, IdRes.contentBgView),
        req(rootView, IdRes.imagesContainer), req(rootView, IdRes.contentContainer),
        req(rootView, IdRes.styleNameView), req(rootView, IdRes.styleDescView), req(rootView, IdRes.toggleBtn),
        req(rootView, IdRes.styleGroupNameView));
  }

  /**
   * T is inferred from the slot the result fills, so a view of the wrong class fails with
   * ClassCastException at the call, not here; getResourceName turns the int ID into a readable
   * name for the message.
   */
  private static <T extends View> T req(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
