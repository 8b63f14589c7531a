package my.com.dorrevia.transportation.card.ui.reload.home

import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.model.CashierChannel
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils

/**
 * Shows the insufficient-balance dialog when top-up payment is usable and an order exists;
 * otherwise reports the disabled state through onRpcTxnError.
 */
internal suspend fun CardReloadHomePresenter.showCashierMainResult(
    topUpPayCanUse: Boolean,
    rpcResult: CashierRpcResult,
    channels: List<CashierChannel>?,
    disableContent: Pair<String, String>
) {
    // With no view attached nothing is shown and the order state is left untouched.
    val view = mView ?: return
    // Read once into a local so the null-or-empty check and the later non-null use see the same
    // value.
    val transactionId = orderTransactionId
    // A disabled top-up or a missing order both end in the same error path, with the title first
    // and the message second.
    if (!topUpPayCanUse || transactionId.isNullOrEmpty()) {
        onRpcTxnError(view, disableContent.second, disableContent.first)
        return
    }
    // Null when a channel list exists but holds no BALANCE channel.
    val balanceChannel = rpcResult.attributes?.channels?.firstOrNull { "BALANCE" == it.channelIndex }
    // A missing channel list or balance channel counts as zero available, so the dialog reports
    // the balance as insufficient.
    val availableBalance = TngMoneyUtils.convertCentToDollar(balanceChannel?.availableAmount?.cent ?: 0L)
    val rechargeAmount = TngMoneyUtils.convertCentToDollar(rpcResult.attributes?.orderAmount?.cent ?: 0L)
    view.onShowInsufficientBalanceDialog(
        transactionId!!,
        rechargeAmount,
        TngMoneyUtils.checkInsufficientBalance(availableBalance, rechargeAmount),
        availableBalance,
        PaymentUtil.isBalanceInsufficientEBelia(channels)
    )
    // Loading is hidden only after the dialog is requested; the error path leaves hiding to
    // onRpcTxnError.
    view.hideLoading()
}
