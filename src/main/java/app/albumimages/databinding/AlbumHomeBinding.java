/*
 * Holds typed references to the views of a screen whose root is a ConstraintLayout, so callers
 * reach its children without lookups. The constructor takes twenty views in a fixed order and
 * copies them into final fields. No lookup or inflate method is declared here, so whatever creates
 * this binding must pass the views in exactly that order. getRoot returns the root view for the
 * ViewBinding contract.
 */
package app.albumimages.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.beltavia.common.ui.pressable.PressableTextView;
import com.beltavia.home.images.ui.generating.GeneratingTaskItemView;
import com.beltavia.home.images.ui.load.AlbumLoadStateView;

/**
 * 中文层：
 * - View Binding类：根视图为ConstraintLayout，包含CoordinatorLayout、RecyclerView、AppBarLayout、
 *   生成任务项、加载状态视图、底栏及若干ViewStub。
 * <p>
 * English layer:
 * - ViewBinding class; root is a ConstraintLayout holding a CoordinatorLayout, RecyclerView, AppBarLayout,
 *   a generating task item, a load state view, a bottom bar and several ViewStubs.
 */
public final class AlbumHomeBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Nested binding for the top entry row, passed in as the content argument; its own fields give
     * access to that row's children.
     */
    public final OptionRowBinding albumImagesTopEntry;

    public final ShapeableImageView avatarView;

    public final CoordinatorLayout coordinatorLayout;

    public final TextView coinEntryBtn;

    /**
     * emptyStub, errorStub and loadingStub are ViewStubs, so their layouts exist only after
     * inflate() is called on them; these fields keep the stub, not the inflated view.
     */
    public final ViewStub emptyStub;

    public final GeneratingTaskItemView generatingItemView;

    public final AlbumLoadStateView loadStateView;

    public final TextView countView;

    public final ImageView closeView;

    public final ViewStub errorStub;

    public final PressableTextView actionView;

    public final ViewStub loadingStub;

    public final View dividerView;

    public final RecyclerView tasksContainer;

    public final AppBarLayout appBarLayout;

    public final LinearLayout topScrollableContainer;

    /**
     * Arguments are positional and several share a type (TextView, ImageView, ViewStub, View), so
     * the compiler cannot catch two swapped arguments; callers must keep this exact order.
     */
    public AlbumHomeBinding(ConstraintLayout rootView, OptionRowBinding content,
            TextView descView, ShapeableImageView avatarView,
            CoordinatorLayout coordinatorLayout, TextView titleView,
            ViewStub emptyStub, GeneratingTaskItemView taskItemView,
            View decoratorView, AlbumLoadStateView loadStateView,
            ImageView backgroundView, TextView countView,
            ImageView closeView, ViewStub errorStub,
            PressableTextView actionView, ViewStub loadingStub,
            View dividerView, RecyclerView recyclerView,
            AppBarLayout appBarLayout, LinearLayout bottomBar) {
        this.rootView = rootView;
        this.albumImagesTopEntry = content;
        this.avatarView = avatarView;
        this.coordinatorLayout = coordinatorLayout;
        // coinEntryBtn takes the argument named titleView, not descView or countView.
        this.coinEntryBtn = titleView;
        this.emptyStub = emptyStub;
        this.generatingItemView = taskItemView;
        this.loadStateView = loadStateView;
        this.countView = countView;
        this.closeView = closeView;
        this.errorStub = errorStub;
        this.actionView = actionView;
        this.loadingStub = loadingStub;
        this.dividerView = dividerView;
        // tasksContainer is the RecyclerView argument passed as recyclerView.
        this.tasksContainer = recyclerView;
        this.appBarLayout = appBarLayout;
        // topScrollableContainer is the LinearLayout passed as bottomBar.
        this.topScrollableContainer = bottomBar;
    }

    /**
     * Returns the ConstraintLayout, so the whole screen is attached to a parent by adding this one
     * view.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
