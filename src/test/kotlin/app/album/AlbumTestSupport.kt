package app.album

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.photos.PhotosTestSupport
import app.router.Router
import com.beltavia.activity.ReusingActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Account
import stubs.backend.AlbumRoutes
import stubs.backend.BackendStandIn
import java.io.ByteArrayOutputStream

/** Starts the stand-in with a logged-in user and puts generated images into that user's album. */
object AlbumTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()
    lateinit var account: Account

    fun start(user: String): Account {
        PhotosTestSupport.start(user)
        account = BackendStandIn.state.accounts.values.single { it.thirdToken == user }
        return account
    }

    fun png(color: Int, size: Int = 48): ByteArray {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(color) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** A finished task whose images (one per color) the user kept: they are in the album. */
    fun albumImages(style: AlbumRoutes.Style, vararg colors: Int): List<AlbumRoutes.AlbumImage> {
        val task = AlbumRoutes.startTask(account, 0)
        AlbumRoutes.finishTask(task, colors.map { style to png(it) })
        task.picked = true
        AlbumRoutes.album.addAll(0, task.images)
        return task.images
    }

    fun url(image: AlbumRoutes.AlbumImage) = BackendStandIn.state.signedUrl(image.image, "GET")

    /** Opens a route as the app does from a page, and starts the activity that the router asked for. */
    fun <A : ReusingActivity> open(route: String, type: Class<A>, args: android.os.Bundle? = null): ActivityController<A> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.startActivity(host, route, arguments = args)
        val intent = shadowOf(host).nextStartedActivity
        val controller = Robolectric.buildActivity(type, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup()
    }

    /** Lets the main looper and the stand-in work until [done] holds (or the time is up). */
    fun idleUntil(timeoutMs: Long = 60_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }
}
