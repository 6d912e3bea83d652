/*
 * Binds the payment sheet's content. bind looks up the tags text, two ModelPaymentItemView items,
 * the item container, a spacer, the load-state view and the continue button under the given root,
 * then passes them to the constructor by position; getRoot returns that root. Callers then reach
 * each item view, the load-state widget and the continue button through the fields.
 */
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
   * Fields take arguments by position: the second becomes tagsView, the third firstItemView, the
   * fifth itemSpaceView, the sixth loadStateView, the eighth secondItemView and the ninth
   * continueBtn. getRoot returns the first argument.
   */
  public PaymentContentBinding(@NonNull ConstraintLayout root, @NonNull TextView bindingDescView,
      @NonNull ModelPaymentItemView thirdItemView, @NonNull LinearLayout itemContainer,
      @NonNull View itemSpaceView, @NonNull IhtLoadStateView itemContent,
      @NonNull ConstraintLayout layoutView, @NonNull ModelPaymentItemView secondItemView,
      @NonNull TextView descView, @NonNull TextView iconView, @NonNull TextView contentView,
      @NonNull ImageView closeView) {
    this.root = root;
    this.tagsView = bindingDescView;
    this.firstItemView = thirdItemView;
    this.itemSpaceView = itemSpaceView;
    this.loadStateView = itemContent;
    this.secondItemView = secondItemView;
    this.continueBtn = descView;
  }

  @NonNull
  public static PaymentContentBinding bind(@NonNull View rootView) {
    // The type of each findViewById result is inferred from the constructor parameter it fills, so
    // an ID that resolves to a view of another class throws ClassCastException here. rootView must
    // be a ConstraintLayout, since it fills both the first and seventh arguments.
    return new PaymentContentBinding((ConstraintLayout) rootView,
        rootView.findViewById(app.payment.PaymentIds.tagsView),
        rootView.findViewById(app.payment.PaymentIds.firstItemView),
        rootView.findViewById(app.payment.PaymentIds.itemContainer),
        rootView.findViewById(app.payment.PaymentIds.itemSpaceView),
        rootView.findViewById(app.payment.PaymentIds.loadStateView), (ConstraintLayout) rootView,
        rootView.findViewById(app.payment.PaymentIds.secondItemView),
        rootView.findViewById(app.payment.PaymentIds.continueBtn), null, null, null);
  }

  @Override
  public @NonNull View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tagsView;

  @NonNull
  public final ModelPaymentItemView firstItemView;

  /**
   * itemSpaceView is typed as a plain View, so callers get only View methods on it, such as
   * setting visibility.
   */
  @NonNull
  public final View itemSpaceView;

  @NonNull
  public final IhtLoadStateView loadStateView;

  @NonNull
  public final ModelPaymentItemView secondItemView;

  @NonNull
  public final TextView continueBtn;
}
