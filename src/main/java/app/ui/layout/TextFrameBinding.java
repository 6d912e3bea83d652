/*
 * Keeps only the root FrameLayout and its TextView; the ProgressBar and inner FrameLayout
 * arguments are accepted but not stored, so callers cannot reach them here.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class TextFrameBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final TextView textView;

    public TextFrameBinding(FrameLayout root, TextView textView, ProgressBar ignoredIconView, FrameLayout ignoredContentView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
