/*
 * Holds the profile header's views: avatar, name, divider and description. The constructor stores
 * only those references and does no lookup. The extra public non-final fields start null and are
 * filled in later by the caller, so reading one before it is assigned gives null.
 */
package app.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView avatarView;

  public final TextView nameView;

  public final View dividerView;

  public final TextView descView;

  /** The delete-account page's views, set by the ProfileHeaderBinding(...) builder that page calls. */
  public ImageView backIconView;

  public TextView deleteAccountBtn;

  public ConstraintLayout contentLayout;

  public View statusBarPaddingView;

  public TextView titleView;

  public TextView warningDesc1View;

  public TextView warningDesc2View;

  public TextView warningTitleView;

  /**
   * Three parameters share the loginEntry name and differ only by suffix; field assignment goes by
   * position, so argument order matters.
   */
  public ProfileHeaderBinding(ConstraintLayout rootView, ImageView avatarView, TextView nameView,
      ConstraintLayout loginEntry, View dividerView, TextView loginEntry2,
      TextView descView, TextView loginEntry3, TextView customerEntry) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.dividerView = dividerView;
    this.descView = descView;
  }

  /**
   * Returns the ConstraintLayout given as rootView.
   */
  @Override
  public View getRoot() {
    return this.rootView;
  }
}
