/*
 * Holds the views of one detail-pager page so page code reaches them without repeated lookups.
 * Root, hdView and container are passed in, while the overlay and loading views are found under
 * root by id.
 */
package app.imagedetail.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.beltavia.business.ui.IhtImageContainer;

import art.pixpi.emojiu.R;

/** One page of the image detail pager (layout iht_image_detail_item). */
public final class ImageItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView hdView;

    @NonNull
    public final IhtImageContainer container;

    /** Follows the bottom edge of the fitted image. */
    @NonNull
    public final View overlayView;

    @NonNull
    public final ProgressBar loadingView;

    public ImageItemBinding(@NonNull FrameLayout root, @NonNull TextView hdView, @NonNull IhtImageContainer container) {
        this.root = root;
        this.hdView = hdView;
        this.container = container;
        // These two are looked up at construction, so root must already hold its children when the
        // binding is made.
        this.overlayView = root.findViewById(R.id.overlayView);
        this.loadingView = root.findViewById(R.id.loadingView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
