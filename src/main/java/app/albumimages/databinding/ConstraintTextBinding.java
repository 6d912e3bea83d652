package app.albumimages.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图为ConstraintLayout，保留标题和描述两个文字视图。
 * <p>
 * English layer:
 * - ViewBinding class; root is a ConstraintLayout, keeping a title and a description text view.
 */
public final class ConstraintTextBinding implements ViewBinding {

    /**
     * Only the root, title and description are kept as fields. Title and description are both
     * TextViews, so argument order alone decides which is which.
     */
    public final ConstraintLayout rootView;

    public final TextView titleView;

    public final TextView descView;

    public ConstraintTextBinding(ConstraintLayout rootView, TextView titleView,
            TextView descView, ConstraintLayout tabContainer,
            TextView tabView, TextView tabBottomLayer,
            TextView timeView, TextView dividerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.descView = descView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
