package app.albumimages.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图为View，由标题视图和副标题视图组成。
 * <p>
 * English layer:
 * - ViewBinding class; root is a View with a title and a subtitle view.
 */
public final class TitleBinding implements ViewBinding {

    /**
     * The root is a plain View, so layout-specific calls need a cast.
     */
    public final View rootView;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Title and subtitle are both TextViews; only argument order keeps them from being swapped.
     */
    public TitleBinding(View rootView, TextView titleView,
            TextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
