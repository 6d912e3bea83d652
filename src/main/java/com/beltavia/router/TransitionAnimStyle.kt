/*
 * Maps an integer style value to a pair of activity transition animations, used once when an
 * activity launches and once when it finishes. Each style picks the enter and exit animation
 * resources for one overridePendingTransition call. The caller must invoke the launch or finish
 * variant right after starting or finishing the activity for it to take effect.
 */
package com.beltavia.router

import android.app.Activity
import app.res.ids.AnimRes

enum class TransitionAnimStyle(val styleValue: Int) {
    NONE(-1),
    PUSH(0),
    MODAL(1),
    ALPHA(2);

    fun overrideLaunchPendingTransition(activity: Activity) {
        when (this) {
            NONE -> {
                // Passing 0 for both resources turns the transition animation off.
                activity.overridePendingTransition(0, 0)
            }
            PUSH -> {
                val anim = AnimRes.iht_activity_push_in
                val nextAnim = AnimRes.iht_activity_push_dismiss
                activity.overridePendingTransition(anim, nextAnim)
            }
            MODAL -> {
                activity.overridePendingTransition(AnimRes.iht_activity_modal_in, AnimRes.iht_activity_alpha_out)
            }
            ALPHA -> {
                activity.overridePendingTransition(AnimRes.iht_activity_alpha_in, AnimRes.iht_activity_alpha_out)
            }
        }
    }

    fun overrideFinishPendingTransition(activity: Activity) {
        when (this) {
            NONE -> {
                activity.overridePendingTransition(0, 0)
            }
            PUSH -> {
                val anim = AnimRes.iht_activity_push_return
                val nextRes = AnimRes.iht_activity_push_out
                activity.overridePendingTransition(anim, nextRes)
            }
            MODAL -> {
                // On finish, the activity underneath fades in while the closing one plays the
                // modal exit.
                activity.overridePendingTransition(AnimRes.iht_activity_alpha_in, AnimRes.iht_activity_modal_out)
            }
            ALPHA -> {
                activity.overridePendingTransition(AnimRes.iht_activity_alpha_in, AnimRes.iht_activity_alpha_out)
            }
        }
    }

    companion object {
        // Falls back to PUSH when no style has the given value
        fun fromStyle(value: Int): TransitionAnimStyle {
            // fromStyle(-1) yields NONE rather than the fallback, so -1 is the only value that
            // selects no animation, while fromStyle(5) gives PUSH.
            return values().firstOrNull {
                it.styleValue == value
            } ?: PUSH
        }
    }
}
