/*
 * Configures verification for loyalty redeem-view calls. Verification is required whenever the
 * response carries a verifiedId. Double verification starts off, and the verify id from a
 * completed check is stored before the request goes on.
 */
package my.com.dorrevia.promo.repo

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.promo.data.LoyaltyRedeemViewRequest
import my.com.dorrevia.promo.data.LoyaltyRedeemViewResponse

class PromoVerifyProcessor : DefaultVerifyProcessor<LoyaltyRedeemViewRequest, LoyaltyRedeemViewResponse>() {
    /**
     * Double verification stays off until needDoubleVerify sets it.
     */
    init {
        doubleVerify = false
    }

    override fun isNeedDoubleVerify(): Boolean {
        return doubleVerify
    }

    override fun needDoubleVerify(needDoubleVerify: Boolean) {
        doubleVerify = needDoubleVerify
    }

    /**
     * A missing id yields an empty string instead of null.
     */
    override fun getSecurityId(result: LoyaltyRedeemViewResponse): String {
        return result.verifiedId ?: ""
    }

    /**
     * Any non-null verifiedId, even an empty one, triggers verification.
     */
    override fun needVerify(result: LoyaltyRedeemViewResponse): Boolean {
        return result.verifiedId != null
    }

    /**
     * The verify id is stored in securityId first, then the superclass handles the request.
     */
    override fun processRequest(request: LoyaltyRedeemViewRequest, verifyResult: VerifyResult): Boolean {
        securityId = verifyResult.verifyId
        return super.processRequest(request, verifyResult)
    }
}
