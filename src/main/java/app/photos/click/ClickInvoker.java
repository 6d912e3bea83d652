/*
 * Adapts a Kotlin no-argument function into a click listener, calling that function on each click
 * of the view it is set on.
 */
package app.photos.click;

import android.view.View;

import com.beltavia.select.photos.main.views.UploadPhotosItemView;

import kotlin.jvm.functions.Function0;

public final class ClickInvoker implements View.OnClickListener {
    public final Function0 callback;

    public ClickInvoker(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        Function0 callback = this.callback;
        int initialValue = UploadPhotosItemView.INITIAL_VALUE;
        // With a null callback, a click does nothing instead of throwing.
        if (callback != null) {
            callback.invoke();
        }
    }
}
