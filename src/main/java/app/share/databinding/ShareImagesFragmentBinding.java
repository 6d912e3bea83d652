/*
 * Gives typed access to the share images screen's views. The static bind method looks up each
 * child by id under an already inflated root and passes them, in a fixed order, to the
 * constructor. It then fills the two mutable fields that the constructor leaves null. getRoot
 * hands back that same root so the caller can attach or return it.
 */
package app.share.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.beltavia.share.image.ShareImageContainer;
import app.share.ShareViewIds;
import art.pixpi.emojiu.R;

public final class ShareImagesFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    /**
     * Bound to the outerContainer id, not to a content id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A ConstraintLayout Group applies its visibility to all the views it references, so toggling
     * this field shows or hides them together.
     */
    @NonNull
    public final Group contentViewGroup;

    @NonNull
    public final ShareImageContainer imagesContainer;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final TextView shareDescView;

    @NonNull
    public final LinearLayout saveAlbumBtn;

    @NonNull
    public final LinearLayout shareBtn;

    @NonNull
    public final View bottomBgView;

    @NonNull
    public final CardView contentContainer;

    @NonNull
    public final View statusBarPaddingView;

    /**
     * Not final and not set by the constructor: it is null unless the instance came from bind, and
     * it stays null if the layout has no view with this id.
     */
    public TextView cancelBtn;

    public TextView rewardDescView;

    /**
     * Arguments are positional and findViewById is generic, so each result takes the type of
     * whichever parameter it lands on. A swap between two parameters of the same type compiles and
     * binds the wrong view; a swap between different types also compiles but throws
     * ClassCastException at runtime. statusBarPaddingView sits between the save and share layouts
     * here, unlike the field order.
     */
    public ShareImagesFragmentBinding(@NonNull final ConstraintLayout rootLayout,
                                      @NonNull final TextView titleView,
                                      @NonNull final ConstraintLayout contentLayout,
                                      @NonNull final Group contentGroup,
                                      @NonNull final TextView descPrefixView,
                                      @NonNull final TextView descView,
                                      @NonNull final ShareImageContainer imageContainer,
                                      @NonNull final ProgressBar progressBar,
                                      @NonNull final ImageView logoView,
                                      @NonNull final CardView contentContainer,
                                      @NonNull final ImageView qrCodeImage,
                                      @NonNull final TextView shareDescView,
                                      @NonNull final LinearLayout saveAlbumLayout,
                                      @NonNull final View statusBarPaddingView,
                                      @NonNull final LinearLayout shareLayout,
                                      @NonNull final View bottomBgView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.contentViewGroup = contentGroup;
        this.imagesContainer = imageContainer;
        this.loadingView = progressBar;
        this.qrCodeImage = qrCodeImage;
        this.shareDescView = shareDescView;
        this.saveAlbumBtn = saveAlbumLayout;
        this.shareBtn = shareLayout;
        this.bottomBgView = bottomBgView;
        this.contentContainer = contentContainer;
        this.statusBarPaddingView = statusBarPaddingView;
    }

    @NonNull
    public static ShareImagesFragmentBinding bind(@NonNull View root) {
        // The cast requires root to be a ConstraintLayout. The titleView and shareDescView ids
        // come from the imported R class and the rest from ShareViewIds. findViewById returns null
        // for an id absent from the tree, and that value goes straight into a @NonNull field.
        ShareImagesFragmentBinding binding = new ShareImagesFragmentBinding((ConstraintLayout) root,
                root.findViewById(R.id.titleView), root.findViewById(ShareViewIds.outerContainer),
                root.findViewById(ShareViewIds.contentViewGroup), root.findViewById(ShareViewIds.descPrefixView),
                root.findViewById(ShareViewIds.descView), root.findViewById(ShareViewIds.imagesContainer),
                root.findViewById(ShareViewIds.loadingView), root.findViewById(ShareViewIds.logoView),
                root.findViewById(ShareViewIds.contentContainer), root.findViewById(ShareViewIds.qrCodeView),
                root.findViewById(R.id.shareDescView), root.findViewById(ShareViewIds.saveAlbumBtn),
                root.findViewById(ShareViewIds.statusBarPaddingView), root.findViewById(ShareViewIds.shareBtn),
                root.findViewById(ShareViewIds.shareBottomBgView));
        binding.cancelBtn = root.findViewById(ShareViewIds.cancelBtn);
        binding.rewardDescView = root.findViewById(ShareViewIds.rewardDescView);
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
