/*
 * Gives the home page's code direct fields for the views of its layout, all passed to the
 * constructor: a container and an indicator for each of the three tabs, plus the tab bar's
 * background, divider and guide views.
 */
package app.main.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/** View binding of layout iht_home_page: three tab containers and the tab bar below them. */
public final class IhtHomePageBinding implements ViewBinding {
    /**
     * Private, unlike the other fields; outside code reaches the root only through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView coinRedeemIndicator;
    @NonNull public final FrameLayout coinRedeemTabContainer;
    @NonNull public final FrameLayout defaultTabContainer;
    @NonNull public final TextView defaultTabIndicator;
    @NonNull public final View dividerView;
    @NonNull public final View guideView;
    @NonNull public final FrameLayout meTabContainer;
    @NonNull public final TextView meTabIndicator;
    @NonNull public final View tabBgView;
    /**
     * A ConstraintLayout Group applies the visibility and elevation set on it to every view it
     * references, so the tab bar views can be shown or hidden together.
     */
    @NonNull public final Group tabViews;

    public IhtHomePageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinRedeemIndicator,
            @NonNull FrameLayout coinRedeemTabContainer, @NonNull FrameLayout defaultTabContainer,
            @NonNull TextView defaultTabIndicator, @NonNull View dividerView, @NonNull View guideView,
            @NonNull FrameLayout meTabContainer, @NonNull TextView meTabIndicator, @NonNull View tabBgView,
            @NonNull Group tabViews) {
        this.rootView = rootView;
        this.coinRedeemIndicator = coinRedeemIndicator;
        this.coinRedeemTabContainer = coinRedeemTabContainer;
        this.defaultTabContainer = defaultTabContainer;
        this.defaultTabIndicator = defaultTabIndicator;
        this.dividerView = dividerView;
        this.guideView = guideView;
        this.meTabContainer = meTabContainer;
        this.meTabIndicator = meTabIndicator;
        this.tabBgView = tabBgView;
        this.tabViews = tabViews;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
