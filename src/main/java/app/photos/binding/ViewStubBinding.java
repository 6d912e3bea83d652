/*
 * Holds a FrameLayout root, one image view and four ViewStub placeholders, all passed in and kept
 * in final fields. getRoot returns the root.
 */
package app.photos.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewStubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * A ViewStub stays an empty placeholder until it is inflated. Inflating removes the stub from
   * its parent and puts the inflated content in its place, so these fields then point at detached
   * stubs rather than at the new content.
   */
  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final ViewStub thirdStub;

  @NonNull
  public final ViewStub fourthStub;

  public ViewStubBinding(@NonNull FrameLayout rootView, @NonNull ViewStub firstStub,
      @NonNull ImageView imageView, @NonNull ViewStub secondStub, @NonNull ViewStub thirdStub,
      @NonNull ViewStub fourthStub) {
    this.rootView = rootView;
    this.firstStub = firstStub;
    this.imageView = imageView;
    this.secondStub = secondStub;
    this.thirdStub = thirdStub;
    this.fourthStub = fourthStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
