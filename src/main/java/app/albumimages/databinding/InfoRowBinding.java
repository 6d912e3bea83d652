/*
 * Holds five typed child views of a LinearLayout row; they are passed to the constructor in a
 * fixed order and kept in final fields, and getRoot returns the row.
 */
package app.albumimages.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图为LinearLayout，包含标题、副标题、图标、值和底部说明。
 * <p>
 * English layer:
 * - ViewBinding class; root is a LinearLayout with title, subtitle, icon, value and footer views.
 */
public final class InfoRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView coinCountView;

    public final TextView coinDescView;

    public final ImageView coinIconView;

    public final TextView selectedDescView;

    public final TextView shareBtn;

    /**
     * Arguments map by position, not by name: titleView goes to coinCountView, subtitleView to
     * coinDescView, iconView to coinIconView, valueView to selectedDescView and footerView to
     * shareBtn.
     */
    public InfoRowBinding(LinearLayout rootView, TextView titleView,
            TextView subtitleView, ImageView iconView, TextView valueView,
            TextView footerView) {
        this.rootView = rootView;
        this.coinCountView = titleView;
        this.coinDescView = subtitleView;
        this.coinIconView = iconView;
        this.selectedDescView = valueView;
        this.shareBtn = footerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
