/*
 * Holds already-found views of one image item, so callers reach them as fields instead of repeated
 * lookups; the constructor only stores the references it is given. getRoot returns the view passed
 * in as rootView, as the ViewBinding interface requires.
 */
package app.image.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.beltavia.common.ui.layout.SquareFrameLayout;

public final class ImageItemBinding implements ViewBinding
{
    public final View rootView;
    
    public final SquareFrameLayout container;
    
    public final TextView nameView;
    
    public final ShapeableImageView imageView;
    
    public ImageItemBinding(final View rootView, final SquareFrameLayout container, final TextView nameView, final ShapeableImageView imageView) {
        this.rootView = rootView;
        this.container = container;
        this.nameView = nameView;
        this.imageView = imageView;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
