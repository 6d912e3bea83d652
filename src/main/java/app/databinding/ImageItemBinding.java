/*
 * Holds the views of one grid cell: the caller passes the root frame, the image container and the
 * select tag image, and getRoot returns the root for the list to show.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.beltavia.business.ui.IhtImageContainer;
import com.beltavia.common.ui.layout.SquareFrameLayout;

/** One image of the generated-images pick grid (layout iht_grid_image_item). */
public final class ImageItemBinding implements ViewBinding {

    @NonNull
    public final SquareFrameLayout root;

    @NonNull
    public final IhtImageContainer container;

    @NonNull
    public final ImageView selectTag;

    public ImageItemBinding(@NonNull SquareFrameLayout root, @NonNull IhtImageContainer container, @NonNull ImageView selectTag) {
        this.root = root;
        this.container = container;
        this.selectTag = selectTag;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
