package com.beltavia.pixpi

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.router.Router
import com.beltavia.home.HomeActivity
import com.beltavia.home.china.fresh.IhtChinaFreshUserWrapper
import com.beltavia.home.home.HomeFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command. Starts the app as Android would from its manifest (the Application, which
 * Robolectric creates as china.TestIHTChinaApplication: the backend stand-in, the androidx.startup
 * initializers, then IHTChinaApplication.onCreate; then the launcher activity), follows every started
 * activity to the home page, prints what the screen shows and saves a PNG of it. A route given as -Droute=iht://... is opened after start the same way:
 *     mvn -B -q test -Dtest=StartCommand -Droute=iht://...
 * (the class name doesn't match surefire's test patterns, so only -Dtest runs it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartCommand {

    @Test
    fun start() {
        val home = startApp()
        report(home, "start")
        System.getProperty("route")?.takeIf { it.isNotBlank() }?.let { route ->
            Router.startActivity(home as FragmentActivity, route)
            val opened = follow(home)
            report(opened, "route")
        }
    }

    internal fun startApp(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return follow(launch(launch))
    }

    /** Launches each activity the current one starts, as the system would, until none is left. */
    private fun follow(from: Activity): Activity {
        var current = from
        while (true) {
            idle()
            // the home page shows its tabs, or asks once whether the user agreement was shown and opens it for a new user
            val home = (current as? HomeActivity)?.supportFragmentManager?.fragments?.singleOrNull() as? HomeFragment
            if (home != null) check(testing.pumpUntil { home.binding.tabViews.isShown || testing.pumping { IhtChinaFreshUserWrapper.hasShownAgreement() } })
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return current
            current = launch(next)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun topFragments(activity: Activity): List<Fragment> =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()

    private fun report(activity: Activity, name: String) {
        println("== activity: ${activity.javaClass.name}")
        fun fragments(list: List<Fragment>, depth: Int) {
            list.forEach {
                println("== fragment: ${"  ".repeat(depth)}${it.javaClass.name}${if (it.isVisible) "" else " (hidden)"}")
                fragments(it.childFragmentManager.fragments, depth + 1)
            }
        }
        fragments(topFragments(activity), 0)
        val root = activity.window.decorView
        fun texts(view: View) {
            if (view is TextView && view.isShown && view.text.isNotBlank()) println("== text: ${view.text}")
            if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it)) }
        }
        texts(root)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }
}
