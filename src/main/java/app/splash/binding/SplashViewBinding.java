package app.splash.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the splash view layout. Its root is the SplashView itself.
 */
public final class SplashViewBinding implements ViewBinding {
    @NonNull
    public final View rootLayout;

    @NonNull
    public final View appNameLeftIcon;

    @NonNull
    public final View appNameRightIcon;

    @NonNull
    public final TextView appNameView;

    @NonNull
    public final View bgView;

    @NonNull
    public final View bubbleView;

    @NonNull
    public final ImageView logoView;

    /**
     * A ConstraintLayout Group: setting its visibility shows or hides all the views it references
     * together.
     */
    @NonNull
    public final Group splashViews;

    /** The intro fades these three in together: the bubble, the logo and the app name. */
    @NonNull
    public final View firstFadingView;

    @NonNull
    public final View secondFadingView;

    @NonNull
    public final View thirdFadingView;

    /** The bubble grows over the screen at the end of the intro. */
    @NonNull
    public final View scalingView;

    /**
     * Arguments are positional, and five of them are plain View. A swap among them is not caught
     * by the compiler.
     */
    public SplashViewBinding(@NonNull final View rootLayout,
                             @NonNull final View appNameLeftIcon,
                             @NonNull final View appNameRightIcon,
                             @NonNull final TextView appNameView,
                             @NonNull final View bgView,
                             @NonNull final View bubbleView,
                             @NonNull final ImageView logoView,
                             @NonNull final Group splashViews) {
        this.rootLayout = rootLayout;
        this.appNameLeftIcon = appNameLeftIcon;
        this.appNameRightIcon = appNameRightIcon;
        this.appNameView = appNameView;
        this.bgView = bgView;
        this.bubbleView = bubbleView;
        this.logoView = logoView;
        this.splashViews = splashViews;
        this.firstFadingView = bubbleView;
        this.secondFadingView = logoView;
        this.thirdFadingView = appNameView;
        this.scalingView = bubbleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
