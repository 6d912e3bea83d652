/*
 * Binds a square image card. inflate creates the layout, attaches it to a parent when asked, and
 * wraps it together with three children found by id. The fields are final and are set only through
 * the constructor.
 */
package app.albumimages.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.albumimages.IdRes;
import app.albumimages.LayoutRes;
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

    public final TextView hdView;

    public final IhtImageContainer imageContainer;

    public final ImageView shareSelectTagView;

    public ImageCardBinding(SquareFrameLayout rootView, TextView titleView,
            IhtImageContainer imageContainer, ImageView imageView) {
        this.rootView = rootView;
        this.hdView = titleView;
        this.imageContainer = imageContainer;
        this.shareSelectTagView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view yet.
        View root = inflater.inflate(LayoutRes.iht_album_image_item, parent, false);
        if (attachToParent) {
            // The view is attached here instead; parent must not be null when attachToParent is
            // true, or this call throws NullPointerException.
            parent.addView(root);
        }
        // The lookups are not null-checked, so a child id absent from the layout leaves its field
        // null; the cast throws ClassCastException if the layout root is not a SquareFrameLayout.
        return new ImageCardBinding((SquareFrameLayout) root, root.findViewById(IdRes.hdView),
                root.findViewById(IdRes.imageContainer), root.findViewById(IdRes.shareSelectTagView));
    }
}
