package app.albumimages.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图为ConstraintLayout，包含分割线、ViewStub、图标和覆盖层视图。
 * <p>
 * English layer:
 * - ViewBinding class; root is a ConstraintLayout with a divider, a ViewStub, an icon and an overlay view.
 */
public final class StubLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final View dividerView;

    /**
     * This keeps pointing at the ViewStub. After inflation the stub leaves the hierarchy, so use
     * the view returned by inflate() instead.
     */
    public final ViewStub stubView;

    public final ImageView iconView;

    /**
     * overlayView is plain View, so any view type fits here.
     */
    public final View overlayView;

    public StubLayoutBinding(ConstraintLayout rootView, View dividerView,
            ViewStub stubView, ImageView iconView, View overlayView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.stubView = stubView;
        this.iconView = iconView;
        this.overlayView = overlayView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
