/*
 * Holds the row's view binding so the adapter can fill its views.
 */
package app.coin.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.CoinHistoryItemBinding

class CoinHistoryViewHolder(val binding: CoinHistoryItemBinding): RecyclerView.ViewHolder(binding.root) {
}
