/*
 * Contract for transfer calculators: set arg first, then query the maximum amount or the
 * conversion need.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.calculator

import my.com.dorrevia.common.fund.TngAmount

interface IMaxTransferableAmountCalculator {
    fun calculateMaxTransferableAmount(): TngAmount

    var arg: TransferableBalanceArg

    fun isAmountNeedsConverted(amount: TngAmount): Boolean
}
