/*
 * State of the backend stand-in (see BackendStandIn): accounts, sessions and stored images, with
 * signed URLs that point back at the stand-in. Other areas keep their own state in their
 * <Area>Routes files and use these.
 */
package stubs.backend

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** One user, created by the first third-party login with that user's code. */
class Account(val id: Int, val thirdSource: String, val thirdToken: String) {
    var nickname: String = "user$id"
    /** Address of the avatar image, or "". */
    var avatar: String = ""
    val invitationCode: String = "INV$id"
    val registerTime: Long = System.currentTimeMillis()
    var coins: Int = 0
    /** "notPaid", "paidWithoutModel" (may create the model) or "paidWithModel". */
    var payModelStatus: String = "notPaid"
    var latestValidUserPlanId: Int = 0
    var dayLimitCount: Int = 10
    var todayUsedTimes: Int = 0
    val pushTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

class StoredImage(val id: String, val ownerId: Int, val contentType: String, @Volatile var public: Boolean) {
    @Volatile
    var bytes: ByteArray? = null
}

class BackendState {
    private val ids = AtomicInteger(1000)
    val accounts = ConcurrentHashMap<Int, Account>()
    /** Session id (cookie [SESSION_COOKIE]) to account. */
    val sessions = ConcurrentHashMap<String, Account>()
    val images = ConcurrentHashMap<String, StoredImage>()
    val release = AppRelease()
    private val key = SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA256")

    fun nextId(): Int = ids.incrementAndGet()

    /** The account of this third-party user (found or created) and whether it was created. */
    @Synchronized
    fun login(thirdSource: String, token: String): Pair<Account, Boolean> {
        accounts.values.firstOrNull { it.thirdSource == thirdSource && it.thirdToken == token }?.let { return it to false }
        val account = Account(nextId(), thirdSource, token)
        accounts[account.id] = account
        return account to true
    }

    private val sessionSeq = AtomicInteger()

    /** A new session id; ids start with their sequence number, so the latest login can be told. */
    fun newSession(account: Account): String =
        "${sessionSeq.incrementAndGet()}-${UUID.randomUUID()}".also { sessions[it] = account }

    fun session(call: Call): Account? = call.cookies(SESSION_COOKIE).filter { sessions.containsKey(it) }
        .maxByOrNull { it.substringBefore('-').toIntOrNull() ?: 0 }?.let { sessions[it] }

    fun cancel(account: Account) {
        accounts.remove(account.id)
        sessions.values.removeAll { it.id == account.id }
    }

    /** A new image slot of [ownerId], to be filled by an upload (or by the stand-in itself). */
    fun newImage(ownerId: Int, contentType: String, public: Boolean = false): StoredImage =
        StoredImage("img" + UUID.randomUUID().toString().replace("-", ""), ownerId, contentType, public)
            .also { images[it.id] = it }

    /** Stores bytes made by the stand-in (e.g. a generated image) and returns the image. */
    fun storeImage(ownerId: Int, bytes: ByteArray, contentType: String = "image/jpeg"): StoredImage =
        newImage(ownerId, contentType).also { it.bytes = bytes }

    /** A URL that allows [method] ("PUT" or "GET") on the image for ten minutes. */
    fun signedUrl(image: StoredImage, method: String): String {
        val expires = System.currentTimeMillis() / 1000 + 600
        return "${BackendStandIn.baseUrl}/oss/${image.id}?expires=$expires&signature=${sign(method, image.id, expires)}"
    }

    /** The public address of a public image (an avatar). */
    fun publicUrl(image: StoredImage): String = "${BackendStandIn.baseUrl}/public/${image.id}"

    fun checkSignature(call: Call, image: StoredImage) {
        val expires = call.query("expires")?.toLongOrNull() ?: throw HttpError(403, "unsigned")
        if (expires < System.currentTimeMillis() / 1000) throw HttpError(403, "expired")
        if (call.query("signature") != sign(call.method, image.id, expires)) throw HttpError(403, "bad signature")
    }

    private fun sign(method: String, id: String, expires: Long): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(key) }
        return mac.doFinal("$method\n$id\n$expires".toByteArray()).joinToString("") { "%02x".format(it) }
    }

    companion object {
        const val SESSION_COOKIE = "iht_sid"
    }
}

/** What /apps/current answers (a test may publish a newer version) and files served under /download/. */
class AppRelease {
    var min: String = "1.0.0"
    var current: String = "1.0.0"
    var latestPublishedVersion: String = "1.0.0"
    var changeLog: String = ""
    var downloadUrl: String = ""
    val files = ConcurrentHashMap<String, ByteArray>()
}
