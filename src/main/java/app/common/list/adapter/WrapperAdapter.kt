/*
 * Wraps another adapter with header views before its rows and footer views after them. View types
 * encode headers as Int.MIN_VALUE plus their index and footers as Int.MAX_VALUE minus their index.
 * This lets onCreateViewHolder find the view from the type alone and pass every other type to the
 * inner adapter. Each observer registered here is also registered on the inner adapter through a
 * HeaderOffsetObserver, which shifts the inner adapter's positions past the headers.
 */
package app.common.list.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class WrapperAdapter<VH : RecyclerView.ViewHolder>(
  val innerAdapter: RecyclerView.Adapter<VH>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val headers: MutableList<View> by lazy { mutableListOf() }
  val footers: MutableList<View> by lazy { mutableListOf() }

  fun addFooterView(
    view: View,
    force: Boolean = false
  ) {
    // With force set, the same view can be added again as a second footer.
    if (force || !footers.contains(view)) {
      // The new footer goes at the old end of the list: with 1 header, 5 inner rows and 2 footers,
      // it is inserted at position 8.
      val i = headers.size + footers.size + innerAdapter.itemCount
      footers.add(view)
      notifyItemRangeInserted(i, 1)
    }
  }

  override fun getItemCount(): Int {
    return headers.size + footers.size + innerAdapter.itemCount
  }

  override fun getItemViewType(position: Int): Int {
    val innerPosition = position - headers.size
    return when {
      innerPosition < 0 -> {
        // Header 2 gets Int.MIN_VALUE + 2. The inner adapter's types must stay out of this range
        // and the footer range, or they will be mistaken for headers or footers.
        Integer.MIN_VALUE + position
      }

      innerPosition >= innerAdapter.itemCount -> {
        // This is the footer index: with 5 inner rows, footer 0 gets Int.MAX_VALUE and footer 1
        // gets Int.MAX_VALUE - 1.
        Int.MAX_VALUE - (innerPosition - innerAdapter.itemCount)
      }

      else -> {
        innerAdapter.getItemViewType(innerPosition)
      }
    }
  }

  /**
   * Passes attach and detach on so the inner adapter also sees the RecyclerView.
   */
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    innerAdapter.onAttachedToRecyclerView(recyclerView)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    bindInnerItem(holder, position, null)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    bindInnerItem(holder, position, payloads)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Header types map back to the index viewType - Int.MIN_VALUE, and footer types to
    // Int.MAX_VALUE - viewType. If that index is no longer in the list, an empty View stands in.
    return if (viewType < Int.MIN_VALUE + headers.size) {
      PlaceholderViewHolder(headers.getOrNull(viewType - Integer.MIN_VALUE) ?: View(parent.context))
    } else if (viewType <= Int.MAX_VALUE - footers.size) {
      innerAdapter.onCreateViewHolder(parent, viewType)
    } else {
      PlaceholderViewHolder(footers.getOrNull(Int.MAX_VALUE - viewType) ?: View(parent.context))
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    innerAdapter.onDetachedFromRecyclerView(recyclerView)
  }

  /**
   * Maps each outer observer to its wrapper, so unregistering removes the same wrapper instance
   * from the inner adapter.
   */
  private val innerObservers = mutableMapOf<RecyclerView.AdapterDataObserver, RecyclerView.AdapterDataObserver>()

  override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
    super.registerAdapterDataObserver(observer)
    // The same observer also hears the inner adapter's own change notifications, past the headers.
    innerAdapter.registerAdapterDataObserver(innerObservers.getOrPut(observer) { HeaderOffsetObserver(observer) })
  }

  override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
    super.unregisterAdapterDataObserver(observer)
    innerObservers.remove(observer)?.let { innerAdapter.unregisterAdapterDataObserver(it) }
  }

  /** Hands the inner adapter's notifications on with its positions moved past the header rows. */
  inner class HeaderOffsetObserver(private val observer: RecyclerView.AdapterDataObserver) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = observer.onChanged()
    /**
     * headers.size is read when the notification arrives, so with 2 headers an inner change at 0
     * reaches the observer as position 2.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = observer.onItemRangeChanged(positionStart + headers.size, itemCount)
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
      observer.onItemRangeChanged(positionStart + headers.size, itemCount, payload)
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = observer.onItemRangeInserted(positionStart + headers.size, itemCount)
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = observer.onItemRangeRemoved(positionStart + headers.size, itemCount)
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
      observer.onItemRangeMoved(fromPosition + headers.size, toPosition + headers.size, itemCount)
  }

  fun bindInnerItem(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    val innerPosition = position - headers.size
    // Header and footer positions fall outside this range and are never bound, so their views show
    // as they are.
    if (innerPosition in 0..<innerAdapter.itemCount) {
      if (payloads == null) {
        //noinspection UncheckedCast
        (innerAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, innerPosition)
      } else {
        //noinspection UncheckedCast
        (innerAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, innerPosition, payloads)
      }
    }
  }

  /**
   * Only carries a header or footer view; nothing ever binds it.
   */
  class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
