package app.albumimages.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.beltavia.home.images.ui.generating.GeneratingBgAnimView;

/**
 * 中文层：
 * - View Binding类：根视图为View，由GeneratingBgAnimView、图标和描述文字组成。
 * <p>
 * English layer:
 * - ViewBinding class; root is a View with a GeneratingBgAnimView, an icon and a description text.
 */
public final class GeneratingBackgroundBinding implements ViewBinding {
    public final View rootView;

    public final GeneratingBgAnimView bgAnimView;

    public final ImageView iconView;

    public final TextView remainingView;

    /**
     * The animated background, icon and description are stored as bgAnimView, iconView and
     * descView. The root is a plain View, so layout-specific calls need a cast.
     */
    public GeneratingBackgroundBinding(View rootView, GeneratingBgAnimView animView,
            ImageView avatarBackdropView, View dividerView,
            TextView descLabelView) {
        this.rootView = rootView;
        this.bgAnimView = animView;
        this.iconView = avatarBackdropView;
        this.remainingView = descLabelView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
