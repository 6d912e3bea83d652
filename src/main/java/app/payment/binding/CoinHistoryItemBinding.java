package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CoinHistoryItemBinding implements ViewBinding {
  /**
   * By position, the third argument fills titleView, the fourth fills priceView and the sixth
   * fills descView, and getRoot returns the first.
   */
  public CoinHistoryItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView recommendView, @NonNull TextView priceView, @NonNull TextView originalPriceView,
      @NonNull ConstraintLayout rootView, @NonNull TextView titleView) {
    this.root = root;
    this.titleView = priceView;
    this.priceView = originalPriceView;
    this.descView = titleView;
  }

  @Override
  public @NonNull
  View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView descView;
}
