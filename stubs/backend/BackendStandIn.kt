/*
 * Stand-in for the app's backend (the real servers can't be had): one small HTTP server on
 * 127.0.0.1 with real state (BackendState), serving the endpoints that the app's Retrofit services
 * call. Started by tests and the start command with BackendStandIn.start(); it sets the
 * "pixpi.backend.url" setting that points the app's base URL at it (and "pixpi.doh.url" at itself).
 *
 * Each area adds its endpoints in its own file stubs/backend/<Area>Routes.kt:
 *     object AlbumRoutes { fun register(s: BackendStandIn) { s.get("/iht-pix-biz/android/albums") { ... } } }
 * and one line in registerAreas() below. A handler runs on the Call and returns the answer: an
 * object (sent as JSON, status 200), null/Unit (empty 200), or a Reply; it throws HttpError for an
 * error status. call.account() is the logged-in account or a 401.
 */
package stubs.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

object BackendStandIn {

    val gson = Gson()
    val state = BackendState()
    private var server: HttpServer? = null
    private val routes = mutableListOf<Route>()

    /** The server's address, e.g. http://127.0.0.1:41234 (after start()). */
    lateinit var baseUrl: String
        private set

    /** Starts the server once (later calls return the same address) and points the app at it. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) {
            if (routes.isEmpty()) registerAreas()
            val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            s.createContext("/") { handle(it) }
            s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            s.start()
            server = s
            baseUrl = "http://127.0.0.1:${s.address.port}"
        }
        System.setProperty("pixpi.backend.url", baseUrl)
        System.setProperty("pixpi.doh.url", "$baseUrl/dns-query")
        return baseUrl
    }

    private fun registerAreas() {
        NetRoutes.register(this)

        AccountRoutes.register(this)

        SelectRoutes.register(this)

        PhotosRoutes.register(this)

        AlbumRoutes.register(this)

        PlatformRoutes.register(this)

        WebRoutes.register(this)

        // StartRoutes.register(this)
    }

    fun route(method: String, path: String, handler: (Call) -> Any?) {
        val names = mutableListOf<String>()
        val regex = Regex(Regex("\\{(\\w+)\\}").replace(path) { names += it.groupValues[1]; "([^/]+)" })
        routes += Route(method, regex, names, handler)
    }

    fun get(path: String, handler: (Call) -> Any?) = route("GET", path, handler)
    fun post(path: String, handler: (Call) -> Any?) = route("POST", path, handler)
    fun put(path: String, handler: (Call) -> Any?) = route("PUT", path, handler)
    fun delete(path: String, handler: (Call) -> Any?) = route("DELETE", path, handler)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath
            var found: Reply? = null
            for (r in routes) {
                if (r.method != exchange.requestMethod) continue
                val m = r.path.matchEntire(path) ?: continue
                val params = r.names.zip(m.groupValues.drop(1).map { decode(it) }).toMap()
                val result = r.handler(Call(exchange, params))
                found = result as? Reply ?: if (result == null || result == Unit) Reply(200) else Reply.json(result)
                break
            }
            found ?: Reply.error(404, "no route ${exchange.requestMethod} $path")
        } catch (e: HttpError) {
            Reply.error(e.status, e.message ?: "", e.type)
        } catch (e: Exception) {
            Reply.error(500, e.toString())
        }
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        exchange.close()
    }

    private class Route(val method: String, val path: Regex, val names: List<String>, val handler: (Call) -> Any?)

    internal fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")
}

/** One request: path parameters, query, headers, cookies, body and the session's account. */
class Call(val exchange: HttpExchange, val params: Map<String, String>) {
    val method: String get() = exchange.requestMethod
    val path: String get() = exchange.requestURI.rawPath
    val bodyBytes: ByteArray by lazy { exchange.requestBody.readBytes() }

    private val queryPairs: List<Pair<String, String>> by lazy {
        (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.map {
            val i = it.indexOf('=')
            if (i < 0) BackendStandIn.decode(it) to "" else BackendStandIn.decode(it.substring(0, i)) to BackendStandIn.decode(it.substring(i + 1))
        }
    }

    fun query(name: String): String? = queryPairs.firstOrNull { it.first == name }?.second
    fun queries(name: String): List<String> = queryPairs.filter { it.first == name }.map { it.second }
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    fun param(name: String): String = params[name] ?: throw HttpError(400, "missing $name")
    fun <T> body(type: Class<T>): T = BackendStandIn.gson.fromJson(String(bodyBytes, Charsets.UTF_8), type)
        ?: throw HttpError(400, "empty body")

    fun cookie(name: String): String? = exchange.requestHeaders["Cookie"].orEmpty()
        .flatMap { it.split(';') }.map { it.trim() }
        .firstOrNull { it.startsWith("$name=") }?.substringAfter('=')

    /** The account of this request's session (cookie), or null. */
    fun accountOrNull(): Account? = BackendState.session(this)?.let { BackendStandIn.state.sessions[it] }

    /** The account of this request's session; a 401 without one. */
    fun account(): Account = accountOrNull() ?: throw HttpError(401, "not logged in")
}

class Reply(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val contentType: String = "application/json; charset=utf-8",
    val headers: MutableMap<String, String> = mutableMapOf(),
) {
    fun withCookie(name: String, value: String, maxAge: Long = 30L * 24 * 3600) =
        apply { headers["Set-Cookie"] = "$name=$value; Path=/; Max-Age=$maxAge" }

    companion object {
        fun json(value: Any?, status: Int = 200) = Reply(status, BackendStandIn.gson.toJson(value).toByteArray())
        fun error(status: Int, message: String, type: String? = null) =
            json(mapOf("code" to status, "message" to message, "type" to type), status)
    }
}

/** Thrown by a handler for an error answer: {"code", "message", "type"} with this status. */
class HttpError(val status: Int, message: String, val type: String? = null) : RuntimeException(message)
