/*
 * A RecyclerView adapter base whose rows come from an AsyncListDiffer. submitList gives the differ
 * a copy of the new list. The differ diffs it with the subclass's item callback and sends the
 * changes to this adapter. Count, view type and binding all read the differ's current list.
 */
package app.common.list.adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.type.ViewTypeProvider

abstract class BaseListAdapter<T : ViewTypeProvider> : RecyclerView.Adapter<BaseViewHolder<out T>>() {

  val listDiffer: AsyncListDiffer<T> by lazy {
    AsyncListDiffer(this, createItemCallback())
  }

  abstract fun createItemCallback(): DiffUtil.ItemCallback<T>

  override fun getItemCount(): Int {
    return currentList.size
  }

  override fun getItemViewType(position: Int): Int {
    // A position outside the current list gets view type 0.
    return currentList.getOrNull(position)?.viewType() ?: 0
  }

  override fun onBindViewHolder(
    holder: BaseViewHolder<out T>,
    position: Int
  ) {
    bindItem(holder, position, null)
  }

  override fun onBindViewHolder(
    holder: BaseViewHolder<out T>,
    position: Int,
    payloads: MutableList<Any>
  ) {
    bindItem(holder, position, payloads)
  }

  fun bindItem(
    holder: BaseViewHolder<out T>,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    // A position that is no longer in the current list binds nothing.
    val item = currentList.getOrNull(position) ?: return
    //noinspection UncheckedCast
    val h = holder as BaseViewHolder<T>
    if (payloads.isNullOrEmpty()) {
      h.bind(position, item)
    } else {
      // Each payload binds on its own. For payloads [3, [1, 2]], bind runs twice: first with [3],
      // then with [1, 2]. Empty lists, nested lists and payloads of any other type are skipped.
      payloads.forEach { payload ->
        when (payload) {
          is Int -> {
            h.bind(position, item, listOf(payload))
          }

          is List<*> -> {
            val first = payload.firstOrNull() ?: return@forEach
            if (first is List<*>) return@forEach
            //noinspection UncheckedCast
            h.bind(position, item, payload as List<Int>)
          }
        }
      }
    }
  }

  fun submitList(
    newItems: List<T>,
    onCommitCallback: (() -> Unit)? = null
  ) {
    // The copy keeps the caller's later changes out of the diffed snapshot. It also stops the
    // differ from skipping a list that is the same instance as its current one.
    listDiffer.submitList(ArrayList(newItems), InvokeRunnable(onCommitCallback))
  }

  val currentList: List<T>
    get() = listDiffer.currentList
}
