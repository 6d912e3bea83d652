package app.payment.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class PaymentItemBinding implements ViewBinding {
  /**
   * By position, the second argument becomes titleView, the third timeView, the fourth
   * coinCountView, the fifth priceView and the sixth descView.
   */
  public PaymentItemBinding(@NonNull View root, @NonNull AppCompatTextView itemTimeView,
      @NonNull TextView itemCountView, @NonNull TextView iconView,
      @NonNull TextView itemTitleView, @NonNull TextView contentView) {
    this.root = root;
    this.titleView = itemTimeView;
    this.timeView = itemCountView;
    this.coinCountView = iconView;
    this.priceView = itemTitleView;
    this.descView = contentView;
  }

  @Override
  public @NonNull
  View getRoot() {
    return root;
  }

  @NonNull
  public final View root;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView coinCountView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView descView;
}
