/*
 * Derives the transfer ceiling and the conversion need from arg, which must be set before either
 * call.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.calculator

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.fund.TngAmount

@StabilityInferred(parameters = 0)
open class DefaultTransferableAmountCalculator(
    protected val tntConversionEnabled: Boolean
) : IMaxTransferableAmountCalculator {

    override lateinit var arg: TransferableBalanceArg

    override fun calculateMaxTransferableAmount(): TngAmount {
        // Larger of wallet and GoPlus funds, capped by configuration: wallet 80, GoPlus 50, cap
        // 100 gives 80.
        return minOf(maxOf(availableWalletBalance, arg.availableGoPlusBalance), arg.maxAmountOfConfiguration)
    }

    protected val availableWalletBalance: TngAmount
        get() = if (tntConversionEnabled) arg.tBalance + arg.cntBalance else arg.tBalance

    override fun isAmountNeedsConverted(amount: TngAmount): Boolean {
        if (!tntConversionEnabled) return false
        if (amount > arg.maxAmountOfConfiguration) return false
        if (arg.availableGoPlusBalance >= amount) return false
        // True only when t falls short but t plus cnt covers it: t 30, cnt 20, amount 40.
        return amount > arg.tBalance && amount <= arg.tBalance + arg.cntBalance
    }
}
