package app.albumimages.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图为LinearLayout，包含标题、图标和值视图。
 * <p>
 * English layer:
 * - ViewBinding class; root is a LinearLayout with title, icon and value views.
 */
public final class LabelRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView titleView;

    public final ImageView iconView;

    public final TextView valueView;

    /**
     * Nothing is checked or copied; each field keeps whatever reference is passed, including null,
     * for the binding's lifetime.
     */
    public LabelRowBinding(LinearLayout rootView, TextView titleView,
            ImageView iconView, TextView valueView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.valueView = valueView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
