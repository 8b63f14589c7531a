/*
 * Decides whether an update result needs extra verification. When it does, this processor copies
 * the eventLinkId and securityId onto the request.
 */
package my.com.dorrevia.funding.visa.settings

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateContactLessLimitRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateContactLessLimitResult

class VisaCardContactLessLimitVerifyProcessor :
    DefaultVerifyProcessor<VisaCardUpdateContactLessLimitRequest, VisaCardUpdateContactLessLimitResult>() {

    /**
     * Set in needVerify and read in processRequest, so needVerify must run first or this stays
     * null.
     */
    private var eventLinkId: String? = null
    /**
     * Records eventLinkId as a side effect. Verification is needed only when securityId is neither
     * null nor empty.
     */
    override fun needVerify(result: VisaCardUpdateContactLessLimitResult): Boolean {
        eventLinkId = result.eventLinkId
        return result.securityId.isNullOrEmpty().not()
    }

    override fun processRequest(
        request: VisaCardUpdateContactLessLimitRequest,
        result: VerifyResult
    ): Boolean {
        request.eventLinkId = eventLinkId.toValidString()
        request.securityId = securityId
        return true
    }
}
