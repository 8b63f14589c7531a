/*
 * Requires verification of an enrollment result when it carries both an event link id and a usable
 * security id, or when the base class asks for it. The ids saved by needVerify are later copied
 * onto the request in processRequest, so needVerify must run first.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.user.rpc.DrabelioConnectEnrollRequest
import my.com.dorrevia.user.rpc.DrabelioConnectEnrollResult

class FaceVerifyProcessor() : DefaultVerifyProcessor<DrabelioConnectEnrollRequest, DrabelioConnectEnrollResult>() {
    private var eventLinkId:String? = null

    private fun isNeedVerify(result: DrabelioConnectEnrollResult):Boolean {
        val eventLinkIdNotEmpty = toValidString(result.eventLinkId).isNotEmpty()
        // A security id equal to the literal text "null" counts as absent.
        val securityIdNotEmpty = !toValidString(result.securityId).isNullOrEmpty() && "null" != toValidString(result.securityId)
        // Both ids are saved even when no verification is needed; securityId is the field
        // inherited from DefaultVerifyProcessor.
        eventLinkId = result.eventLinkId
        securityId = result.securityId

        return eventLinkIdNotEmpty && securityIdNotEmpty
    }

    override fun needVerify(result: DrabelioConnectEnrollResult): Boolean {
        return isNeedVerify(result) || super.needVerify(result)
    }

    override fun processRequest(request: DrabelioConnectEnrollRequest, result: VerifyResult): Boolean {
        return request.let{ req ->
            req.eventLinkId = eventLinkId
            req.securityId = securityId
            true
        }
    }

}
