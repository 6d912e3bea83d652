/*
 * Holds the deletion warning's root layout plus one title and one description view. The
 * constructor maps the warning parameter to titleView and the desc1 parameter to descView, doing
 * no view lookup.
 */
package app.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DeleteWarningBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleView;

  public final TextView descView;

  public DeleteWarningBinding(ConstraintLayout rootView, TextView iht_profile_delete_warning,
      View progressBar, TextView iht_profile_delete_warning_desc3,
      View iht_profile_delete_warning_desc4, TextView iht_profile_delete_warning_desc1) {
    // Only these three references are stored.
    this.rootView = rootView;
    this.titleView = iht_profile_delete_warning;
    this.descView = iht_profile_delete_warning_desc1;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }
}
