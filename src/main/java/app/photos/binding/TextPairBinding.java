/*
 * Holds a ConstraintLayout root and two text views from one inflated layout. The constructor also
 * receives an inner layout and an icon image but stores neither, so only the title and description
 * texts can be reached.
 */
package app.photos.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  public TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
      @NonNull ConstraintLayout innerLayout, @NonNull TextView titleText,
      @NonNull ImageView iconImage) {
    // Views without a field are accepted but not kept.
    this.rootView = rootView;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
