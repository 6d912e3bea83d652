/*
 * Holds two caller-supplied image views for one share image item.
 */
package app.share.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShareImageItemBinding implements ViewBinding {

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    public ShareImageItemBinding(@NonNull final ImageView firstImage, @NonNull final ImageView secondImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root is the first image alone, so code that attaches getRoot() gets firstImage;
        // secondImage is reached only through its own field.
        return this.firstImage;
    }

}
