/*
 * Keeps one shared Gson instance, built on first use from the static gsonBuilder, and uses it to
 * turn JSON strings or trees into objects and objects into JSON. Each parse method catches
 * JsonSyntaxException, logs it under the tag GsonHelper and returns null. A null result can
 * therefore mean either bad input or a JSON null. Settings must be put on gsonBuilder before the
 * first getGson call, because the built instance is cached and later builder changes do not reach
 * it.
 */
package app.context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;

import app.log.Logger;

import java.lang.reflect.Type;
import java.util.List;

public class GsonHelper
{
    public static final GsonBuilder gsonBuilder = new GsonBuilder();
    public static Gson gson;
    
    public static <T> T fromJson(final String s, final Class<T> clazz) {
        Object c;
        try {
            c = getGson().fromJson(s, clazz);
        }
        catch (JsonSyntaxException ex) {
            final Logger.Companion printer = Logger.Companion;
            printer.tag("GsonHelper");
            printer.logThrowable(ex);
            c = null;
        }
        return (T)c;
    }
    
    public static <T> T fromJsonElement(final JsonElement element, final Class<T> clazz) {
        Object cast;
        try {
            final Gson current = getGson();
            // A null element returns null without calling Gson. Wrapping the class turns int.class
            // into Integer.class, so a primitive target casts the boxed result instead of throwing
            // ClassCastException.
            cast = Primitives.wrap(clazz).cast(element == null ? null : current.fromJson(new JsonTreeReader(element), clazz));
        }
        catch (JsonSyntaxException ex) {
            final Logger.Companion printer = Logger.Companion;
            printer.tag("GsonHelper");
            printer.logThrowable(ex);
            cast = null;
        }
        return (T)cast;
    }
    
    public static <T> List<T> fromJsonList(String s, final Type type) {
        try {
            // The cast is unchecked, so element types are not verified here. A mismatch shows up
            // only when the elements are read.
            final List list = (List<T>)getGson().fromJson(s, type);
            return list;
        }
        catch (JsonSyntaxException ex) {
            final Logger.Companion printer = Logger.Companion;
            printer.tag("GsonHelper");
            printer.logThrowable(ex);
            return null;
        }
    }
    
    public static Gson getGson() {
        if (GsonHelper.gson != null) {
            return GsonHelper.gson;
        }
        // The unsynchronized read above is the fast path once the instance exists. The second null
        // check under the class lock stops two racing threads from each building an instance.
        synchronized (GsonHelper.class) {
            if (GsonHelper.gson == null) {
                GsonHelper.gson = GsonHelper.gsonBuilder.create();
            }
            return GsonHelper.gson;
        }
    }
    
    public static String toJson(final Object obj) {
        return getGson().toJson(obj);
    }
    
}
