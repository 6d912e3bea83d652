/*
 * Implements java.net.CookieStore with an in-memory map keyed by a host-only http URI, mirrored
 * into a SharedPreferences file where each key is that URI string and each value is a JSON list of
 * that host's cookies. The constructor loads every stored entry and drops expired cookies. add and
 * remove rewrite the whole list for one host, and removeAll clears both copies. Below API level S
 * cookies go through GsonHelper as plain HttpCookie objects; from S on each is wrapped in
 * HttpCookieWrapper, and decodeCookies unwraps the same way, so the encode and decode branches
 * must stay paired.
 */
package app.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.beltavia.pixpi.helper.network.HttpCookieWrapper;

import app.context.GsonHelper;

import java.lang.reflect.Type;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 将Cookie保存到SharePreference的实现类
 */
public class PersistentCookieStore implements CookieStore {
    /**
     * Backing file; every key is written from toHostUri(...).toString() by add or remove.
     */
    public final SharedPreferences prefs;

    /**
     * Lists here are mutated in place: get and getCookies drop expired cookies from them without
     * rewriting prefs. A null key can appear when add is called with a null URI.
     */
    public final Map<URI, List<HttpCookie>> cookiesByUri = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("tutor_cookie_store", Context.MODE_PRIVATE);
        // Each key found in the file becomes one map entry, parsed with URI.create below.
        Set<String> uriStrings = prefs.getAll().keySet();

