/*
 * Binds a ConstraintLayout-rooted prompt with a button text, a recycler, a prompt animation view
 * and three tip texts. bind resolves seven children by IdRes constant through req and passes them
 * to the constructor in order.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.style.select.IdRes;

import com.beltavia.select.styles.adapter.zoomcenter.ZoomCenterPromptAnimView;

public final class ZoomPromptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnView;

  @NonNull
  public final RecyclerView examplesView;

  @NonNull
  public final ZoomCenterPromptAnimView promptAnim;

  @NonNull
  public final TextView tip1View;

  @NonNull
  public final TextView tip2View;

  @NonNull
  public final TextView tip3View;

  public ZoomPromptBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView btnView, @NonNull RecyclerView examplesView,
      @NonNull ZoomCenterPromptAnimView promptAnim, @NonNull TextView tip1View,
      @NonNull TextView tip2View, @NonNull TextView tip3View) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.examplesView = examplesView;
    this.promptAnim = promptAnim;
    this.tip1View = tip1View;
    this.tip2View = tip2View;
    this.tip3View = tip3View;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Views fill constructor slots by position. IdRes.emojiTagView becomes btnView, IdRes.promptView
   * must be a ZoomCenterPromptAnimView for promptAnim, and IdRes.styleGroupNameView, styleNameView
   * and toggleBtn become tip1View, tip2View and tip3View. The first absent ID, left to right, is
   * the one reported.
   */
  @NonNull
  public static ZoomPromptBinding bind(@NonNull View rootView) {
    return new ZoomPromptBinding((ConstraintLayout) rootView, req(rootView, IdRes.bgView),
        req(rootView, IdRes.emojiTagView), req(rootView, IdRes.imagesContainer), req(rootView, IdRes.promptView),
        req(rootView, IdRes.styleGroupNameView), req(rootView, IdRes.styleNameView), req(rootView, IdRes.toggleBtn));
  }

  /**
   * A missing ID throws NullPointerException with its resource name; a view of the wrong class
   * fails with ClassCastException at the call.
   */
  private static <T extends View> T req(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
