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
   * Fields take arguments by position, not by name: the second becomes titleView, the third
   * iconView, the fourth descView, the sixth priceView, the seventh recyclerView, the eighth
   * loadStateView, the ninth loadingProgressBar and the tenth continueBtn. getRoot returns the
   * first argument.
   */
  public PaymentFragmentBinding(@NonNull ConstraintLayout root, @NonNull TextView continueBtn,
      @NonNull ImageView titleView, @NonNull TextView topBgView,
      @NonNull ConstraintLayout bottomArea, @NonNull TextView priceView, @NonNull RecyclerView descView,
      @NonNull IhtLoadStateView itemContainer, @NonNull ProgressBar payTypeContainer,
      @NonNull TextView rootView) {
    this.root = root;
    this.titleView = continueBtn;
    this.iconView = titleView;
    this.priceView = priceView;
    this.descView = topBgView;
    this.recyclerView = descView;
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
  public final TextView titleView;

  @NonNull
  public final IhtLoadStateView loadStateView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final TextView priceView;
}
