/*
 * Wraps DuitnowBankSelectionAdapter in the shared drop-down dialog. newInstance packs the bank
 * list, the current choice and the title options into arguments, and createAdapter builds the
 * adapter from selectedData and routes row taps to the base class's onItemClick.
 */
package my.com.dorrevia.funding.transfers.pages.main.duitnow

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.view.BaseDropDownAdapter
import my.com.dorrevia.common.view.BaseDropDownDialogFragment
import my.com.dorrevia.funding.transfer.model.Bank

/**
 * The bank list of the DuitNow transfer page, in the form of [DuitnowTypeSelectionFragment]; the
 * chosen bank goes to the listener set with setListener.
 */
class DuitnowBankSelectionFragment : BaseDropDownDialogFragment<Bank, BaseViewHolder>() {

    companion object {
        /**
         * The arguments are set on the fragment itself, so they are restored if the fragment is
         * recreated.
         */
        fun newInstance(
            type: String,
            data: ArrayList<Bank>,
            selectedData: Bank? = null,
            title: String? = null,
            useTitlePlaceHolder: Boolean = true
        ): BaseDropDownDialogFragment<Bank, BaseViewHolder> {
            val fragment = DuitnowBankSelectionFragment()
            fragment.arguments =
                createArgument(type, data, selectedData, title, useTitlePlaceHolder)
            return fragment
        }
    }

    override fun createAdapter(): BaseDropDownAdapter<Bank, BaseViewHolder> {
        return DuitnowBankSelectionAdapter(selectedData).apply {
            // The tapped view and its position go on to the base class's onItemClick.
            setOnItemClickListener { _, view, i ->
                onItemClick(view, i)
            }
        }
    }
}
