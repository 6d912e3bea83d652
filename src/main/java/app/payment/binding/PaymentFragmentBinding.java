package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavia.common.ui.load.IhtLoadStateView;

public final class PaymentFragmentBinding implements ViewBinding {
  /**
   * Fields take arguments by position, not by name: the second becomes addCoinBtn, the third
   * closeBtn, the fourth coinCountView, the sixth descView, the seventh historiesContainer, the
   * eighth loadStateView, the ninth loadingProgressBar and the tenth continueBtn. getRoot returns
   * the first argument.
   */
  public PaymentFragmentBinding(@NonNull ConstraintLayout root, @NonNull TextView continueBtn,
      @NonNull ImageView titleView, @NonNull TextView topBgView,
      @NonNull ConstraintLayout bottomArea, @NonNull TextView priceView, @NonNull RecyclerView descView,
      @NonNull IhtLoadStateView itemContainer, @NonNull ProgressBar payTypeContainer,
      @NonNull TextView rootView) {
    this.root = root;
    this.addCoinBtn = continueBtn;
    this.closeBtn = titleView;
    this.descView = priceView;
    this.coinCountView = topBgView;
    this.historiesContainer = descView;
    this.loadStateView = itemContainer;
    this.loadingProgressBar = payTypeContainer;
    this.continueBtn = rootView;
  }

  @Override
  public @NonNull
  View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView addCoinBtn;

  @NonNull
  public final IhtLoadStateView loadStateView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView historiesContainer;

  @NonNull
  public final TextView coinCountView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final TextView descView;
}
