/*
 * Bundles the balances and configured maximum that the transfer calculators read.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.calculator

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.fund.TngAmount

@StabilityInferred(parameters = 1)
class TransferableBalanceArg(
    val tBalance: TngAmount,
    val ntBalance: TngAmount,
    val cntBalance: TngAmount,
    goPlusActivated: Boolean,
    goPlusBalance: TngAmount,
    val maxAmountOfConfiguration: TngAmount,
) {
    /**
     * GoPlus funds count as zero unless GoPlus is activated, so calculators never see an inactive
     * GoPlus balance.
     */
    val availableGoPlusBalance: TngAmount = if (!goPlusActivated) TngAmount.ZERO else goPlusBalance
}
