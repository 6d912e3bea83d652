/*
 * Holds references to the delete-account page's views: title bar, title, warning title, three
 * warning descriptions, divider and delete button. The constructor takes the views already found
 * by the caller and stores them without any lookup or null check, so a null argument leaves that
 * field null.
 */
package app.profile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavia.common.ui.title.TitleBar;

public final class DeleteAccountBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleView;

  public final TextView warningTitleView;

  public final TextView warningDesc1View;

  public final TextView warningDesc2View;

  public final TextView warningDesc3View;

  public final View dividerView;

  /**
   * TitleBar is a custom view from the shared UI package, not an Android widget.
   */
  public final TitleBar titleBar;

  public final TextView deleteButton;

  /**
   * Parameter order differs from field order; the containers are taken as arguments before the
   * views that are kept.
   */
  public DeleteAccountBinding(ConstraintLayout rootView, LinearLayout parentLayout,
      TextView titleView, TextView warningTitleView, TextView warningDesc1View,
      ConstraintLayout deleteWarning, TextView warningDesc2View, TextView warningDesc3View,
      ScrollView scrollContainer, View dividerView, TitleBar titleBar, TextView deleteButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.warningTitleView = warningTitleView;
    this.warningDesc1View = warningDesc1View;
    this.warningDesc2View = warningDesc2View;
    this.warningDesc3View = warningDesc3View;
    this.dividerView = dividerView;
    this.titleBar = titleBar;
    this.deleteButton = deleteButton;
  }

  /**
   * Returns the root ConstraintLayout passed to the constructor.
   */
  @Override
  public View getRoot() {
    return this.rootView;
  }
}
