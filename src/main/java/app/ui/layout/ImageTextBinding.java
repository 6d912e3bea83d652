package app.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final ImageView backIconView;
    public final TextView backTextView;
    public final View dividerView;
    public final ImageView rightIconView;
    public final TextView titleView;

    /**
     * Left and right halves take the same types in mirrored order, so swapping backIconView and
     * rightIconView compiles but binds the wrong side. dividerView accepts any View.
     */
    public ImageTextBinding(View root,
                            ImageView backIconView,
                            TextView backTextView,
                            View dividerView,
                            ImageView rightIconView,
                            TextView titleView) {
        this.root = root;
        this.backIconView = backIconView;
        this.backTextView = backTextView;
        this.dividerView = dividerView;
        this.rightIconView = rightIconView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
