/*
 * Endpoints of the backend stand-in (see BackendStandIn) for the upload-photos page: the anchor
 * photo, photo detection and its reset. Per account it keeps one pre-task whose first image is the
 * anchor. Each detection poll moves pending images on one step: an image turns "success" on the
 * second poll when its upload holds bytes, else "failed". The anchor then gets its beauty image, a
 * brightened copy of the uploaded photo (the beautifying service can't be had).
 */
package stubs.backend

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

object PhotosRoutes {

    class Detect(val imageId: String) {
        var status = "pending"
        var polls = 0
        var beautyImageId: String? = null
    }

    class PreTask(val id: Long) {
        val images = mutableListOf<Detect>()
    }

    /** Account id to its pre-task. */
    val tasks = ConcurrentHashMap<Int, PreTask>()

    private fun uploaded(state: BackendState, account: Account, imageId: String?): StoredImage {
        val image = state.images[imageId ?: ""]
        if (image == null || image.ownerId != account.id || image.bytes == null) throw HttpError(400, "no such uploaded image")
        return image
    }

    /** A lighter copy of a JPEG/PNG; the bytes as they are when they can't be decoded. */
    private fun beautify(bytes: ByteArray): ByteArray {
        val img = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull() ?: return bytes
        for (y in 0 until img.height) for (x in 0 until img.width) {
            val c = img.getRGB(x, y)
            fun up(v: Int) = minOf(255, v + (255 - v) / 5)
            img.setRGB(x, y, (c and 0xFF000000.toInt()) or (up(c shr 16 and 0xFF) shl 16) or (up(c shr 8 and 0xFF) shl 8) or up(c and 0xFF))
        }
        return ByteArrayOutputStream().also { ImageIO.write(img, "jpg", it) }.toByteArray()
    }

    fun register(s: BackendStandIn) {
        val state = s.state

        s.post("/iht-pix-biz/android/image-detection/anchor") { call ->
            val account = call.account()
            val image = uploaded(state, account, call.query("imageId"))
            synchronized(tasks) {
                if (tasks[account.id] != null) throw HttpError(409, "a pre-task exists")
                val task = PreTask(state.nextId().toLong())
                task.images += Detect(image.id)
                tasks[account.id] = task
                mapOf("preTaskId" to task.id)
            }
        }
        s.post("/iht-pix-biz/android/image-detection") { call ->
            val account = call.account()
            val task = tasks[account.id]?.takeIf { it.id == call.query("preTaskId")?.toLongOrNull() }
                ?: throw HttpError(404, "no such pre-task")
            val ids = call.queries("imageIds")
            if (ids.isEmpty()) throw HttpError(400, "no images")
            synchronized(task) { ids.forEach { id -> if (task.images.none { it.imageId == id }) task.images += Detect(id) } }
            null
        }
        s.post("/iht-pix-biz/android/image-detection/reset") { call ->
            val account = call.account()
            val task = tasks[account.id]
            if (task != null && task.id != call.query("preTaskId")?.toLongOrNull()) throw HttpError(404, "no such pre-task")
            tasks.remove(account.id)
            null
        }
        s.get("/iht-pix-biz/android/image-detection/images") { call ->
            val account = call.account()
            val task = tasks[account.id] ?: return@get mapOf("preTaskId" to 0, "images" to emptyList<Any>())
            val images = synchronized(task) {
                task.images.mapIndexed { index, d ->
                    val image = state.images[d.imageId]
                    if (d.status == "pending" && ++d.polls >= 2) {
                        d.status = if (image?.bytes != null && image.ownerId == account.id) "success" else "failed"
                        if (index == 0 && d.status == "success") {
                            d.beautyImageId = state.storeImage(account.id, beautify(image!!.bytes!!)).id
                        }
                    }
                    mapOf(
                        "imageId" to d.imageId, "imageStatus" to d.status,
                        "url" to image?.let { state.signedUrl(it, "GET") },
                        "beautyImageUrl" to d.beautyImageId?.let { state.images[it] }?.let { state.signedUrl(it, "GET") },
                    )
                }
            }
            mapOf("preTaskId" to task.id, "images" to images)
        }
    }
}
