/*
 * Holds typed references to the agreement dialog's root and its positive, negative and description
 * text views. bind looks each child up by ID under the given root and hands it to the constructor,
 * which stores its arguments by position rather than by parameter name.
 */
package app.login.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AgreementDialogBinding implements ViewBinding {
  /**
   * The first argument becomes root, the second positiveBtn, the fourth agreementDescView and the
   * fifth negativeBtn.
   */
  public AgreementDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView actionView,
      @NonNull ConstraintLayout contentLayoutView, @NonNull TextView descView,
      @NonNull TextView titleView, @NonNull TextView viewFocusCtrlView) {
    this.root = root;
    this.negativeBtn = titleView;
    this.agreementDescView = descView;
    this.positiveBtn = actionView;
  }

  @NonNull
  public static AgreementDialogBinding bind(@NonNull View rootView) {
    // One lookup is passed as both the fifth and sixth arguments, and rootView fills both the
    // first and third, so rootView must be a ConstraintLayout or the cast throws
    // ClassCastException.
    TextView negativeBtn = rootView.findViewById(app.login.LoginIds.negativeBtn);
    return new AgreementDialogBinding((ConstraintLayout) rootView,
        rootView.findViewById(app.login.LoginIds.positiveBtn), (ConstraintLayout) rootView,
        rootView.findViewById(app.login.LoginIds.agreementDescView), negativeBtn, negativeBtn);
  }

  @Override
  public @NonNull View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView agreementDescView;
}
