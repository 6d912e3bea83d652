/*
 * Shows coin history rows in a RecyclerView from the list held by an AsyncListDiffer, which owns
 * the displayed data. Callers submit new lists to the differ rather than to the adapter. Each row
 * shows the coin symbol followed by the score, the reward message, and a time formatted with or
 * without the year.
 */
package app.coin.history.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.common.resource.ResourceUtils
import app.payment.PaymentLayouts
import app.payment.PaymentStrings
import app.payment.binding.CoinHistoryItemBinding
import com.beltavia.payment.coin.history.CoinsHistoryItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class CoinHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compares each submitted list with the current one on a background thread, using
     * CoinHistoryDiffCallback, and notifies this adapter of the changes.
     */
    val historyDiffer = AsyncListDiffer(this, CoinHistoryDiffCallback())

    override fun getItemCount(): Int {
        return historyDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only CoinHistoryViewHolder instances, so this cast holds for
        // every bound row.
        holder as CoinHistoryViewHolder
        historyDiffer.currentList.getOrNull(position)?.let { item: CoinsHistoryItem ->
            holder.binding.coinCountView.text = item.coinSymbol + item.score
            holder.binding.coinDescView.text = item.rewardMsg
            val timestamp = item.timestamp
            // Entries from the current year are shown without the year
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            val currentYear = calendar.get(Calendar.YEAR)
            // The current year is read before the calendar is moved to the entry's time, so one
            // calendar instance serves both values.
            calendar.timeInMillis = timestamp

            holder.binding.timeView.text = if (currentYear == calendar.get(Calendar.YEAR)) {
                // A new SimpleDateFormat is built on every bind and uses the device's default
                // locale and time zone.
                SimpleDateFormat(ResourceUtils.getString(PaymentStrings.iht_payment_history_time_format)).format(timestamp)
            } else {
                SimpleDateFormat(ResourceUtils.getString(PaymentStrings.iht_payment_history_time_with_year_format)).format(timestamp)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return LayoutInflater.from(parent.context)
            .inflate(PaymentLayouts.iht_coin_history_item, parent, false).let { view ->
                CoinHistoryViewHolder(CoinHistoryItemBinding.bind(view))
            }
    }
}
