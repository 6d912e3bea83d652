/*
 * Binds one coin history row. bind finds the icon, coin count, coin description and time views
 * under the given root by ID, and the constructor keeps the count, description and time views as
 * fields and the root for getRoot.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CoinHistoryItemBinding implements ViewBinding {
  /**
   * By position, the third argument fills coinCountView, the fourth fills coinDescView and the
   * sixth fills timeView, and getRoot returns the first.
   */
  public CoinHistoryItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView recommendView, @NonNull TextView priceView, @NonNull TextView originalPriceView,
      @NonNull ConstraintLayout rootView, @NonNull TextView titleView) {
    this.root = root;
    this.coinCountView = priceView;
    this.coinDescView = originalPriceView;
    this.timeView = titleView;
  }

  @NonNull
  public static CoinHistoryItemBinding bind(@NonNull View rootView) {
    // rootView is cast to ConstraintLayout for both the first and fifth arguments, so binding a
    // row whose root is any other type throws ClassCastException. Each lookup's type is inferred
    // from the parameter it fills, so an ID that resolves to a view of another class also fails
    // here.
    return new CoinHistoryItemBinding((ConstraintLayout) rootView,
        rootView.findViewById(app.payment.PaymentIds.coilIconView),
        rootView.findViewById(app.payment.PaymentIds.coinCountView),
        rootView.findViewById(app.payment.PaymentIds.coinDescView), (ConstraintLayout) rootView,
        rootView.findViewById(app.payment.PaymentIds.timeView));
  }

  @Override
  public @NonNull
  View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView coinCountView;

  @NonNull
  public final TextView coinDescView;

  @NonNull
  public final TextView timeView;
}
