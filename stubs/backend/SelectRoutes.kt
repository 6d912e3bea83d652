/*
 * Stand-in for the style and generation endpoints of the app's backend (see BackendStandIn): the
 * style catalogue and its recommendations, the user's model, generation tasks and their progress.
 * Generation is a service no package can do: when a task's time is up, each result is made from one
 * of the user's uploaded photos (a copy tinted with the style's colour) and stored as the account's
 * image. Other areas read the tasks here (album lists, ongoing tasks, picking).
 */
package stubs.backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

object SelectRoutes {

    class Style(val id: Int, val name: String, val typeName: String, val gender: String, val color: Int,
                val emoji: Boolean = true, val labelNew: Boolean = false, var available: Boolean = true)

    class Task(
        val id: Int, val ownerId: Int, val taskType: String, val styleIds: List<Int>,
        val sourceImageIds: List<String>, val createdAt: Long, val durationMs: Long,
    ) {
        @Volatile var status: String = "generating"
        /** Results (album area), one a style, made when the task finishes. */
        val images = CopyOnWriteArrayList<AlbumRoutes.AlbumImage>()
        /** Set when the user has picked from the results (album area), and the user's feedback. */
        @Volatile var picked: Boolean = false
        @Volatile var satisfied: Boolean? = null
        val giftCoinCount = 2
        val finishAt: Long get() = createdAt + durationMs
        val remainMins: Int get() = (((finishAt - System.currentTimeMillis()).coerceAtLeast(0) + 59_999) / 60_000).toInt()
    }

    /** A user's model: the photos and gender it was trained on, and the training task. */
    class Model(val gender: String, val imageIds: List<String>, val trainingTaskId: Int)

    val styles: List<Style> = listOf(
        Style(101, "Daily", "Portrait", "female", 0xF2994A),
        Style(102, "Princess", "Portrait", "female", 0xEB5757, labelNew = true),
        Style(103, "Student", "Portrait", "female", 0x2F80ED),
        Style(104, "Winter snow", "Festival", "female", 0x56CCF2, emoji = false),
        Style(105, "Dream", "Festival", "female", 0x9B51E0, labelNew = true),
        Style(106, "Worker", "Festival", "female", 0x27AE60),
        Style(201, "Daily", "Portrait", "male", 0xF2994A),
        Style(202, "Knight", "Portrait", "male", 0x828282, labelNew = true),
        Style(203, "Student", "Portrait", "male", 0x2F80ED),
        Style(204, "Winter snow", "Festival", "male", 0x56CCF2, emoji = false),
        Style(205, "Worker", "Festival", "male", 0x27AE60),
    )
    @Volatile var minChooseCount = 1
    @Volatile var maxChooseCount = 4
    /** How long a task takes; a test may shorten it. */
    @Volatile var taskDurationMs = 3 * 60_000L

    val tasks = ConcurrentHashMap<Int, Task>()
    val models = ConcurrentHashMap<Int, Model>()

    private fun styleJson(s: Style) = mapOf(
        "style" to mapOf("styleId" to s.id, "styleName" to s.name, "styleType" to if (s.emoji) "emoji" else "picture", "available" to s.available),
        "showImgId" to "style${s.id}", "labelNew" to s.labelNew, "defaultSelected" to false,
    )

    private fun recommendJson(s: Style) = mapOf(
        "style" to styleJson(s)["style"], "desc" to "${s.name} in one tap", "showImgId" to "style${s.id}",
        "exampleImages" to listOf("style${s.id}", "style${s.id}", "style${s.id}"), "prompts" to listOf("a ${s.name.lowercase()} portrait"),
    )

    private fun taskJson(t: Task, a: Account) = mapOf(
        "id" to t.id, "remainMins" to t.remainMins, "status" to t.status,
        "tips" to listOf("Your images are on the way"), "giftCoinCount" to t.giftCoinCount, "todayCoinCount" to a.todayUsedTimes,
    )

    /** Finishes the task once its time is up: one tinted copy of a source photo a style. */
    @Synchronized
    fun advance(t: Task, state: BackendState) {
        if (t.status != "generating" || System.currentTimeMillis() < t.finishAt) return
        val sources = t.sourceImageIds.mapNotNull { state.images[it]?.bytes }
            .mapNotNull { ImageIO.read(ByteArrayInputStream(it)) }
        if (sources.isEmpty()) {
            t.status = "failed"
            return
        }
        t.styleIds.forEachIndexed { i, id ->
            val style = styles.first { it.id == id }
            val out = ByteArrayOutputStream()
            ImageIO.write(tint(sources[i % sources.size], Color(style.color)), "jpg", out)
            t.images += AlbumRoutes.AlbumImage(t.id, state.storeImage(t.ownerId, out.toByteArray()), AlbumRoutes.Style(id, style.name, if (style.emoji) "emoji" else "picture"))
        }
        state.accounts[t.ownerId]?.let { it.coins += t.giftCoinCount }
        t.status = "finished"
    }

