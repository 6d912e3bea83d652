/*
 * Of the thirteen views its constructor receives, keeps only the root and the two
 * ShapeableImageView instances. Code holding this binding can reach just those two images and the
 * root.
 */
package app.photos.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShapeImageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView firstImage;

  @NonNull
  public final ShapeableImageView secondImage;

  public ShapeImageBinding(@NonNull View rootView, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout body, @NonNull TextView firstIcon, @NonNull TextView firstName,
      @NonNull TextView firstText, @NonNull ShapeableImageView firstImage,
      @NonNull LinearLayout secondContainer, @NonNull TextView secondIcon,
      @NonNull TextView secondName, @NonNull TextView secondText,
      @NonNull ShapeableImageView secondImage, @NonNull TextView secondTitle) {
    // Views without a field are accepted but not kept.
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is typed as a plain View, so the layout's outer view may be of any view type.
    return rootView;
  }
}
