/*
 * Binds the generated-image detail page. Inflate loads the layout, optionally adds it to the
 * parent, and wraps the root, and the constructor then finds each child once by its id from
 * ImageDetailViewIds. Callers use the fields instead of searching the tree, and stub is the
 * ViewStub the share-emoji guide entry can be inflated into later.
 */
package app.imagedetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.imagedetail.res.ImageDetailViewIds;
import app.imagedetail.res.ImageLayoutIds;

/** The generated-image detail page (layout iht_generated_image_detail_fragment). */
public final class ShareGuideBinding implements ViewBinding {

    @NonNull
    public final ViewGroup root;
    /**
     * Unlike root, these fields carry no NonNull annotation: each holds whatever findViewById
     * returned for its id.
     */
    public final TextView titleView;
    public final TextView coinDescView;
    public final ImageView coinIconView;
    public final TextView indicatorView;
    public final ViewPager2 imagesContainer;
    public final View statusBarPaddingView;
    public final ImageView backIconView;
    public final View shareBtnContainer;
    public final TextView shareBtn;
    public final View reportBtn;
    public final View deleteBtn;
    public final View downloadBtn;
    public final View createMoreBtn;
    public final ViewStub stub;

    /**
     * Private, so a binding is made only through inflate.
     */
    private ShareGuideBinding(@NonNull ViewGroup root) {
        this.root = root;
        titleView = root.findViewById(ImageDetailViewIds.titleView);
        coinDescView = root.findViewById(ImageDetailViewIds.coinDescView);
        coinIconView = root.findViewById(ImageDetailViewIds.coinIconView);
        indicatorView = root.findViewById(ImageDetailViewIds.indicatorView);
        imagesContainer = root.findViewById(ImageDetailViewIds.imagesContainer);
        statusBarPaddingView = root.findViewById(ImageDetailViewIds.statusBarPaddingView);
        backIconView = root.findViewById(ImageDetailViewIds.backIconView);
        shareBtnContainer = root.findViewById(ImageDetailViewIds.shareBtnContainer);
        shareBtn = root.findViewById(ImageDetailViewIds.shareBtn);
        reportBtn = root.findViewById(ImageDetailViewIds.reportBtn);
        deleteBtn = root.findViewById(ImageDetailViewIds.deleteBtn);
        downloadBtn = root.findViewById(ImageDetailViewIds.downloadBtn);
        createMoreBtn = root.findViewById(ImageDetailViewIds.createMoreBtn);
        stub = root.findViewById(ImageDetailViewIds.shareEmojiGuideViewStub);
    }

    @NonNull
    public static ShareGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated layout as the returned view while parent still supplies
        // its layout params, so the binding wraps the layout itself; attaching is done by hand
        // below.
        View root = inflater.inflate(ImageLayoutIds.iht_generated_image_detail_fragment, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here, so callers asking to attach must
            // pass a parent.
            parent.addView(root);
        }
        // The layout's root view must be a ViewGroup for this cast to hold.
        return new ShareGuideBinding((ViewGroup) root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
