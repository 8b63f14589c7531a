/*
 * Pairs a limit amount, zero by default, with its TransferLimitType and an amount String.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.calculator

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.fund.TngAmount

@StabilityInferred(parameters = 1)
data class TransferableLimit(
    val limitAmount: TngAmount = TngAmount.ZERO,
    val transferableLimitType: TransferLimitType,
    val amount: String,
) {

}
