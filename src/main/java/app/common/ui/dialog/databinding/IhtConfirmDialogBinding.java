/*
 * Inflates the confirm dialog layout and looks up its icon, title, description, two buttons and
 * divider once in the constructor, so callers fill and wire them through the public fields and
 * hand getRoot to the dialog.
 */
package app.common.ui.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.tutor.res.IdRes;
import app.tutor.res.LayoutRes;

/** View binding of layout iht_confirm_dialog. */
public final class IhtConfirmDialogBinding implements ViewBinding {
    private final View rootView;
    public final ImageView topIconView;
    public final TextView titleView;
    public final TextView descView;
    public final TextView positiveBtn;
    public final TextView negativeBtn;
    public final View verticalDividerView;

    private IhtConfirmDialogBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id absent from the inflated tree, so such a field is
        // null here rather than raising an error.
        topIconView = rootView.findViewById(IdRes.topIconView);
        titleView = rootView.findViewById(IdRes.titleView);
        descView = rootView.findViewById(IdRes.descView);
        positiveBtn = rootView.findViewById(IdRes.positiveBtn);
        negativeBtn = rootView.findViewById(IdRes.negativeBtn);
        verticalDividerView = rootView.findViewById(IdRes.verticalDividerView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IhtConfirmDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root comes back detached for the dialog
        // to take.
        return new IhtConfirmDialogBinding(inflater.inflate(LayoutRes.iht_confirm_dialog, null, false));
    }
}
