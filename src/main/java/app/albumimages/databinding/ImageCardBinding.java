package app.albumimages.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.beltavia.business.ui.IhtImageContainer;
import com.beltavia.common.ui.layout.SquareFrameLayout;

/**
 * 中文层：
 * - View Binding类：根视图为SquareFrameLayout，包含标题、图片容器和图片本身。
 * <p>
 * English layer:
 * - ViewBinding class; root is a SquareFrameLayout with a title view, an image container and an image view.
 */
public final class ImageCardBinding implements ViewBinding {

    public final SquareFrameLayout rootView;

    public final TextView titleView;

    public final IhtImageContainer imageContainer;

    public final ImageView imageView;

    /**
     * Stores the given views as they are; nothing is null-checked, so a null argument only fails
     * later, when that field is used.
     */
    public ImageCardBinding(SquareFrameLayout rootView, TextView titleView,
            IhtImageContainer imageContainer, ImageView imageView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.imageContainer = imageContainer;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        // The SquareFrameLayout is the outermost view and is what getRoot gives callers.
        return rootView;
    }
}
