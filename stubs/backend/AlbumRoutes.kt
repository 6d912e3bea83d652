/*
 * Endpoints of the backend stand-in (see BackendStandIn) for the album area: generated-image tasks
 * once they are done (pick, feedback), the album (list by cursor, filters, stats, ongoing tasks),
 * image delete, HD download paid with the account's coins, and share info / share records.
 * The tasks are SelectRoutes' (created and finished there); finishTask() lets a test stand in for a
 * generation.
 */
package stubs.backend

import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

object AlbumRoutes {

    /** Coins one HD download costs. */
    const val HD_PRICE = 2

    class Style(val styleId: Int, val styleName: String, val styleType: String = "normal", val available: Boolean = true)

    class AlbumImage(val taskId: Int, val image: StoredImage, val style: Style) {
        @Volatile var hd: StoredImage? = null
        @Volatile var hdStarted = false
    }

    private class HdParams(val srcTaskId: Int, val miniImgId: String?)
    private class PickParams(val taskId: Int, val pickedImageIds: List<String>?)
    private class FeedbackParams(val satisfied: Boolean?)
    private class ShareParams(val sharedImageIds: List<String>?)

    class ShareRecord(val ownerId: Int, val sharerToken: String, val imageIds: List<String>)

    /** The album: picked images of finished tasks, newest task first. */
    val album = CopyOnWriteArrayList<AlbumImage>()
    val shareRecords = CopyOnWriteArrayList<ShareRecord>()
    private val shareTokens = ConcurrentHashMap<Int, String>()
    /** While set, GET /albums/stat-info answers 500 (a test's outage). */
    @Volatile var statInfoDown = false

    /** A task still generating, shown in the ongoing-task list. */
    fun startTask(account: Account, remainMins: Int): SelectRoutes.Task =
        SelectRoutes.Task(BackendStandIn.state.nextId(), account.id, "genImg", listOf(), listOf(), System.currentTimeMillis(), remainMins * 60_000L).also { SelectRoutes.tasks[it.id] = it }

    /** The task is done: its images (per style) wait to be picked. */
    fun finishTask(task: SelectRoutes.Task, results: List<Pair<Style, ByteArray>>) {
        results.forEach { (style, bytes) ->
            task.images += AlbumImage(task.id, BackendStandIn.state.storeImage(task.ownerId, bytes, "image/png"), style)
        }
        task.status = "finished"
    }

    private fun imageJson(a: AlbumImage) = mapOf(
        "imageId" to a.image.id, "imageUrl" to BackendStandIn.state.signedUrl(a.image, "GET"),
        "hdImageId" to a.hd?.id, "hdImageUrl" to a.hd?.let { BackendStandIn.state.signedUrl(it, "GET") },
        "thumbnailUrl" to BackendStandIn.state.signedUrl(a.image, "GET"),
    )

    private fun styleJson(s: Style) =
        mapOf("styleId" to s.styleId, "styleName" to s.styleName, "styleType" to s.styleType, "available" to s.available)

    private fun itemJson(a: AlbumImage) = mapOf("taskId" to a.taskId, "image" to imageJson(a), "style" to styleJson(a.style))

    private fun ownTask(call: Call, id: Int): SelectRoutes.Task =
        SelectRoutes.tasks[id]?.takeIf { it.ownerId == call.account().id } ?: throw HttpError(404, "no such task")

    private fun albumOf(account: Account, styleIds: List<Int>) = album
        .filter { it.image.ownerId == account.id && (styleIds.isEmpty() || it.style.styleId in styleIds) }
        .sortedByDescending { it.taskId }

    private fun albumImage(call: Call, taskId: Int, imageId: String): AlbumImage =
        album.firstOrNull { it.taskId == taskId && it.image.id == imageId && it.image.ownerId == call.account().id }
            ?: throw HttpError(404, "no such image")

    /** Twice the size of the source, the HD copy a real upscaler would make. */
    private fun upscale(bytes: ByteArray): ByteArray {
        val src = ImageIO.read(ByteArrayInputStream(bytes)) ?: throw HttpError(500, "not an image")
        val dst = BufferedImage(src.width * 2, src.height * 2, BufferedImage.TYPE_INT_ARGB)
        dst.createGraphics().apply { drawImage(src, 0, 0, dst.width, dst.height, null); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(dst, "png", it) }.toByteArray()
    }

    private fun styleIds(call: Call) = call.queries("styleIds").mapNotNull { it.toIntOrNull() }

