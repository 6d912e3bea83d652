package app.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextBinding implements d.c0.a {
    public final View root;
    public final ImageView leftImageView;
    public final TextView leftTextView;
    public final View divider;
    public final ImageView rightImageView;
    public final TextView rightTextView;

    /**
     * Left and right halves take the same types in mirrored order, so swapping leftImageView and
     * rightImageView compiles but binds the wrong side. divider accepts any View.
     */
    public ImageTextBinding(View root,
                            ImageView leftImageView,
                            TextView leftTextView,
                            View divider,
                            ImageView rightImageView,
                            TextView rightTextView) {
        this.root = root;
        this.leftImageView = leftImageView;
        this.leftTextView = leftTextView;
        this.divider = divider;
        this.rightImageView = rightImageView;
        this.rightTextView = rightTextView;
    }

    @Override
    public View a() {
        return root;
    }
}
