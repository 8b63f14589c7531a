package my.com.dorrevia.funding.tnt.conversion.biz.calculator

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.fund.TngAmount

/**
 * Calculator for P2P transfers by biz traders; no currency conversion is needed here.
 * */
@StabilityInferred(parameters = 0)
class P2pBizTraderTransferCalculator : IMaxTransferableAmountCalculator {
    override lateinit var arg: TransferableBalanceArg
    override fun calculateMaxTransferableAmount(): TngAmount {
        // Uses ntBalance instead of cntBalance, so no conversion applies.
        return minOf(maxOf(arg.ntBalance + arg.tBalance, arg.availableGoPlusBalance), arg.maxAmountOfConfiguration)
    }

    override fun isAmountNeedsConverted(amount: TngAmount): Boolean {
        // Always false, so no conversion prompt is shown.
        return false
    }
}
