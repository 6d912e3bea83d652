package app.splash;

import d.i.j.l_2;

/**
 * A condition that always answers false. It has no state, so the one shared instance serves every
 * caller.
 */
public final class SplashBypassCondition implements l_2 {
    public static final SplashBypassCondition instance = new SplashBypassCondition();

    @Override
    public final boolean a() {
        return false;
    }
}
