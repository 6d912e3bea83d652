package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class TextFrameBinding implements d.c0.a {
    public final FrameLayout root;
    public final TextView textView;

    /**
     * Only root and textView are kept; the ProgressBar and inner FrameLayout arguments are
     * dropped.
     */
    public TextFrameBinding(FrameLayout root, TextView textView, ProgressBar ignoredIconView, FrameLayout ignoredContentView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public View a() {
        return root;
    }
}
