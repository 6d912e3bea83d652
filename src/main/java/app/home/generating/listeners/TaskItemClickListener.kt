/*
 * Binds one UnfinishedTaskItem to a callback and passes that item on every click, whatever view
 * was clicked.
 */
package app.home.generating.listeners

import android.view.View
import com.beltavia.home.images.models.UnfinishedTaskItem

class TaskItemClickListener(
    private val callback: (UnfinishedTaskItem) -> Unit,
    private val taskItem: UnfinishedTaskItem,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback.invoke(taskItem)
    }
}
