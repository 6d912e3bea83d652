/*
 * Holds the views of one payment item row: a coin description, a description, the original and
 * current prices and a recommend label, all taken by position in the constructor. With no bind
 * method, callers must find these views and pass them in that order.
 */
package app.payment.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class PaymentItemBinding implements ViewBinding {
  /**
   * By position, the second argument becomes coinDescView, the third descView, the fourth
   * originPriceView, the fifth priceView and the sixth recommendView.
   */
  public PaymentItemBinding(@NonNull View root, @NonNull AppCompatTextView itemTimeView,
      @NonNull TextView itemCountView, @NonNull TextView iconView,
      @NonNull TextView itemTitleView, @NonNull TextView contentView) {
    this.root = root;
    this.coinDescView = itemTimeView;
    this.descView = itemCountView;
    this.originPriceView = iconView;
    this.priceView = itemTitleView;
    this.recommendView = contentView;
  }

  @Override
  public @NonNull
  View getRoot() {
    return root;
  }

  @NonNull
  public final View root;

  /**
   * Unlike the plain TextView fields, coinDescView is typed AppCompatTextView, so the view passed
   * in must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView coinDescView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView originPriceView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView recommendView;
}
