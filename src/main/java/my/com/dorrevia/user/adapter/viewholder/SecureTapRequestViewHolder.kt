/*
 * Row for one pending request, showing a localized description built from transaction type and
 * receiver, a formatted time, and a tap callback that carries the item.
 */
package my.com.dorrevia.user.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.user.ReqItem
import my.com.dorrevia.user.databinding.UserItemSecureAuthListBinding
import my.com.dorrevia.user.multilang.SecureTapAuthI18n

class SecureTapRequestViewHolder(
    private val binding: UserItemSecureAuthListBinding,
    private val i18n: SecureTapAuthI18n,
    private val onReqItemClicked: (reqItem: ReqItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ReqItem) = with(binding) {
        descTextView.text = i18n.getTransactionType(item.txnType, item.receiverName)
        dateTimeTextView.text = item.getFormatDateTime()
        // Every item gets the pending label here, whatever the item itself holds.
        statusTextView.text = i18n.pendingStatus
        // The click handler is set again on each bind, so a recycled row reports its current item.
        root.onThrottleClick {
            onReqItemClicked.invoke(item)
        }
    }
}
