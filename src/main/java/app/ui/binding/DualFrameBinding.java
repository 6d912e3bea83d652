/*
 * Pairs two FrameLayouts as a view binding; getRoot returns the first, while secondary is only a
 * stored reference the caller supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class DualFrameBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final FrameLayout secondary;

    public DualFrameBinding(FrameLayout root, FrameLayout secondary) {
        this.root = root;
        this.secondary = secondary;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
