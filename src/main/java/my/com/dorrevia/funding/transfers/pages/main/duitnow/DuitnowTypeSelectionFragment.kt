/*
 * Drop-down dialog that lists DuitNow options. newInstance packs its inputs into fragment
 * arguments, and createAdapter builds the row adapter around the selected option held by the base
 * class.
 */
package my.com.dorrevia.funding.transfers.pages.main.duitnow

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.view.BaseDropDownAdapter
import my.com.dorrevia.common.view.BaseDropDownDialogFragment
import my.com.dorrevia.funding.transfer.model.DuitNowConfig

class DuitnowTypeSelectionFragment : BaseDropDownDialogFragment<DuitNowConfig, BaseViewHolder>() {

    companion object {
        fun newInstance(
            type: String,
            data: ArrayList<DuitNowConfig>,
            selectedData: DuitNowConfig? = null,
            title: String? = null,
            useTitlePlaceHolder: Boolean = true
        ): BaseDropDownDialogFragment<DuitNowConfig, BaseViewHolder> {
            val fragment = DuitnowTypeSelectionFragment()
            fragment.arguments =
                createArgument(type, data, selectedData, title, useTitlePlaceHolder)
            return fragment
        }
    }

    override fun createAdapter(): BaseDropDownAdapter<DuitNowConfig, BaseViewHolder> {
        // The adapter keeps the selection it is given here, and each row tap goes to the base
        // class onItemClick with the tapped view and its position.
        return DuitnowTypeSelectionAdapter(selectedData).apply {
            setOnItemClickListener { _, view, i ->
                onItemClick(view, i)
            }
        }
    }
}
