/*
 * Binds a LinearLayout row with a name, an icon and a count. inflate loads the layout, attaches it
 * when asked, and fills the final fields from three id lookups.
 */
package app.albumimages.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.albumimages.IdRes;
import app.albumimages.LayoutRes;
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

    public final TextView styleNameView;

    public final ImageView selectedIcon;

    public final TextView imageCountView;

    /**
     * titleView becomes styleNameView, iconView becomes selectedIcon and valueView becomes
     * imageCountView.
     */
    public LabelRowBinding(LinearLayout rootView, TextView titleView,
            ImageView iconView, TextView valueView) {
        this.rootView = rootView;
        this.styleNameView = titleView;
        this.selectedIcon = iconView;
        this.imageCountView = valueView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LabelRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so attachToParent alone decides whether addView runs, while
        // parent still supplies the layout params.
        View root = inflater.inflate(LayoutRes.iht_filter_popup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups are not null-checked, so a missing id leaves its field null instead of
        // failing here; the cast fails if the layout root is not a LinearLayout.
        return new LabelRowBinding((LinearLayout) root, root.findViewById(IdRes.styleNameView),
                root.findViewById(IdRes.selectedIcon), root.findViewById(IdRes.imageCountView));
    }
}
