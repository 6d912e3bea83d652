/*
 * Gives typed access to an avatar card laid out in a ConstraintLayout. bind looks up five children
 * of an already inflated root by id and builds the binding through the constructor. It stops at
 * the first id it cannot find and throws, so any binding it returns has every field non-null.
 */
package app.albumimages.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.albumimages.IdRes;

/**
 * 中文层：
 * - View Binding类：根视图为ConstraintLayout，包含头像容器、ShapeableImageView头像、描述文字、参考视图和图片。
 * <p>
 * English layer:
 * - ViewBinding class; root is a ConstraintLayout with an avatar container, a ShapeableImageView avatar,
 *   a description text, a guide view and an image view.
 */
public final class AvatarCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout avatarContainer;

    public final ShapeableImageView avatarView;

    public final TextView descView;

    public final View guideView;

    public final ImageView imageView;

    public AvatarCardBinding(ConstraintLayout rootView, FrameLayout avatarContainer,
            ShapeableImageView avatarView, TextView descView,
            View guideView, ImageView imageView) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.avatarView = avatarView;
        this.descView = descView;
        this.guideView = guideView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    // Looks up each child by id; throws naming the first id that is missing.
    public static AvatarCardBinding bind(View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the id
        // whose lookup failed.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path; the only normal
        // way out of the block is the return at its end.
        missingId: {
        id = IdRes.avatarContainer;
        FrameLayout avatarContainer = rootView.findViewById(id);
        if (avatarContainer == null) {
            break missingId;
        }
        id = IdRes.avatarView;
        ShapeableImageView avatarView = rootView.findViewById(id);
        if (avatarView == null) {
            break missingId;
        }
        id = IdRes.descView;
        TextView descView = rootView.findViewById(id);
        if (descView == null) {
            break missingId;
        }
        id = IdRes.guideView;
        View guideView = rootView.findViewById(id);
        if (guideView == null) {
            break missingId;
        }
        id = IdRes.imageView;
        ImageView imageView = rootView.findViewById(id);
        if (imageView == null) {
            break missingId;
        }
        // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
        // the view passed in is not a ConstraintLayout.
        return new AvatarCardBinding((ConstraintLayout) rootView, avatarContainer,avatarView,descView,guideView,imageView);
        }
        // Turns the failing id into its full resource name for the message, e.g. a missing guide
        // view reports the name of IdRes.guideView; getResourceName throws
        // Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with a NullPointerException that carries the name, instead of returning a binding
        // with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
