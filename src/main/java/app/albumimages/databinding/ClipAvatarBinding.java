/*
 * Binds a row whose root is a LinearLayout holding a clip container, a description text and a
 * ShapeableImageView. bind finds the three children by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent, so any binding it returns has no null
 * field.
 */
package app.albumimages.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.albumimages.IdRes;

/**
 * 中文层：
 * - View Binding类：根视图为LinearLayout，包含FrameLayout容器、描述文字和ShapeableImageView。
 * <p>
 * English layer:
 * - ViewBinding class; root is a LinearLayout with a FrameLayout container, a description text and a ShapeableImageView.
 */
public final class ClipAvatarBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout clipContainer;

    public final TextView descView;

    public final ShapeableImageView imageView;

    public ClipAvatarBinding(LinearLayout rootView, FrameLayout clipContainer,
            TextView descView, ShapeableImageView imageView) {
        this.rootView = rootView;
        this.clipContainer = clipContainer;
        this.descView = descView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    // Looks up each child by id; throws naming the first id that is missing.
    public static ClipAvatarBinding bind(View rootView) {
        // Holds the last id tried, which is the missing one after a break.
        int id;
        missingId: {
        id = IdRes.clipContainer;
        FrameLayout clipContainer = rootView.findViewById(id);
        if (clipContainer == null) {
            break missingId;
        }
        id = IdRes.descView;
        TextView descView = rootView.findViewById(id);
        if (descView == null) {
            break missingId;
        }
        id = IdRes.imageView;
        ShapeableImageView imageView = rootView.findViewById(id);
        if (imageView == null) {
            break missingId;
        }
        // Reached only when all three lookups succeeded; casting rootView throws
        // ClassCastException if it is not a LinearLayout.
        return new ClipAvatarBinding((LinearLayout) rootView, clipContainer,descView,imageView);
        }
        // The lookup order decides which id is reported when several are missing: with both the
        // container and the image absent, the container's name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
