/*
 * Shows the cross-border bank list as a RecyclerView ListAdapter. Rows are compared with
 * BankListDiff, so a submitted list only rebinds the banks that changed.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import my.com.dorrevia.funding.databinding.FundDialogDuitnowReloadItemBinding
import my.com.dorrevia.funding.reload.homeentry.bank.model.DuitNowBankListModel
import my.com.dorrevia.funding.reload.homeentry.viewholder.CrossBorderItemBankViewHolder

/** The banks of the cross-border transfer list; choosing one runs [onChooseItemCallback]. */
class CrossBorderBankListAdapter(private val onChooseItemCallback: () -> Unit) :
    ListAdapter<DuitNowBankListModel, CrossBorderItemBankViewHolder>(BankListDiff) {

    /**
     * Every holder gets the same onChooseItemCallback. It takes no arguments, so the callback
     * itself cannot tell which bank was chosen.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CrossBorderItemBankViewHolder =
        CrossBorderItemBankViewHolder(
            FundDialogDuitnowReloadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onChooseItemCallback
        )

    override fun onBindViewHolder(holder: CrossBorderItemBankViewHolder, position: Int) {
        // getItem reads from the list last submitted, and the holder does all of the binding.
        holder.bind(getItem(position))
    }
}
