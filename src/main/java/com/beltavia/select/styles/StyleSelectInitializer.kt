/*
 * Registers two routes with Router when androidx.startup runs this initializer. The style selector
 * route opens StyleSelectFragment with no host activity class. The preview route opens
 * StylePreviewFragment inside TranslucentReusingActivity.
 */
package com.beltavia.select.styles

import android.content.Context
import androidx.startup.Initializer
import app.router.Router
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.select.styles.preview.StylePreviewFragment

class StyleSelectInitializer : Initializer<Any> {
    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList()
    }

    override fun create(context: Context): Any {
        Router.register(
            "iht://selector/style",
            StyleSelectFragment::class.java.name,
            null
        )
        Router.register(
            "iht://style/preview",
            StylePreviewFragment::class.java.name,
            TranslucentReusingActivity::class.java
        )
        return Unit
    }
}
