/*
 * Gives typed access to an item layout's title, subtitle, count and action texts, its icon and its
 * divider, under a FrameLayout root.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageDetailItemBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView countView;
    public final TextView actionView;
    public final ImageView iconView;
    public final View dividerView;

    public ImageDetailItemBinding(FrameLayout root,
                                  TextView titleView,
                                  ConstraintLayout rightLayout,
                                  View ignoredRightView,
                                  TextView subtitleView,
                                  TextView countView,
                                  FrameLayout bottomLayout,
                                  TextView actionView,
                                  ImageView iconView,
                                  View dividerView) {
        // Only seven of the ten arguments are kept: rightLayout, ignoredRightView and bottomLayout
        // are accepted and dropped, so those views cannot be reached through this binding; the
        // text arguments share one type, so the order title, subtitle, count, action is not
        // checked by the compiler.
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.actionView = actionView;
        this.iconView = iconView;
        this.dividerView = dividerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
