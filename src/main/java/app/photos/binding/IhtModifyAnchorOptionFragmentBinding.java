package app.photos.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.upload.photos.ViewIds;

/** The views of iht_modify_anchor_option_fragment: the two ways of taking a new anchor photo. */
public final class IhtModifyAnchorOptionFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView takePictureView;

  @NonNull
  public final TextView albumView;

  private IhtModifyAnchorOptionFragmentBinding(@NonNull View rootView, @NonNull TextView takePictureView,
      @NonNull TextView albumView) {
    this.rootView = rootView;
    this.takePictureView = takePictureView;
    this.albumView = albumView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IhtModifyAnchorOptionFragmentBinding bind(@NonNull View rootView) {
    int id = ViewIds.takePictureView;
    TextView takePictureView = rootView.findViewById(id);
    if (takePictureView != null) {
      id = ViewIds.albumView;
      TextView albumView = rootView.findViewById(id);
      if (albumView != null) {
        return new IhtModifyAnchorOptionFragmentBinding(rootView, takePictureView, albumView);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
