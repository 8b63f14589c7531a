/*
 * Extends RpcResult with an optional risk-challenge view read from the "riskChallengeView" JSON
 * key. Its checks and ID lookups all defer to that view and handle its absence themselves, so
 * callers never need a null check.
 */
package my.com.dorrevia.common.model

import com.alibaba.fastjson.annotation.JSONField
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.util.toValidString

open class ApRiskChallengeResult : RpcResult() {
    @JSONField(name = "riskChallengeView")
    var riskChallengeView: CashierRiskChallengeView? = null

    /**
     * False when no challenge view was returned; otherwise the view decides.
     */
    val isRiskReject: Boolean
        get() = riskChallengeView != null && riskChallengeView!!.isRiskReject()

    fun needVerification(): Boolean {
        return riskChallengeView != null && riskChallengeView!!.needVerification()
    }

    /**
     * Passes the view's event link ID, or null when there is no view, through toValidString, so
     * the return type is always a non-null String.
     */
    fun queryEventLinkId(): String {
        return toValidString(if (riskChallengeView != null) riskChallengeView!!.eventLinkId else null)
    }

    fun querySecurityId(): String {
        return toValidString(if (riskChallengeView != null) riskChallengeView!!.securityId else null)
    }


}
