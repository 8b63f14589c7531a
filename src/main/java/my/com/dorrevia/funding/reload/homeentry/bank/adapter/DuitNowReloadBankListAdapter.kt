/*
 * Shows the banks for a DuitNow reload, compared with BankListDiff. Every row gets the same
 * dismissDialog callback, which takes no arguments.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import my.com.dorrevia.funding.databinding.FundDialogDuitnowReloadItemBinding
import my.com.dorrevia.funding.reload.homeentry.bank.model.DuitNowBankListModel
import my.com.dorrevia.funding.reload.homeentry.viewholder.DuitNowReloadItemBankListViewHolder

/** The banks a DuitNow reload can be sent from; choosing one runs [dismissDialog]. */
class DuitNowReloadBankListAdapter(private val dismissDialog: () -> Unit) :
    ListAdapter<DuitNowBankListModel, DuitNowReloadItemBankListViewHolder>(BankListDiff) {

    /**
     * The row uses the same FundDialogDuitnowReloadItemBinding as the cross-border list. Only the
     * holder type is different.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuitNowReloadItemBankListViewHolder =
        DuitNowReloadItemBankListViewHolder(
            FundDialogDuitnowReloadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            dismissDialog
        )

    override fun onBindViewHolder(holder: DuitNowReloadItemBankListViewHolder, position: Int) {
        // All binding is left to the holder, which gets the bank at this position.
        holder.bind(getItem(position))
    }
}