    fun register(s: BackendStandIn) {
        val state = s.state
        val base = "/iht-pix-biz/android"

        s.get("$base/albums") { call ->
            val all = albumOf(call.account(), styleIds(call))
            val start = call.query("startCursor")?.toIntOrNull() ?: 0
            val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 21
            val page = all.drop(start).take(limit)
            val end = start + page.size
            mapOf("startCursor" to "$start", "endCursor" to if (end < all.size) "$end" else "", "list" to page.map { itemJson(it) })
        }
        s.get("$base/albums/stat-info") { call -> if (statInfoDown) throw HttpError(500, "stat-info down"); mapOf("totalImageCount" to albumOf(call.account(), styleIds(call)).size) }
        s.get("$base/albums/filter-list") { call ->
            val filters = albumOf(call.account(), emptyList()).groupBy { it.style.styleId }.values
                .map { mapOf("imageCount" to it.size, "style" to styleJson(it.first().style)) }
            mapOf("albumsStyleFilters" to filters)
        }
        s.get("$base/homepage/ongoing-task-list") { call ->
            val id = call.account().id
            val ongoing = SelectRoutes.tasks.values.filter { it.ownerId == id }.onEach { SelectRoutes.advance(it, state) }.filter { it.status == "generating" || !it.picked }
            mapOf("ongoingTasks" to ongoing.map { mapOf("id" to it.id, "status" to it.status, "picked" to it.picked, "remainMins" to it.remainMins) })
        }
        s.delete("$base/images") { call ->
            val image = albumImage(call, call.query("taskId")?.toIntOrNull() ?: 0, call.query("imageId") ?: "")
            album.remove(image)
            state.images.remove(image.image.id)
            null
        }

        // HD download: paid with coins when asked for, then made at once.
        s.get("$base/img-gen-tasks/hd-img/detail") { call ->
            val image = albumImage(call, call.query("srcTaskId")?.toIntOrNull() ?: 0, call.query("miniImgId") ?: "")
            val hd = image.hd
            when {
                hd != null -> mapOf("hdImageId" to hd.id, "hdImageUrl" to state.signedUrl(hd, "GET"), "status" to "completed")
                image.hdStarted -> mapOf("status" to "downloading")
                else -> emptyMap<String, Any>()
            }
        }
        s.post("$base/coins/download-hd-img") { call ->
            val p = call.body(HdParams::class.java)
            val account = call.account()
            val image = albumImage(call, p.srcTaskId, p.miniImgId ?: "")
            synchronized(account) {
                if (image.hdStarted) return@post null
                if (account.coins < HD_PRICE) throw HttpError(400, "Not enough coins: an HD download costs $HD_PRICE")
                account.coins -= HD_PRICE
                image.hdStarted = true
            }
            image.hd = state.storeImage(account.id, upscale(image.image.bytes ?: throw HttpError(500, "no image data")), "image/png")
            null
        }

        // A finished task: its images by style, the pick, the feedback.
        s.get("$base/img-gen-tasks/{taskId}/detail") { call ->
            val task = ownTask(call, call.param("taskId").toIntOrNull() ?: 0)
            val groups = task.images.groupBy { it.style.styleId }.values
                .map { mapOf("style" to styleJson(it.first().style), "images" to it.map { a -> imageJson(a) }) }
            mapOf("id" to task.id, "styleDetailList" to groups)
        }
        s.post("$base/img-gen-tasks/pick-image") { call ->
            val p = call.body(PickParams::class.java)
            val task = ownTask(call, p.taskId)
            if (task.status != "finished") throw HttpError(400, "The task is still generating")
            if (task.picked) throw HttpError(400, "The images of this task are already picked")
            val picked = p.pickedImageIds.orEmpty()
            task.images.forEach { if (it.image.id in picked) album += it else state.images.remove(it.image.id) }
            task.picked = true
            null
        }
        s.post("$base/feedback/{taskId}") { call ->
            ownTask(call, call.param("taskId").toIntOrNull() ?: 0).satisfied = call.body(FeedbackParams::class.java).satisfied
            null
        }
        s.get("$base/feedback/{taskId}/detail") { call ->
            mapOf("satisfied" to ownTask(call, call.param("taskId").toIntOrNull() ?: 0).satisfied)
        }

        // Share: the user's share token (with a QR code of the mini-program page) and share records.
        s.get("$base/share/info") { call ->
            val account = call.account()
            val token = shareTokens.getOrPut(account.id) { UUID.randomUUID().toString().replace("-", "") }
            val withQr = call.query("shareInfoType") == "userTokenWithQR"
            val qr = if (withQr) Base64.getEncoder().encodeToString(QrCode.png("${call.query("page")}?token=$token")) else ""
            mapOf("token" to token, "qrCode" to qr)
        }
        s.post("$base/share/create-record") { call ->
            val account = call.account()
            val ids = call.body(ShareParams::class.java).sharedImageIds.orEmpty()
            if (ids.isEmpty()) throw HttpError(400, "no images to share")
            ids.forEach { id -> if (album.none { it.image.id == id && it.image.ownerId == account.id }) throw HttpError(404, "no image $id") }
            ShareRecord(account.id, UUID.randomUUID().toString().replace("-", ""), ids)
                .also { shareRecords += it }
                .let { mapOf("sharerToken" to it.sharerToken) }
        }
    }
}
