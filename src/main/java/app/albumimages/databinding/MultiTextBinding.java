/*
 * Holds six TextViews under a plain View root; all of them are passed to the constructor in a
 * fixed order and kept in final fields.
 */
package app.albumimages.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图为View，包含六个文字视图。
 * <p>
 * English layer:
 * - ViewBinding class; root is a View holding six text views.
 */
public final class MultiTextBinding implements ViewBinding {

    public final View rootView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView timeView;

    public final TextView valueView;

    public final TextView footerView;

    public final TextView extraView;

    /**
     * All six text arguments share one type, so the compiler cannot catch a swapped pair; metaView
     * is stored as extraView.
     */
    public MultiTextBinding(View rootView, TextView titleView,
            TextView subtitleView, TextView timeView,
            TextView valueView, TextView footerView, TextView metaView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.extraView = metaView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
