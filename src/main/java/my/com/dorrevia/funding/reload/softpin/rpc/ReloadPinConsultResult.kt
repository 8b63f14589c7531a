/*
 * Result of a reload PIN consult: an amount breakdown, a below-minimum flag and the fee rate as
 * text.
 */
package my.com.dorrevia.funding.reload.softpin.rpc

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.internal.mpaascore.MpResult

@StabilityInferred(parameters = 0)
class ReloadPinConsultResult : MpResult() {
    /**
     * The amounts default to 0, so a missing amount reads as zero, not null.
     */
    var txnAmount: Long = 0
    var adminFee: Long = 0
    var totalReloadAmount: Long = 0
    var belowMinCovAmount = false
    var adminFeeRate: String? = null
}
