/*
 * Holds process-wide mutable settings (package mode, debug flag, area, identifiers) and derives
 * flags, app id and language from them. The derived values are recomputed on every read, so
 * changing packageMode, debugMode or area takes effect at once.
 */
package app.config

import com.beltavia.environment.Area
import com.beltavia.environment.PackageMode
import java.util.Locale

/**
 * Main application configuration
 * Contains app-wide settings and configuration
 */
object AppConfig {
    var bundleId: String? = null
    var apiKey: String? = null
    var debugMode: Boolean = false
    /** The source revision the build was made from; set by the Application. */
    var commitId: String = ""

    var packageMode: PackageMode = PackageMode.INHOUSE
    val isOnline: Boolean
        get() = packageMode == PackageMode.ONLINE
    val isInhouse: Boolean
        get() = packageMode == PackageMode.INHOUSE
    /** An online package with debugging switched on. */
    val isOnlineDebug: Boolean
        get() = isOnline && debugMode

    var area: Area = Area.OVERSEA
    val appId: String
        get() = when (area) {
            Area.CHINA -> "51003"
            Area.OVERSEA -> "51004"
        }

    /**
     * Area CHINA always gives "cn". Otherwise the device language decides, and any language not
     * listed falls back to "en".
     */
    fun localeCode(): String = when {
        area == Area.CHINA -> "cn"
        Locale.getDefault().language.run {
            startsWith("en")
        } -> "en"

        Locale.getDefault().language.run {
            startsWith("zh")
        } -> "cn"
        //Simplified Chinese

        Locale.getDefault().language == Locale("ja").language -> "ja"
        Locale.getDefault().language == Locale("ko").language -> "ko"
        else -> "en"
    }

    val locale: Locale
        get() {
            // A localeCode of "cn" lands in the else branch. So an OVERSEA area on a
            // Chinese-language device gets Locale("en"), even though localeCode returns "cn".
            return when (localeCode()) {
                "en" -> Locale("en")
                "ja" -> Locale("ja")
                "ko" -> Locale("ko")
                else -> if (area == Area.CHINA) Locale("cn") else Locale("en")
            }
        }
}
