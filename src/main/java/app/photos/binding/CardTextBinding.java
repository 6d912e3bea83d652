/*
 * Gives typed access to the views of one inflated layout. The constructor receives every view of
 * that layout and keeps the root and three text views in final fields. The three getters then hand
 * those same text views out under a second set of names.
 */
package app.photos.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  public CardTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull View lineView, @NonNull TextView descText, @NonNull TextView titleText,
      @NonNull ConstraintLayout innerLayout, @NonNull View bottomView,
      @NonNull TextView tagText) {
    // Views without a field are accepted but not kept.
    this.rootView = rootView;
    // The four kept references are final and set only here, so each getter returns the same view
    // object for the binding's whole life.
    this.countText = countText;
    this.descText = descText;
    this.titleText = titleText;
  }

  /* The gender items under the ids of iht_gender_select_fragment. */
  @NonNull public TextView getFemaleView() { return countText; }
  @NonNull public TextView getMaleView() { return descText; }
  @NonNull public TextView getOthersView() { return titleText; }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
