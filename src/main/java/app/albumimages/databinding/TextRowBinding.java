package app.albumimages.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图为LinearLayout，持有一个文字标签。
 * <p>
 * English layer:
 * - ViewBinding class; root is a LinearLayout holding a text label.
 */
public final class TextRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView countdownView;

    /**
     * Only the root and label are kept. The fields are final, so they stay fixed for the life of
     * this binding.
     */
    public TextRowBinding(LinearLayout rootView, TextView labelView, TextView textView) {
        this.rootView = rootView;
        this.countdownView = labelView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
