/*
 * Gives typed access to the views of a browser screen: a root ConstraintLayout plus browser,
 * load-state, status-bar padding and title-bar views, whose field names match the constants in
 * CommonViewIds.
 */
package app.browser.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltavia.common.ui.load.IhtLoadStateView;
import com.beltavia.common.ui.title.TitleBar;
import com.beltavia.common.webview.browser.IhtBrowserView;

public final class BrowserBinding implements androidx.viewbinding.ViewBinding {
    /** 页面根布局。 */
    public final ConstraintLayout root;
    /** 浏览器视图。 */
    public final IhtBrowserView browserView;
    /** 加载状态视图。 */
    public final IhtLoadStateView loadStateView;
    /** 状态栏占位视图。 */
    public final View statusBarPaddingView;
    /** 标题栏控件。 */
    public final TitleBar titleBar;

    public BrowserBinding(ConstraintLayout root,
                          IhtBrowserView browserView,
                          IhtLoadStateView loadStateView,
                          View statusBarPaddingView,
                          TitleBar titleBar) {
        // Each argument is stored as given, with no lookup or null check, so the caller must pass
        // views already found in the inflated layout, in this parameter order.
        this.root = root;
        this.browserView = browserView;
        this.loadStateView = loadStateView;
        this.statusBarPaddingView = statusBarPaddingView;
        this.titleBar = titleBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
