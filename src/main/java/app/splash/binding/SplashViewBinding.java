package app.splash.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the splash view layout. Its root is bgView.
 */
public final class SplashViewBinding implements ViewBinding {
    @NonNull
    public final View bgView;

    @NonNull
    public final View bubbleView;

    @NonNull
    public final View logoView;

    @NonNull
    public final TextView appNameView;

    @NonNull
    public final View splashAnimationView;

    @NonNull
    public final ImageView logoIconView;

    /**
     * A ConstraintLayout Group: setting its visibility shows or hides all the views it references
     * together.
     */
    @NonNull
    public final Group appNameGroup;

    /**
     * Arguments are positional, and five of them are plain View. A swap among bgView, bubbleView,
     * logoView, appNameLeftIcon and splashAnimationView is not caught by the compiler.
     */
    public SplashViewBinding(@NonNull final View bgView,
                             @NonNull final View bubbleView,
                             @NonNull final View logoView,
                             @NonNull final TextView appNameView,
                             @NonNull final View appNameLeftIcon,
                             @NonNull final View splashAnimationView,
                             @NonNull final ImageView logoIconView,
                             @NonNull final Group appNameGroup) {
        this.bgView = bgView;
        this.bubbleView = bubbleView;
        this.logoView = logoView;
        this.appNameView = appNameView;
        this.splashAnimationView = splashAnimationView;
        this.logoIconView = logoIconView;
        this.appNameGroup = appNameGroup;
    }

    /**
     * bgView is returned as the root, so it is the view attached to the parent.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.bgView;
    }

}
