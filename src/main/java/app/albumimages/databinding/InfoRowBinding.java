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

    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView iconView;

    public final TextView valueView;

    public final TextView footerView;

    /**
     * Arguments map to fields by position only. Four of them are TextViews, so swapping two still
     * compiles but binds text to the wrong view.
     */
    public InfoRowBinding(LinearLayout rootView, TextView titleView,
            TextView subtitleView, ImageView iconView, TextView valueView,
            TextView footerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.footerView = footerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
