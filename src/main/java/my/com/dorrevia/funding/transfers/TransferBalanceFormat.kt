package my.com.dorrevia.funding.transfers

import my.com.dorrevia.common.fund.TngAmount

/**
 * The transfer tabs' "transfer up to" text for a balance that is shown (not hidden).
 */
fun ITransferSubFragment.formatTransferBalance(amount: TngAmount): String =
    TransferBalanceHelper.getTransferBalanceCopyWriting(this, amount)
