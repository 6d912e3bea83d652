package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavia.common.ui.load.IhtLoadStateView;
import com.beltavia.payment.model.ui.ModelPaymentItemView;

public final class PaymentContentBinding implements ViewBinding {
  /**
   * Fields take arguments by position: the second becomes titleView, the third firstItemView, the
   * fifth itemSpaceView, the sixth loadStateView, the eighth secondItemView and the ninth
   * tipsView. getRoot returns the first argument.
   */
  public PaymentContentBinding(@NonNull ConstraintLayout root, @NonNull TextView bindingDescView,
      @NonNull ModelPaymentItemView thirdItemView, @NonNull LinearLayout itemContainer,
      @NonNull View itemSpaceView, @NonNull IhtLoadStateView itemContent,
      @NonNull ConstraintLayout layoutView, @NonNull ModelPaymentItemView secondItemView,
      @NonNull TextView descView, @NonNull TextView iconView, @NonNull TextView contentView,
      @NonNull ImageView closeView) {
    this.root = root;
    this.titleView = bindingDescView;
    this.firstItemView = thirdItemView;
    this.itemSpaceView = itemSpaceView;
    this.loadStateView = itemContent;
    this.secondItemView = secondItemView;
    this.tipsView = descView;
  }

  @Override
  public @NonNull View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ModelPaymentItemView firstItemView;

  @NonNull
  public final View itemSpaceView;

  @NonNull
  public final IhtLoadStateView loadStateView;

  @NonNull
  public final ModelPaymentItemView secondItemView;

  @NonNull
  public final TextView tipsView;
}
