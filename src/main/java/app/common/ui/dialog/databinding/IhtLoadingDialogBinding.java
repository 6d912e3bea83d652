/*
 * Inflates the loading dialog layout and keeps its message text view, which callers set through
 * loadingMsg; getRoot is the view to show.
 */
package app.common.ui.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.tutor.res.IdRes;
import app.tutor.res.LayoutRes;

/** View binding of layout iht_loading_dialog. */
public final class IhtLoadingDialogBinding implements ViewBinding {
    private final View rootView;
    public final TextView loadingMsg;

    private IhtLoadingDialogBinding(View rootView) {
        this.rootView = rootView;
        loadingMsg = rootView.findViewById(IdRes.loadingMsg);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IhtLoadingDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root comes back unattached for the dialog to take.
        return new IhtLoadingDialogBinding(inflater.inflate(LayoutRes.iht_loading_dialog, null, false));
    }
}
