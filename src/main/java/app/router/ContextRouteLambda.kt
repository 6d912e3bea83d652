/*
 * Intent-filling callback that copies the URI's query into the Intent's extras, using the context
 * class's simple name as launch source, with a transparent, non-light system bar.
 */
package app.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class ContextRouteLambda(val context: Context, val arguments: Bundle?) : Function2<Intent, Uri, Unit> {
    override fun invoke(intent: Intent, uri: Uri) {
        val launchFrom = context::class.java.simpleName
        Router.applyQueryParams(intent, uri, launchFrom, arguments, true, false)
    }
}
