/*
 * Holds the pick sheet's feedback footer views as handed in by the caller: a prefix label and the
 * satisfied and unsatisfied choices, with root returned as the binding's root.
 */
package app.imagedetail.res.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The feedback footer of the generated-images pick sheet (layout iht_image_pick_feedback). */
public final class FeedbackEntryBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView prefixView;

    @NonNull
    public final TextView satisfiedView;

    @NonNull
    public final TextView unSatisfiedView;

    /**
     * Only stores the references; nothing is looked up or wired here, so click handling is left to
     * the caller.
     */
    public FeedbackEntryBinding(@NonNull LinearLayout root, @NonNull TextView prefixView, @NonNull TextView satisfiedView,
                                @NonNull TextView unSatisfiedView) {
        this.root = root;
        this.prefixView = prefixView;
        this.satisfiedView = satisfiedView;
        this.unSatisfiedView = unSatisfiedView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
