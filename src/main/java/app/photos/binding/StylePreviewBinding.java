/*
 * Bundles the views of a preview screen built on a ConstraintLayout root. The constructor receives
 * nineteen views and keeps fourteen of them in final fields. Two getters give the count text view
 * and the Group a second name each. Callers reach the anchor photo view, texts, images and the
 * Group through these fields, and attach the whole layout through getRoot.
 */
package app.photos.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.beltavia.select.photos.main.views.AnchorPhotoView;

public final class StylePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnchorPhotoView anchorPhotoView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references at
   * once.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * The five views without fields are labelText, lineView, shadowView, nameText and promptText.
   */
  public StylePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionText,
      @NonNull AnchorPhotoView anchorPhotoView, @NonNull View bottomView,
      @NonNull TextView countText, @NonNull TextView descText, @NonNull TextView labelText,
      @NonNull TextView hintText, @NonNull TextView subtitleText, @NonNull View lineView,
      @NonNull View shadowView, @NonNull ImageView arrowImage, @NonNull TextView nameText,
      @NonNull Group contentGroup, @NonNull ImageView coverImage, @NonNull TextView promptText,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView tipText) {
    // Views without a field are accepted but not kept.
    this.rootView = rootView;
    this.anchorPhotoView = anchorPhotoView;
    this.actionText = actionText;
    this.arrowImage = arrowImage;
    this.bottomView = bottomView;
    this.coverImage = coverImage;
    this.countText = countText;
    this.descText = descText;
    this.divider = divider;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tipText = tipText;
    // Fields are matched by name, so reordering these assignments changes nothing. Reordering the
    // constructor parameters, however, changes which view lands in which field for every caller.
    this.contentGroup = contentGroup;
  }

  /** The camera-permission tips (cameraPermissionTipsView), held as countText. */
  @NonNull
  public TextView getCameraPermissionTipsView() {
    return countText;
  }

  /** The views shown while no valid anchor is chosen (noValidAnchorViews), held as contentGroup. */
  @NonNull
  public Group getNoValidAnchorViews() {
    return contentGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
