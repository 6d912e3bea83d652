/*
 * The payload form of bind falls back to a full bind, so subclasses override it only to apply
 * partial updates.
 */
package app.common.list.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.type.ViewTypeProvider

abstract class BaseViewHolder<T : ViewTypeProvider>(view: View) : RecyclerView.ViewHolder(view) {

  open fun bind(
    position: Int,
    item: T,
    payloads: List<Int>
  ) {
    bind(position, item)
  }

  abstract fun bind(position: Int, item: T)
}
