/*
 * Holds the pick sheet's views as handed in by the caller: a close button, a continue button, a
 * title, a list of image groups and a load-state view, under a ConstraintLayout root.
 */
package app.modules.generated.images.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavia.common.ui.load.IhtLoadStateView;

/** The generated-images pick sheet (layout iht_image_pick_content). */
public final class PickBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView continueBtn;

    @NonNull
    public final RecyclerView groupsContainer;

    @NonNull
    public final IhtLoadStateView loadStateView;

    @NonNull
    public final TextView titleView;

    /**
     * Stores the references as given; nothing is looked up or configured here.
     */
    public PickBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeBtn, @NonNull TextView continueBtn,
                       @NonNull RecyclerView groupsContainer, @NonNull IhtLoadStateView loadStateView, @NonNull TextView titleView) {
        this.root = root;
        this.closeBtn = closeBtn;
        this.continueBtn = continueBtn;
        this.groupsContainer = groupsContainer;
        this.loadStateView = loadStateView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
