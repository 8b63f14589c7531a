/*
 * Callbacks the transfer wallet presenter drives: loading and refresh indicators, error, invite
 * and limit dialogs, the verified-contact result and risk-check outcomes.
 */
package my.com.dorrevia.funding.transfers.p2p.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

interface TransferWalletView : IBase.View {

    fun showLoadingDialog(show: Boolean)

    fun showPullRefresh(show: Boolean)

    fun showErrorMessage(message: String?)

    fun showNotTngUserDialog()

    fun showInviteUserDialog()

    fun showLimitDialog()

    fun onLimit()

    fun onTransferVerify( contactSelectionBean: TransferContactSelectionBean)

    fun onRiskReject()

    fun onRiskSyncError(msg: String)
}
