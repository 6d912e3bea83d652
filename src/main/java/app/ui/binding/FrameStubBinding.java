/*
 * View binding over a root FrameLayout, a background view and a ViewStub, with getRoot handing
 * back the root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

public final class FrameStubBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final View bgView;
    public final ViewStub contentContainer;

    /**
     * Arguments map by position: content becomes bgView and stub becomes contentContainer.
     */
    public FrameStubBinding(FrameLayout root, View content, ViewStub stub, FrameLayout layout) {
        this.root = root;
        this.bgView = content;
        this.contentContainer = stub;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
