/*
 * Binds a LinearLayout-rooted section with a title text and a recycler; bind finds both children
 * through req and passes them to the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.style.select.IdRes;

public final class LinearRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView wallpaper;

  public LinearRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull RecyclerView wallpaper) {
    this.rootView = rootView;
    this.title = title;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRecyclerBinding bind(@NonNull View rootView) {
    // The view under IdRes.styleGroupNameView becomes title and the view under IdRes.styleListView
    // becomes wallpaper. The title is checked first, so if both are absent its name is reported.
    return new LinearRecyclerBinding((LinearLayout) rootView, req(rootView, IdRes.styleGroupNameView),
        req(rootView, IdRes.styleListView));
  }

  /**
   * A null lookup throws with the ID's resource name.
   */
  private static <T extends View> T req(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
