/*
 * Reacts to the bank drop-down: closing only logs, while picking a bank reconfigures the fragment,
 * shows the bank name and stores it as selected.
 */
package my.com.dorrevia.funding.transfers.duitnow

import com.torlador.uikitsdk.view.DropDown
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseDropDownDialogFragment
import my.com.dorrevia.funding.transfer.model.Bank

class TransferDuitNowBankPopupListener(
    private val bankList: List<Bank>?,
    private val fragment: TransferDuitNowFragment
) : BaseDropDownDialogFragment.Listener<Bank> {

    override fun onCommonDropDownCloseClick(type: String) {
        LogUtils.i("onCommonDropDownCloseClick")
    }

    override fun onCommonDropDownItemClick(type: String, selectedPosition: Int, selectedData: Bank) {
        fragment.configureForTngdOption(selectedData)
        fragment.dropdownBank.setText(selectedData.name)
        fragment.selectedBank = selectedData
        // Revalidation runs after selectedBank is assigned, so any check reading it sees the new
        // bank.
        fragment.validateAllInputs()
    }
}
