/*
 * Holds typed references to a ConstraintLayout item with a title, three FrameLayout containers
 * (left, right, bottom), value and footer text, and a Group. The constructor takes eleven views in
 * a fixed order and copies the ones exposed here into final fields. No lookup or inflate method is
 * declared here, so the caller supplies every view.
 */
package app.albumimages.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图为ConstraintLayout，包含三个FrameLayout容器、若干文字视图和一个Group。
 * <p>
 * English layer:
 * - ViewBinding class; root is a ConstraintLayout with three FrameLayout containers (left, right, bottom),
 *   several text views and a Group.
 */
public final class ConstraintGroupBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView titleView;

    public final FrameLayout leftContainer;

    public final FrameLayout rightContainer;

    public final TextView valueView;

    public final FrameLayout bottomContainer;

    public final TextView footerView;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing it
     * hides or shows those members together.
     */
    public final Group contentGroup;

    /**
     * leftSpacer, rightSpacer and contentSpacer are plain Views placed among typed arguments, so a
     * shifted argument of type View would still compile.
     */
    public ConstraintGroupBinding(ConstraintLayout rootView, TextView titleView,
            FrameLayout leftContainer, FrameLayout rightContainer,
            TextView valueView, View leftSpacer, View rightSpacer,
            FrameLayout bottomContainer, TextView footerView,
            View contentSpacer, Group contentGroup) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.valueView = valueView;
        this.bottomContainer = bottomContainer;
        this.footerView = footerView;
        this.contentGroup = contentGroup;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
