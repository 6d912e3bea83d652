/*
 * Opens the "generated/images/pick" path through the fragment's selectedImagesLauncher, with the
 * task's id passed in a bundle under "task_id".
 */
package app.album.share

import android.os.Bundle
import android.view.View
import app.album.share2.ShareAction
import com.beltavia.home.images.AlbumImagesFragment

class TaskResultRunnable(
    private val view: View,
    private val fragment: AlbumImagesFragment,
    private val task: ShareAction.TaskAction
) : Runnable {
  override fun run() {
    val bundle = Bundle().apply {
      putInt("task_id", task.taskId)
    }
    fragment.openPath("generated/images/pick", fragment.selectedImagesLauncher, bundle)
  }
}
