/*
 * Holds the views of one style group row: the caller passes the already found root, the style name
 * text and the nested image list, and getRoot hands back the LinearLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** One style group of the generated-images pick list (layout iht_image_group_item). */
public final class GroupItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView imageListView;

    @NonNull
    public final TextView styleNameView;

    /**
     * No lookup happens here; each argument must be the non-null view the caller already found.
     */
    public GroupItemBinding(@NonNull LinearLayout root, @NonNull RecyclerView imageListView, @NonNull TextView styleNameView) {
        this.root = root;
        this.imageListView = imageListView;
        this.styleNameView = styleNameView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
