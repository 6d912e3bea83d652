/*
 * Gives an empty implementation of every Application.ActivityLifecycleCallbacks method it
 * overrides. A subclass then overrides only the lifecycle events it cares about.
 */
package app.context

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

    /**
     * savedInstanceState is null on a fresh start and non-null when the activity is recreated.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        /* do nothing */
    }

    override fun onActivityStarted(activity: Activity) {
        /* do nothing */
    }

    override fun onActivityResumed(activity: Activity) {
        /* do nothing */
    }

    override fun onActivityPaused(activity: Activity) {
        /* do nothing */
    }

    override fun onActivityStopped(activity: Activity) {
        /* do nothing */
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        /* do nothing */
    }

    override fun onActivityDestroyed(activity: Activity) {
        /* do nothing */
    }

}
