/*
 * Holds four TextViews and two ProgressBars under a View root; they are passed to the constructor
 * in a fixed order and kept in final fields.
 */
package app.albumimages.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 中文层：
 * - View Binding类：根视图为View，内含标题、副标题、时间、百分比文字及两个进度条。
 * <p>
 * English layer:
 * - ViewBinding class; root is a View containing title, subtitle, time and percent text plus two progress bars.
 */
public final class ProgressItemBinding implements ViewBinding {

    public final View rootView;

    public final TextView createMoreView;

    public final TextView emptyView;

    public final TextView failedView;

    public final ProgressBar loadingView;

    public final TextView retryView;

    public final ProgressBar smallLoadingView;

    /**
     * Each field takes its argument by position: titleView to createMoreView, subtitleView to
     * emptyView, timeView to failedView, progressBar to loadingView, percentView to retryView and
     * secondaryProgressBar to smallLoadingView.
     */
    public ProgressItemBinding(View rootView, TextView titleView,
            TextView subtitleView, TextView timeView,
            ProgressBar progressBar, TextView percentView,
            ProgressBar secondaryProgressBar) {
        this.rootView = rootView;
        this.createMoreView = titleView;
        this.emptyView = subtitleView;
        this.failedView = timeView;
        this.loadingView = progressBar;
        this.retryView = percentView;
        this.smallLoadingView = secondaryProgressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
