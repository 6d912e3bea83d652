/*
 * Holds the splash activity's root layout, a view stub and the splash view, all passed in by the
 * caller, since this class has no bind method.
 */
package app.splash.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavia.splash.SplashView;

public final class SplashActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A ViewStub inflates its layout only on inflate() or on becoming visible, and then removes
     * itself from the tree; this field still holds the stub.
     */
    @NonNull
    public final ViewStub splashStubView;

    @NonNull
    public final SplashView splashView;

    public SplashActivityBinding(@NonNull final ConstraintLayout rootLayout,
                                 @NonNull final ViewStub splashStubView,
                                 @NonNull final SplashView splashView) {
        this.rootLayout = rootLayout;
        this.splashStubView = splashStubView;
        this.splashView = splashView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
