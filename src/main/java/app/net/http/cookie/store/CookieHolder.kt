package app.net.http.cookie.store

import java.net.CookieStore

/**
 * The app's one cookie store (a PersistentCookieStore, set by the Application), shared by the
 * native requests (through the default CookieHandler) and the web pages, which copy its cookies.
 */
class CookieHolder(store: CookieStore) : CookieStore by store {
    companion object {
        lateinit var instance: CookieHolder
    }
}
