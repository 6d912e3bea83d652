package com.app.generated.images.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.imagedetail.res.ImageDetailViewIds;

/** The emoji-share guide popup's content (layout iht_share_emoji_guide_fragment). */
public final class ShareEmojiGuideBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView closeBtn;

    private ShareEmojiGuideBinding(@NonNull LinearLayout root, @NonNull TextView closeBtn) {
        this.root = root;
        this.closeBtn = closeBtn;
    }

    @NonNull
    public static ShareEmojiGuideBinding bind(@NonNull View view) {
        TextView closeBtn = view.findViewById(ImageDetailViewIds.closeBtn);
        if (closeBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ImageDetailViewIds.closeBtn));
        }
        return new ShareEmojiGuideBinding((LinearLayout) view, closeBtn);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
