/*
 * Binds a popup panel whose root is a FrameLayout. bind looks up the background, content
 * container, panel layout, list and footer by id, builds the binding, and then sets the reset and
 * confirm buttons. Those two buttons, unlike the other fields, are mutable and are filled only
 * after construction, so they stay null on a binding made with the constructor directly.
 */
package app.albumimages.databinding;

import android.widget.TextView;
import app.albumimages.IdRes;
import art.pixpi.emojiu.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图为FrameLayout，子项包括分割线、内容容器、ConstraintLayout面板、RecyclerView和底栏容器。
 * <p>
 * English layer:
 * - ViewBinding class; root is a FrameLayout, children include a divider, a content container,
 *   a ConstraintLayout panel, a RecyclerView and a footer container.
 */
public final class RecyclerPanelBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final View bgView;

    public final FrameLayout contentContainer;

    public final ConstraintLayout panelLayout;

    public final RecyclerView filtersContainer;

    public final LinearLayout footerContainer;

    /**
     * dividerView is stored as bgView and listView as filtersContainer; the rest keep their
     * argument names.
     */
    public RecyclerPanelBinding(FrameLayout rootView, View dividerView,
            View sheetView, FrameLayout contentContainer,
            ConstraintLayout panelLayout, RecyclerView listView,
            LinearLayout footerContainer) {
        this.rootView = rootView;
        this.bgView = dividerView;
        this.contentContainer = contentContainer;
        this.panelLayout = panelLayout;
        this.filtersContainer = listView;
        this.footerContainer = footerContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The popup's reset and confirm buttons, looked up by bind(). */
    public TextView resetBtn;

    /**
     * Set by bind after construction; null if the id is absent from the layout.
     */
    public TextView confirmBtn;

    /**
     * Expects an already inflated root; nothing here inflates or attaches views.
     */
    public static RecyclerPanelBinding bind(View root) {
        // The panel layout and footer are looked up through a different R class than the other
        // ids; none of the lookups is null-checked, and the root cast fails if the view is not a
        // FrameLayout.
        RecyclerPanelBinding binding = new RecyclerPanelBinding((FrameLayout) root, root.findViewById(IdRes.bgView),
                null, root.findViewById(IdRes.contentContainer), root.findViewById(R.id.filterPanelLayout),
                root.findViewById(IdRes.filtersContainer), root.findViewById(R.id.filterFooterContainer));
        // These two lookups run after the constructor because it has no parameters for them.
        binding.resetBtn = root.findViewById(IdRes.resetBtn);
        binding.confirmBtn = root.findViewById(IdRes.confirmBtn);
        return binding;
    }
}
