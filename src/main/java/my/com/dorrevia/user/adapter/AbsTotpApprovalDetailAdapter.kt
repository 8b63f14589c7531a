/*
 * Base for RecyclerView list adapters that show SecureTapDetailModel rows. Each item is bound by
 * passing it to the holder's bind, and DiffCallback compares submitted lists so only changed rows
 * redraw. Subclasses only supply onCreateViewHolder.
 */
package my.com.dorrevia.user.adapter

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import my.com.dorrevia.user.adapter.viewholder.AbsTotpApprovalDetailViewHolder
import my.com.dorrevia.user.model.securetap.SecureTapDetailModel

abstract class AbsTotpApprovalDetailAdapter<T : AbsTotpApprovalDetailViewHolder> :
    ListAdapter<SecureTapDetailModel, T>(DiffCallback()) {
    override fun onBindViewHolder(holder: T, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<SecureTapDetailModel>() {
        /**
         * Rows are matched by title, so two items with equal titles count as one row whose content
         * changed.
         */
        override fun areItemsTheSame(
            oldItem: SecureTapDetailModel,
            newItem: SecureTapDetailModel,
        ): Boolean = oldItem.title == newItem.title

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: SecureTapDetailModel,
            newItem: SecureTapDetailModel,
        ): Boolean = oldItem == newItem
    }
}