    private fun tint(src: BufferedImage, c: Color): BufferedImage {
        val out = BufferedImage(src.width, src.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until src.height) for (x in 0 until src.width) {
            val p = Color(src.getRGB(x, y))
            out.setRGB(x, y, Color((p.red + c.red) / 2, (p.green + c.green) / 2, (p.blue + c.blue) / 2).rgb)
        }
        return out
    }

    private fun png(color: Int): ByteArray {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(color)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    private fun createError(type: String) = HttpError(422, type, type)

    fun register(s: BackendStandIn) {
        val state = s.state
        s.get("/iht-pix-biz/android/img-style/with-type") { call ->
            val a = call.account()
            mapOf(
                "currentGender" to models[a.id]?.gender, "minChooseCount" to minChooseCount, "maxChooseCount" to maxChooseCount,
                "genderStyles" to styles.groupBy { it.gender }.mapValues { (_, list) ->
                    list.groupBy { it.typeName }.map { (type, ss) -> mapOf("typeName" to type, "styles" to ss.map(::styleJson)) }
                },
            )
        }
        s.get("/iht-pix-biz/android/img-style/gif-recommend") { call ->
            call.account()
            val own = styles.filter { it.gender == call.query("gender") }
            if (own.isEmpty()) throw HttpError(400, "unknown gender")
            mapOf(
                "operationsRecommendStyle" to recommendJson(own.first()),
                "gifImgStyleDetails" to listOf(recommendJson(own[1])),
                "newRecommendStyles" to own.filter { it.labelNew }.map(::recommendJson),
                "oldRecommendStyles" to emptyList<Any>(),
                "blindBoxDisplay" to true,
            )
        }
        s.get("/iht-pix-biz/android/img-style/first-gen-recommend") { call ->
            val a = call.account()
            call.query("preTaskId")?.toLongOrNull()?.takeIf { it > 0 } ?: throw HttpError(400, "no preTaskId")
            val gender = models[a.id]?.gender ?: "female"
            mapOf("styles" to styles.filter { it.gender == gender }.take(6).map(::styleJson))
        }
        s.get("/iht-pix-biz/android/img-style/image/{id}") { call ->
            val style = styles.firstOrNull { "style${it.id}" == call.param("id") } ?: throw HttpError(404, "no image")
            Reply(200, png(style.color), "image/png")
        }
        s.get("/iht-pix-biz/android/model") { call ->
            val model = models[call.account().id]
            val training = model?.let { tasks[it.trainingTaskId] }?.also { advance(it, state) }
            mapOf("status" to when {
                model == null || training?.status == "failed" -> "notExist"
                training?.status == "generating" -> "generating"
                else -> "generated"
            })
        }
        s.post("/iht-pix-biz/android/img-gen-tasks/emoji-task") { call ->
            val a = call.account()
            @Suppress("UNCHECKED_CAST")
            val body = call.body(Map::class.java) as Map<String, Any?>
            val type = body["taskType"] as? String
            val styleIds = (body["styleIds"] as? List<*>).orEmpty().map { (it as Number).toInt() }
            val imageIds = (body["sourceImgIds"] as? List<*>).orEmpty().map { it.toString() }
            val gender = body["gender"] as? String
            if (styleIds.isEmpty() || type !in listOf("trainGenImg", "genImg")) throw createError("paramIncorrect")
            if (styleIds.any { id -> styles.none { it.id == id && it.available } }) throw createError("styleUnavailable")
            tasks.values.filter { it.ownerId == a.id }.forEach { advance(it, state) }
            if (tasks.values.any { it.ownerId == a.id && it.status == "generating" }) throw createError("existGeneratingTask")
            if (tasks.values.any { it.ownerId == a.id && it.status == "finished" && !it.picked }) throw createError("existNotPickTask")
            if (a.payModelStatus == "notPaid") throw HttpError(403, "model not paid")
            if (a.todayUsedTimes >= a.dayLimitCount) throw HttpError(429, "day limit")
            val sources = if (type == "trainGenImg") {
                if (imageIds.isEmpty() || gender.isNullOrBlank() || imageIds.any { state.images[it]?.ownerId != a.id }) throw createError("paramIncorrect")
                imageIds
            } else {
                models[a.id]?.imageIds ?: throw HttpError(409, "no model")
            }
            val task = Task(state.nextId(), a.id, type!!, styleIds, sources, System.currentTimeMillis(), taskDurationMs)
            tasks[task.id] = task
            if (type == "trainGenImg") {
                models[a.id] = Model(gender!!, imageIds, task.id)
                a.payModelStatus = "paidWithModel"
            }
            a.todayUsedTimes++
            taskJson(task, a)
        }
        s.get("/iht-pix-biz/android/img-gen-tasks/{taskId}/progress") { call ->
            val a = call.account()
            val task = tasks[call.param("taskId").toIntOrNull()]?.takeIf { it.ownerId == a.id } ?: throw HttpError(404, "no task")
            advance(task, state)
            taskJson(task, a)
        }
    }
}
