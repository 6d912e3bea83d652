package app.albumimages.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图本身即为TextView，只保留根视图字段。
 * <p>
 * English layer:
 * - ViewBinding class; the root itself is a TextView, so only the root field is kept.
 */
public final class TextOnlyBinding implements ViewBinding {

    /**
     * The root is the only view, so rootView and getRoot give this same TextView.
     */
    public final TextView rootView;

    public TextOnlyBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
