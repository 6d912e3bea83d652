/*
 * Binds a FrameLayout-rooted tree holding a recycler, a nested FrameLayout and text views. bind
 * resolves each child by its IdRes constant through req and passes them to the constructor, which
 * keeps the recycler, the nested frame and the title text as fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.style.select.IdRes;

public final class FrameRecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final TextView title;

  public FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull View bg,
      @NonNull RecyclerView images, @NonNull FrameLayout loadingContainer, @NonNull TextView logo,
      @NonNull TextView op, @NonNull TextView title) {
    this.rootView = rootView;
    this.images = images;
    this.loadingContainer = loadingContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Views fill constructor slots by position. The view under IdRes.contentContainer must be a
   * FrameLayout, because it becomes loadingContainer, and the view under IdRes.iconView becomes
   * logo. The first absent ID, in argument order, is the one reported.
   */
  @NonNull
  public static FrameRecyclerBinding bind(@NonNull View rootView) {
    return new FrameRecyclerBinding((FrameLayout) rootView, req(rootView, IdRes.bgView),
        req(rootView, IdRes.imagesContainer), req(rootView, IdRes.contentContainer),
        req(rootView, IdRes.iconView), req(rootView, IdRes.opView), req(rootView, IdRes.titleView));
  }

  /**
   * This uses the same lookup rule as the other bindings here: a null result throws
   * NullPointerException naming the ID's resource, and a view of the wrong class throws
   * ClassCastException at the call site.
   */
  private static <T extends View> T req(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
