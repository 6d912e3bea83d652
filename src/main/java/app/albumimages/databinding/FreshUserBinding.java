/*
 * Holds typed references to a LinearLayout section with two RecyclerViews, containers, a header
 * text, a divider, and custom title and count views. The constructor receives ten views by
 * position and copies the ones it exposes into final fields. No bind or inflate method is declared
 * here, so the caller must pass the views in that order.
 */
package app.albumimages.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavia.home.china.fresh.FreshUserCountView;
import com.beltavia.home.china.fresh.FreshUserTitleView;

/**
 * 中文层：
 * - View Binding类：根视图为LinearLayout，包含两个RecyclerView、容器、文字、分割线、
 *   FreshUserTitleView和FreshUserCountView。
 * <p>
 * English layer:
 * - ViewBinding class; root is a LinearLayout with two RecyclerViews, containers, a header text, a divider,
 *   a FreshUserTitleView and a FreshUserCountView.
 */
public final class FreshUserBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Distinct from countRecyclerView; both are RecyclerViews, so swapping their two constructor
     * arguments compiles without any error.
     */
    public final RecyclerView userRecyclerView;

    public final FrameLayout containerView;

    public final TextView headerView;

    public final View dividerView;

    public final FreshUserTitleView titleView;

    public final FreshUserCountView countView;

    public final RecyclerView countRecyclerView;

    public final FrameLayout footerContainer;

    /**
     * Two TextView arguments (headerView, dateView) and two RecyclerViews appear in this list, so
     * their positions must match the caller's order exactly.
     */
    public FreshUserBinding(LinearLayout rootView, TextView headerView,
            RecyclerView userRecyclerView, FrameLayout containerView,
            TextView dateView, View dividerView, FreshUserTitleView titleView,
            FreshUserCountView countView, RecyclerView countRecyclerView,
            FrameLayout footerContainer) {
        this.rootView = rootView;
        this.userRecyclerView = userRecyclerView;
        this.containerView = containerView;
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.countView = countView;
        this.countRecyclerView = countRecyclerView;
        this.footerContainer = footerContainer;
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout that contains every view above.
        return rootView;
    }

}
