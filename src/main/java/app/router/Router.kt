/*
 * Turns URL strings into Intents for registered screens, where each URL maps to a fragment name
 * and the activity hosting it. buildIntent resolves the URL, sending bare web addresses to the
 * webview route, and lets a callback add extras. startActivity and startFromFragment build that
 * callback from their own launch source and options, then launch through a result launcher or
 * directly. applyQueryParams copies query pairs into the argument Bundle and adds page path and
 * launch source. A URL whose route was never registered yields no Intent.
 */
package app.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.common.ui.toast.ToastDeduper
import app.config.AppConfig
import com.beltavia.activity.ReusingActivity
import com.beltavia.fragment.BaseFragment
import com.beltavia.router.TransitionAnimStyle
import androidx.activity.result.ActivityResultLauncher
import androidx.collection.ArrayMap
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Pattern

object Router {

    /**
     * buildIntent looks entries up by the URL with its query part removed.
     */
    val routeTable by lazy { ArrayMap<String, Pair<String, Class<out Activity>>>() }

    fun register(
        url: String,
        fragmentName: String,
        activityClass: Class<out Activity>?
    ) {
        // A null activity falls back to ReusingActivity; registering the same URL again replaces
        // the earlier entry.
        routeTable[url] = Pair(fragmentName, activityClass ?: ReusingActivity::class.java)
    }

    fun startActivity(
        context: FragmentActivity,
        url: String,
        launcher: ActivityResultLauncher<Intent>? = null,
        arguments: Bundle? = null,
        animStyle: Int = 0,
        transparentSystemBar: Boolean = true,
        isLightSystemBar: Boolean = false
    ) {
        val intent = buildIntent(context, url, animStyle) { targetIntent, targetUri ->
            applyQueryParams(targetIntent, targetUri, context::class.java.simpleName, arguments, transparentSystemBar, isLightSystemBar)
        }
        // A null Intent means no route matched, so nothing is launched.
        if (intent != null) {
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    internal fun startFromFragment(
        fragment: BaseFragment,
        url: String,
        launcher: ActivityResultLauncher<Intent>? = null,
        arguments: Bundle? = null,
        animStyle: Int = 0,
        transparentSystemBar: Boolean = true,
        isLightSystemBar: Boolean = false
    ) {
        // Does nothing when the fragment has no activity attached.
        fragment.activity?.apply {
            val intent = buildIntent(this, url, animStyle) { targetIntent, targetUri ->
                val launchFrom = if (fragment.launchFrom.isNullOrBlank()) fragment.getKey().replace('/', '_') else "${fragment.launchFrom}/${fragment.getKey().replace('/', '_')}"
                applyQueryParams(targetIntent, targetUri, launchFrom, arguments, transparentSystemBar, isLightSystemBar)
            }
            if (intent != null) {
                if (launcher != null) {
                    launcher.launch(intent)
                } else {
                    fragment.startActivity(intent)
                }
            }
        }
    }

    /**
     * A null queryParams leaves the Intent with only the fragment name and, from an Activity, the
     * animation extra.
     */
    fun buildIntent(context: Context, url: String, animStyle: Int, queryParams: ((intent: Intent, uri: Uri) -> Unit)?): Intent? {
        // Web addresses are routed to the webview page with the encoded address as parameter
        val uri = if (Pattern.compile("^((https?|ftp|file)://)?([\\w+\\-]+\\.)+[\\w]{2,63}(:[0-9]{1,5})?(/.*)?$").matcher(url).matches()) {
            // If encoding throws, the webview route gets an empty webUrl.
            val encodedUrl = try {
                URLEncoder.encode(url, "UTF-8")
            } catch (e: Exception) {
                ""
            }
            Uri.parse("iht://webview").buildUpon().appendQueryParameter("webUrl", encodedUrl).build()
        } else {
            Uri.parse(url)
        }
        val keyUri = uri.buildUpon().clearQuery().build().toString()
        val route = routeTable[keyUri]
        if (route != null) {
            val classPath = route.first
            val activityClass = route.second
            val intent = Intent(context, activityClass).apply {
                putExtra("fragment_name", classPath)
            }
            // The callback runs before the animation style is added.
            queryParams?.invoke(intent, uri)
            // The animation extra and pending transition are applied only when the context is an
            // Activity.
            if (context is Activity) {
                TransitionAnimStyle.fromStyle(animStyle).apply {
                    intent.putExtra("activity_transition_anim_style", this.styleValue) // 跳转动画
                    this.overrideLaunchPendingTransition(context)
                }
            }
            return intent
        }
        // Unmatched URLs return null; in-house builds also show a deduplicated toast with the
        // parsed scheme and path.
        if (AppConfig.isInhouse) {
            ToastDeduper.showAppToastOnce("!!! Invalid\n(scheme:${uri.scheme}, path:${uri.path})\n2.url:${url} !!!")
        }
        return null
    }

    fun hasRoute(url: String): Boolean {
        if (routeTable.isNotEmpty()) {
            for (route in routeTable) {
                if (url.contains(route.key))
                    return true
            }
        }
        return false
    }

    internal fun applyQueryParams(
        intent: Intent,
        uri: Uri,
        launchFrom: String?,
        arguments: Bundle?,
        transparentSystemBar: Boolean,
        isLightSystemBar: Boolean
    ) {
        // The caller's Bundle is written into directly, so after the call it also holds the query
        // values and router keys.
        var tempArguments = arguments
        intent.run {
            putExtra("activity_transparent_status_bar", transparentSystemBar)
            putExtra("is_activity_light_system_bar", isLightSystemBar)
            val queryString = uri.query
            if (!queryString.isNullOrBlank()) {
                // Pieces without '=' are dropped: "a=1&b&c=x%20y" yields a to "1" and c to "x y".
                val params: List<String> = queryString.split("&").filter {
                    it.contains("=")
                }
                if (params.isNotEmpty()) {
                    if (tempArguments == null) {
                        tempArguments = Bundle()
                    }
                    params.forEach {
                        // Splits at the first '=' only, so "k=v=w" gives key "k" and value "v=w";
                        // a repeated key keeps its last value, and a value that fails to decode is
                        // stored as empty.
                        val separatorIndex = it.indexOf("=")
                        val value = try {
                            URLDecoder.decode(it.substring(separatorIndex + 1), "UTF-8")
                        } catch (e: Exception) {
                            ""
                        }
                        val key = it.substring(0, separatorIndex)
                        // Values are stored as Strings through putSerializable.
                        tempArguments?.putSerializable(key, value)
                    }
                }
            }
            // Ensures a Bundle exists even with no arguments and no usable query, so path and
            // source are always sent.
            if (tempArguments == null) {
                tempArguments = Bundle()
            }
            tempArguments?.putString("router_page_path", "${uri.host}${uri.path}")
            tempArguments?.putString("router_launch_from", launchFrom)
            putExtra("fragment_arguments", tempArguments)
        }
    }

}
