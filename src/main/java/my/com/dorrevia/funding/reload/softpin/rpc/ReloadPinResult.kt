/*
 * Result of redeeming a reload PIN: the reload amount as text plus an optional fee breakdown.
 */
package my.com.dorrevia.funding.reload.softpin.rpc

import androidx.compose.runtime.internal.StabilityInferred

import java.io.Serializable

import my.com.dorrevia.common.internal.mpaascore.MpResult

@StabilityInferred(parameters = 0)
class ReloadPinResult : MpResult() {

    /**
     * Both fields stay null when not set, so readers must null-check them.
     */
    var reload_amount: String? = null
    var feeDetail: FeeDetail? = null

    @StabilityInferred(parameters = 0)
    class FeeDetail : Serializable {
        var txnAmount: Long = 0
        var adminFee: Long = 0
        var totalReloadAmount: Long = 0
        var adminFeeRate: String? = null
    }
}
