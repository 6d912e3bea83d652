/*
 * Robolectric tests of the page where the user keeps or drops the images a finished generation
 * task produced. setUp makes a fresh user and starts a task for it. It then finishes the task with
 * three images in two style groups: Ink red, Ink blue, Oil green. openPick opens the pick page for
 * that task id in TranslucentReusingActivity. The tests drive the image cells found by cells(),
 * then check the task's flags, the backend album and the activity's result.
 */
package com.beltavia.generated.images.pick

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import app.album.AlbumTestSupport
import app.imagepick.grid.ImageItemViewHolder
import app.ui.dialog.impl.ConfirmDialog
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.business.ui.IhtImageContainer
import com.beltavia.generated.images.GenerateImagesInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.AlbumRoutes

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GeneratedImagesPickTest {
    /**
     * Two styles, so the finished task's images fall into two groups on the page.
     */
    private val ink = AlbumRoutes.Style(21, "Ink")
    private val oil = AlbumRoutes.Style(22, "Oil")
    /**
     * Replaced in setUp for each test; openPick passes its id and the asserts read its flags and
     * images.
     */
    private lateinit var task: stubs.backend.SelectRoutes.Task

    @Before
    fun setUp() {
        val account = AlbumTestSupport.start("pick-user-${System.nanoTime()}")
        AppInitializer.getInstance(AlbumTestSupport.app).initializeComponent(GenerateImagesInitializer::class.java)
        task = AlbumRoutes.startTask(account, 0)
        // Two Ink images then one Oil image, so task.images[2] is the Oil one.
        AlbumRoutes.finishTask(task, listOf(Color.RED, Color.BLUE).map { ink to AlbumTestSupport.png(it) } + (oil to AlbumTestSupport.png(Color.GREEN)))
    }

    private fun openPick(): Pair<Activity, GeneratedImagesPickFragment> {
        val args = Bundle().apply { putInt("task_id", task.id) }
        // Opened by route; get() hands back the created activity, whose single pick fragment is
        // returned with it.
        val activity = AlbumTestSupport.open("iht://generated/images/pick", TranslucentReusingActivity::class.java, args).get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<GeneratedImagesPickFragment>().single()
    }

    /** The image cells of every style group, in order. */
    private fun cells(pick: GeneratedImagesPickFragment): List<ImageItemViewHolder> {
        // Groups are the direct children of groupsContainer; a child with no imageListView grid
        // adds nothing to the list.
        val groups = pick.binding.groupsContainer
        return (0 until groups.childCount).map { groups.getChildAt(it) }.filterIsInstance<ViewGroup>().flatMap { group ->
            val grid = group.findViewById<RecyclerView?>(art.pixpi.emojiu.R.id.imageListView) ?: return@flatMap emptyList()
            (0 until grid.childCount).map { grid.getChildViewHolder(grid.getChildAt(it)) as ImageItemViewHolder }
        }
    }

    /**
     * A cell counts as shown once its image view has a drawable.
     */
    private fun shown(cell: ImageItemViewHolder): Boolean =
        cell.itemView.findViewById<IhtImageContainer>(art.pixpi.emojiu.R.id.imageContainer).getImageView().drawable != null

    @Test
    fun picksTwoImagesAndTheStandInKeepsThemInTheAlbum() {
        val (activity, pick) = openPick()
        // Waits for all three cells to be bound with images before clicking, since cells() sees
        // only laid-out cells.
        assertTrue(AlbumTestSupport.idleUntil { cells(pick).size == 3 && cells(pick).all { shown(it) } })
        // The cells follow the same order as task.images, so cells 0 and 2 pick the first Ink
        // image and the Oil image.
        val picked = listOf(task.images[0], task.images[2]).map { it.image.id }
        cells(pick)[0].itemView.performClick()
        cells(pick)[2].itemView.performClick()
        assertTrue(AlbumTestSupport.idleUntil { pick.binding.continueBtn.text.toString() == "Save 2 images" })
        val tags = { cells(pick).map { it.itemView.findViewById<View>(art.pixpi.emojiu.R.id.selectTagView).isSelected } }
        // The select tags must mark exactly the first and third cells.
        assertTrue(AlbumTestSupport.idleUntil { tags() == listOf(true, false, true) })

        // the feedback footer asks before any answer; "Yes" is sent to the stand-in
        assertTrue(AlbumTestSupport.idleUntil { pick.feedbackView?.binding?.satisfiedView?.isEnabled == true })
        pick.feedbackView!!.binding.satisfiedView.performClick()
        assertTrue(AlbumTestSupport.idleUntil { task.satisfied == true })

        pick.binding.continueBtn.performClick()
        // Continue finishes the activity after saving. The task is then marked picked, and the
        // album holds only the two picked images of the task, in order. The result carries their
        // ids.
        assertTrue(AlbumTestSupport.idleUntil { activity.isFinishing })
        assertTrue(task.picked)
        assertEquals(picked, AlbumRoutes.album.filter { it.taskId == task.id }.map { it.image.id })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(picked, shadowOf(activity).resultIntent.getStringArrayExtra("selected_images")!!.toList())
    }

    @Test
    fun closingAndConfirmingDeletesEveryImageOfTheTask() {
        val (activity, pick) = openPick()
        assertTrue(AlbumTestSupport.idleUntil { cells(pick).size == 3 })
        // Close asks for confirmation first; the positive button drops all of the task's images.
        pick.binding.closeBtn.performClick()
        var dialog: ConfirmDialog? = null
        assertTrue(AlbumTestSupport.idleUntil { dialog = ShadowDialog.getLatestDialog() as? ConfirmDialog; dialog != null })
        dialog!!.binding.positiveBtn.performClick()

        assertTrue(AlbumTestSupport.idleUntil { activity.isFinishing })
        assertTrue(task.picked)
        assertTrue(AlbumRoutes.album.none { it.taskId == task.id })
        // The result code on close is 1, not RESULT_OK.
        assertEquals(1, shadowOf(activity).resultCode)
    }
}