        if (!uriStrings.isEmpty()) {
            for (String uriString : uriStrings) {
                List<HttpCookie> cookies = null;
                String cookieJson = prefs
                        .getString(uriString, "[]");
                try {
                    cookies = decodeCookies(cookieJson);
                } catch (Exception e) {
                    // A value that fails to decode is blanked, and no map entry is created for
                    // this key on this load.
                    prefs.edit().putString(uriString, "").apply();
                }
                // decodeCookies returns null when the stored JSON yields no list, and such a key
                // is skipped.
                if (cookies != null) {
                    for (Iterator<HttpCookie> iterator = cookies.iterator(); iterator.hasNext(); ) {
                        // Expired cookies are dropped in memory only; the stored JSON keeps them
                        // until this host's list is next rewritten.
                        if (iterator.next().hasExpired()) {
                            iterator.remove();
                        }
                    }
                    cookiesByUri.put(URI.create(uriString), cookies);
                }
            }
        }
    }

    /**
     * 判断cookie的时候使用的是Url的域名部分
     */
    public final URI toHostUri(URI url) {
        // Cookies are grouped by host alone: the scheme becomes http and port, path, query and
        // fragment are dropped.
        if (url == null) {
            return null;
        }

        try {
            return new URI("http", url.getHost(), null, null);
        } catch (URISyntaxException e) {
            // If the host-only URI can't be built, the input is used unchanged as the key.
            return url;
        }
    }

    /**
     * HttpCookie.equals compares name, domain and path, so a cookie equal to one already stored
     * replaces it and moves to the end of the list.
     */
    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }

        // A null URI stays null here and becomes a null map key.
        uri = toHostUri(uri);

        List<HttpCookie> cookies = cookiesByUri.get(uri);
        if (cookies == null) {
            cookies = new ArrayList<>();
            cookiesByUri.put(uri, cookies);
        } else {
            cookies.remove(cookie);
        }
        cookies.add(cookie);
        String jsonStr;
        // Same format switch as decodeCookies and remove; data written in one format is only
        // readable by the matching branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            jsonStr = GsonHelper.toJson(cookies);
        } else {
            ArrayList<HttpCookieWrapper> list = new ArrayList<>(cookies.size());
            for (HttpCookie item : cookies) {
                HttpCookieWrapper wrapper = new HttpCookieWrapper(item);
                list.add(wrapper);
            }
            jsonStr = GsonHelper.toJson(list);
        }
        // The whole list for the host is rewritten each time; apply() writes to disk
        // asynchronously. A null key stays in memory only, since stored keys must parse as URIs.
        if (uri != null) {
            prefs.edit().putString(uri.toString(), jsonStr).apply();
        }
    }

    /**
     * Decodes List of {@link HttpCookie} from a JSON string.
     */
    public final List<HttpCookie> decodeCookies(String jsonStr) {
        // The anonymous TypeToken subclass keeps the generic element type so Gson can rebuild a
        // typed list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Type listType = new TypeToken<List<HttpCookie>>() {
            }.getType();
            return GsonHelper.fromJsonList(jsonStr, listType);
        } else {
            Type listType = new TypeToken<List<HttpCookieWrapper>>() {
            }.getType();
            List<HttpCookieWrapper> list = GsonHelper.fromJsonList(jsonStr, listType);
            if (list == null) {
                return null;
            }
            ArrayList<HttpCookie> cookies = new ArrayList<>(list.size());
            for (HttpCookieWrapper wrapper : list) {
                // Null elements in the stored array are skipped rather than turned into null
                // cookies.
                if (wrapper != null) {
                    HttpCookie cookie = wrapper.httpCookie();
                    cookies.add(cookie);
                }
            }
            return cookies;
        }
    }

    /**
     * Returns the host's own cookies first, then cookies stored under other hosts whose domain
     * attribute matches this host; the result is a new unmodifiable list.
     */
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        if (uri == null) {
            throw new NullPointerException("uri == null");
        }

        List<HttpCookie> result = new ArrayList<>();
        uri = toHostUri(uri);

        // After toHostUri a non-null input gives a non-null key, so the loop below can call
        // uri.equals safely.
        List<HttpCookie> cookiesForUri = cookiesByUri.get(uri);
        if (cookiesForUri != null) {
            for (Iterator<HttpCookie> i = cookiesForUri.iterator(); i.hasNext(); ) {
                HttpCookie cookie = i.next();
                if (cookie.hasExpired()) {
                    i.remove();
                } else {
                    result.add(cookie);
                }
            }
        }

        for (Map.Entry<URI, List<HttpCookie>> entry : cookiesByUri.entrySet()) {
            if (uri.equals(entry.getKey())) {
                // The host's own list was already handled above.
                continue;
            }
            for (Iterator<HttpCookie> i = entry.getValue().iterator(); i.hasNext(); ) {
                HttpCookie cookie = i.next();
                if (!HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) {
                    continue;
                }
                if (cookie.hasExpired()) {
                    i.remove();
                } else if (!result.contains(cookie)) {
                    result.add(cookie);
                }
            }
        }

        return Collections.unmodifiableList(result);
    }

    /**
     * Collects every non-expired cookie across all hosts, pruning expired ones in memory and
     * collapsing equal cookies to the first seen.
     */
    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> result = new ArrayList<>();

        for (List<HttpCookie> cookies : cookiesByUri.values()) {
            for (Iterator<HttpCookie> i = cookies.iterator(); i.hasNext(); ) {
                HttpCookie cookie = i.next();
                if (cookie.hasExpired()) {
                    i.remove();
                } else if (!result.contains(cookie)) {
                    result.add(cookie);
                }
            }
        }

        return Collections.unmodifiableList(result);
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> result = new ArrayList<>(cookiesByUri.keySet());
        // Drops the null key that add can create, so only real host URIs are returned.
        result.remove(null);
        return Collections.unmodifiableList(result);
    }

    /**
     * The URI is normalised the same way as in add, so removing needs only a URI on the same host.
     */
    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }
        uri = toHostUri(uri);

        List<HttpCookie> cookies = cookiesByUri.get(uri);
        if (cookies != null) {
            // Removal matches by HttpCookie.equals, not identity.
            boolean removed = cookies.remove(cookie);

            // The host's list is rewritten even when nothing was removed; an emptied list stays as
            // a key holding an empty array.
            String jsonStr;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                jsonStr = GsonHelper.toJson(cookies);
            } else {
                ArrayList<HttpCookieWrapper> list = new ArrayList<>(cookies.size());
                for (HttpCookie item : cookies) {
                    list.add(new HttpCookieWrapper(item));
                }
                jsonStr = GsonHelper.toJson(list);
            }
            if (uri != null) {
                prefs.edit().putString(uri.toString(), jsonStr).apply();
            }

            return removed;
        } else {
            return false;
        }
    }

    @Override
    public synchronized boolean removeAll() {
        // True whenever any key existed, even if its list was empty or held only expired cookies.
        boolean result = !cookiesByUri.isEmpty();
        cookiesByUri.clear();

        // Clears every key in the file, including ones that failed to load into the map.
        prefs.edit().clear().apply();

        return result;
    }

}
