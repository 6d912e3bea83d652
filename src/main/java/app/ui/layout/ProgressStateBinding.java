/*
 * Gives typed access to a progress layout's title, message and hint texts and its two progress
 * bars; every argument is stored unchanged.
 */
package app.ui.layout;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressStateBinding implements androidx.viewbinding.ViewBinding {
    /** 进度状态布局根视图。 */
    public final View root;
    /** 当前状态标题文本。 */
    public final TextView titleView;
    /** 进度提示正文。 */
    public final TextView messageView;
    /** 主进度条。 */
    public final ProgressBar progressBar;
    /** 阶段提示文本。 */
    public final TextView hintView;
    /** 次进度条。 */
    public final ProgressBar secondProgressBar;

    public ProgressStateBinding(View root,
                                TextView titleView,
                                TextView messageView,
                                ProgressBar progressBar,
                                TextView hintView,
                                ProgressBar secondProgressBar) {
        // Three TextViews and two ProgressBars share types, so only the order root, title,
        // message, progress bar, hint, second progress bar keeps each field on the intended view.
        this.root = root;
        this.titleView = titleView;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.hintView = hintView;
        this.secondProgressBar = secondProgressBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
