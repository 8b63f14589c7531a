/*
 * Shows pending secure-tap requests and keeps its own copy of the last list it submitted, so that
 * single requests can be removed by mfaReqId. submitData builds that copy from incoming data and
 * drops duplicate mfaReqId values. removeData filters the copy, resubmits it and reports the
 * remaining list to onNotifyListChanges. Each row is given the i18n texts and the click callback.
 */
package my.com.dorrevia.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import my.com.dorrevia.user.ReqItem
import my.com.dorrevia.user.adapter.viewholder.SecureTapRequestViewHolder
import my.com.dorrevia.user.databinding.UserItemSecureAuthListBinding
import my.com.dorrevia.user.multilang.SecureTapAuthI18n

class SecureTapRequestListAdapter(
    private val i18n: SecureTapAuthI18n,
    private val onReqItemClicked: (ReqItem) -> Unit,
    private val onNotifyListChanges: (List<ReqItem>) -> Unit,
) : ListAdapter<ReqItem, SecureTapRequestViewHolder>(DiffCallback()) {
    /**
     * The list last passed to submitList; removeData filters this copy, not currentList.
     */
    private var items: List<ReqItem> = listOf()
    override fun onBindViewHolder(holder: SecureTapRequestViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecureTapRequestViewHolder {
        return SecureTapRequestViewHolder(
            UserItemSecureAuthListBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false), i18n, onReqItemClicked)
    }

    fun removeData(mfaReqId: String) {
        // If no item has this mfaReqId, the list is left as it was.
        items = items.toMutableList().apply { removeAll { it.mfaReqId == mfaReqId } }
        submitList(items)
        // Called with the new list as soon as it is submitted, even when it is now empty.
        onNotifyListChanges(items)
    }

    fun submitData(mfaRequestDTOList: List<ReqItem>?) {
        // A null argument becomes an empty list. Duplicates are then dropped keeping the first
        // item for each mfaReqId, so requests A, B, A become A, B.
        items = mfaRequestDTOList ?: listOf()
        //提交前去重
        items = items.distinctBy {
            it.mfaReqId
        }
        // Unlike removeData, this path does not call onNotifyListChanges.
        submitList(items)
    }

    class DiffCallback : DiffUtil.ItemCallback<ReqItem>() {
        override fun areItemsTheSame(
            oldItem: ReqItem,
            newItem: ReqItem,
        ): Boolean = oldItem.mfaReqId == newItem.mfaReqId

        override fun areContentsTheSame(
            oldItem: ReqItem,
            newItem: ReqItem,
        ): Boolean = oldItem == newItem
    }
}
