/*
 * Holds the root LinearLayout and the eight views of the wait-for-generation page. The class has
 * no inflate or bind method, so the code that builds it must find each view itself and pass them
 * all to the public constructor. The binding only stores these references and returns the root. It
 * does no lookup, inflation or checking of its own.
 */
package app.base.wait.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.beltavia.common.ui.title.TitleBar;

/**
 * View binding of layout iht_wait_generate_fragment, built by WaitGenerateFragment.onCreateView.
 */
public final class WaitGenerateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView generateTextView;

  @NonNull
  public final LottieAnimationView mainAnimView;

  @NonNull
  public final TextView notifyBtn;

  @NonNull
  public final LinearLayout notifyOpenedContainer;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final View statusBarPaddingView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView waitTipsView;

  public WaitGenerateBinding(@NonNull LinearLayout rootView, @NonNull TextView generateTextView,
      @NonNull LottieAnimationView mainAnimView, @NonNull TextView notifyBtn,
      @NonNull LinearLayout notifyOpenedContainer, @NonNull TextView progressView,
      @NonNull View statusBarPaddingView, @NonNull TitleBar titleBar,
      @NonNull TextView waitTipsView) {
    this.rootView = rootView;
    this.generateTextView = generateTextView;
    this.mainAnimView = mainAnimView;
    this.notifyBtn = notifyBtn;
    this.notifyOpenedContainer = notifyOpenedContainer;
    this.progressView = progressView;
    this.statusBarPaddingView = statusBarPaddingView;
    this.titleBar = titleBar;
    this.waitTipsView = waitTipsView;
  }

  /**
   * The root handed to the fragment is the same LinearLayout given to the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
