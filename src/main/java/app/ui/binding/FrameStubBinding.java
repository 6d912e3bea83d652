package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

public final class FrameStubBinding implements d.c0.a {
    public final FrameLayout root;
    public final View content;
    public final ViewStub stub;

    public FrameStubBinding(FrameLayout root, View content, ViewStub stub, FrameLayout layout) {
        this.root = root;
        this.content = content;
        this.stub = stub;
    }

    @Override
    public View a() {
        return root;
    }
}
