/*
 * Holds the title, icon, description, indicator, value and action container views of a
 * LinearLayout row, copied from constructor arguments into final fields. AlbumHomeBinding keeps
 * one of these as its top entry.
 */
package app.albumimages.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图为LinearLayout，持有标题、图标、描述、箭头、值视图及动作容器。
 * <p>
 * English layer:
 * - ViewBinding class; root is a LinearLayout holding title, icon, description, arrow and value views and an action container.
 */
public final class OptionRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView coinDescView;

    public final ImageView coinIconView;

    public final TextView filterTitle;

    public final ImageView indicatorView;

    public final TextView shareTextView;

    public final LinearLayout shareEntryView;

    /**
     * Positional mapping: titleView becomes coinDescView, iconView coinIconView, descView
     * filterTitle, switchView indicatorView, valueView shareTextView and actionContainer
     * shareEntryView.
     */
    public OptionRowBinding(LinearLayout rootView, TextView titleView,
            ImageView iconView, TextView descView,
            LinearLayout labelContainer, ImageView switchView,
            TextView valueView, LinearLayout actionContainer) {
        this.rootView = rootView;
        this.coinDescView = titleView;
        this.coinIconView = iconView;
        this.filterTitle = descView;
        this.indicatorView = switchView;
        this.shareTextView = valueView;
        this.shareEntryView = actionContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
