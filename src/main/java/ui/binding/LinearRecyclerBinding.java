package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and set once; the binding holds nothing beyond these three views.
 */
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
}
