/*
 * Validates the per-packet amount and packet count of an equal-split money packet against the
 * consult limits and the wallet's transferable balance, returning the first rule broken as an
 * EqualAmountState.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.fund.centToAmount
import my.com.dorrevia.funding.tngTransferMax
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketCreateConsultResult
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.EqualAmountState.EACH_LESS_THAN_MIN
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.EqualAmountState.NORMAL
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.EqualAmountState.TOTAL_LARGE_THAN_MAX
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.EqualAmountState.TOTAL_LARGE_THAN_TRANSFERABLE_BALANCE

internal fun checkEqualEachAmount(
    inputAmount: String?,
    inputQuantity: Int?,
    consult: MoneyPacketCreateConsultResult,
    walletTransferableBalance: TngAmount
): EqualAmountState {
    if(inputAmount!=null){
        val eachCentAmount = TngAmount.dollar(inputAmount)
        // The total is in cents as a Long, e.g. 150 cents each times 4 packets gives 600; a null
        // quantity leaves it null.
        val total = inputQuantity?.let {
            eachCentAmount.centValue.toLong() * inputQuantity
        }

        val minClaim = consult.minClaimAmount.centToAmount

        // The minimum is checked before the quantity is needed, so a too-small amount is reported
        // even with no quantity.
        if(eachCentAmount< minClaim){
            return EACH_LESS_THAN_MIN
        }
        if(total==null){
            return NORMAL
        }
        // The consult's per-activity cap is clamped to the global transfer maximum, both in cents.
        val maxAmtPerActivity = consult.maxAmtPerActivity.toLong().coerceAtMost(tngTransferMax.centValue.toLong())
        if(total>maxAmtPerActivity){
            return TOTAL_LARGE_THAN_MAX
        }
        val walletTransferMax = walletTransferableBalance.centValue
        if(total>walletTransferMax){
            return TOTAL_LARGE_THAN_TRANSFERABLE_BALANCE
        }
        return NORMAL
    }else{
        return NORMAL
    }
}
