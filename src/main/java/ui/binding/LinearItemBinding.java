/*
 * Binds a LinearLayout-rooted item holding an image slot, an image and several text views. bind
 * resolves eight children by IdRes constant through req and hands them to the constructor, which
 * fills the final fields read by callers.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.style.select.IdRes;

public final class LinearItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView desView;

  @NonNull
  public final TextView downButtonView;

  @NonNull
  public final FrameLayout imageSlotView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView userNumView;

  @NonNull
  public final TextView infoView;

  public LinearItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView installButtonView, @NonNull TextView desView,
      @NonNull TextView downButtonView, @NonNull FrameLayout imageSlotView,
      @NonNull ImageView imageView, @NonNull TextView titleView,
      @NonNull TextView userNumView, @NonNull TextView infoView) {
    this.rootView = rootView;
    this.desView = desView;
    this.downButtonView = downButtonView;
    this.imageSlotView = imageSlotView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.userNumView = userNumView;
    this.infoView = infoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Views fill constructor slots by position, so each ID must match its slot's class.
   * IdRes.imageContainer must be a FrameLayout because it becomes imageSlotView, and
   * IdRes.imageContentView must be an ImageView for imageView. IdRes.styleNameView becomes
   * userNumView and IdRes.toggleBtn becomes infoView. The root cast runs first and the lookups
   * follow left to right, so the first absent ID is the one reported.
   */
  @NonNull
  public static LinearItemBinding bind(@NonNull View rootView) {
    return new LinearItemBinding((LinearLayout) rootView, req(rootView, IdRes.contentBgView),
        req(rootView, IdRes.descView), req(rootView, IdRes.emojiTagView), req(rootView, IdRes.imageContainer),
        req(rootView, IdRes.imageContentView), req(rootView, IdRes.styleGroupNameView),
        req(rootView, IdRes.styleNameView), req(rootView, IdRes.toggleBtn));
  }

  /**
   * Throws NullPointerException with the resource name when the ID is absent; the cast to T
   * happens at the call.
   */
  private static <T extends View> T req(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
