/*
 * Gives typed access to a loading layout's message text, progress bar and constraint Group.
 */
package app.ui.layout;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

public final class LoadingGroupBinding implements androidx.viewbinding.ViewBinding {
    /** 加载组根视图。 */
    public final View root;

    /** 加载提示文字视图。 */
    public final TextView messageView;

    /** 加载进度条。 */
    public final ProgressBar progressBar;

    /** 加载控件组。 */
    public final Group groupView;

    public LoadingGroupBinding(View root,
                               TextView messageView,
                               View ignoredMessageView,
                               View ignoredSpacer,
                               Group groupView,
                               ProgressBar progressBar) {
        // ignoredMessageView and ignoredSpacer are dropped; the Group comes fifth and the
        // ProgressBar sixth, the reverse of the field order, but their distinct types make a swap
        // fail to compile.
        this.root = root;
        this.messageView = messageView;
        this.groupView = groupView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
