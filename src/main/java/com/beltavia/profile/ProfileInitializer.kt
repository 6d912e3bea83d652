/*
 * Registers the profile routes with Router as an androidx.startup initializer.
 * DomainSetInitializer is declared as a dependency, so startup runs it before this one. Each route
 * maps a URI to a fragment class name and an optional host activity. The nickname and
 * avatar-modify routes name TranslucentReusingActivity, while the profile and avatar-clip routes
 * pass null.
 */
package com.beltavia.profile

import android.content.Context
import androidx.startup.Initializer
import app.router.Router
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.environment.DomainSetInitializer
import com.beltavia.profile.avatar.ClipAvatarFragment
import com.beltavia.profile.avatar.ModifyAvatarFragment
import com.beltavia.profile.nickname.ModifyNicknameFragment

class ProfileInitializer : Initializer<Unit> {
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(
            DomainSetInitializer::class.java
        )
    }

    /**
     * The initializer produces no object, so create returns Unit and only registers the routes.
     */
    override fun create(context: Context): Unit {
        Router.register(
            "iht://profile",
            ProfileFragment::class.java.name,
            null,
        )

        Router.register(
            "iht://modify/nickname",
            ModifyNicknameFragment::class.java.name,
            TranslucentReusingActivity::class.java,
        )

        Router.register(
            "iht://clip/avtar",
            ClipAvatarFragment::class.java.name,
            null,
        )

        Router.register(
            "iht://modify/avtar",
            ModifyAvatarFragment::class.java.name,
            TranslucentReusingActivity::class.java,
        )
    }
}
