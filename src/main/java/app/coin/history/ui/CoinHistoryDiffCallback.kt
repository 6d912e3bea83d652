/*
 * Tells the list differ when two coin history entries match: whole-object equality identifies an
 * item, and equal ids mean unchanged content.
 */
package app.coin.history.ui

import androidx.recyclerview.widget.DiffUtil
import com.beltavia.payment.coin.history.CoinsHistoryItem

class CoinHistoryDiffCallback : DiffUtil.ItemCallback<CoinsHistoryItem>() {
    override fun areItemsTheSame(oldItem: CoinsHistoryItem, newItem: CoinsHistoryItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: CoinsHistoryItem, newItem: CoinsHistoryItem): Boolean {
        return oldItem.id == newItem.id
    }
}
