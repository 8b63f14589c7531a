/*
 * Handles the second risk verification step when security authentication info is edited.
 * needVerify reads the ids from the edit result and decides whether a challenge is needed.
 * processRequest then marks the request as having finished the challenge and copies the saved ids
 * onto it. Both calls share the eventLinkId and securityId fields, so needVerify must run before
 * processRequest on the same instance.
 */
package my.com.dorrevia.user.rpc.authmethod.repo

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.UserSecAuthInfoEditRequest
import my.com.dorrevia.member.UserSecAuthInfoEditResult

/**
 * 编辑安全认证信息时的风控二次验证处理器
 */
class EditSecAuthRiskVerifyProcessor :
    DefaultVerifyProcessor<UserSecAuthInfoEditRequest, UserSecAuthInfoEditResult>() {

    /**
     * Set by needVerify and read by processRequest; it stays null until needVerify runs.
     */
    private var eventLinkId: String? = null

    override fun isNeedDoubleVerify(): Boolean {
        return true
    }

    override fun getSecurityId(result: UserSecAuthInfoEditResult): String {
        return result.securityId.toValidString()
    }

    override fun needVerify(result: UserSecAuthInfoEditResult): Boolean {
        // Both ids are saved even when this method returns false.
        eventLinkId = result.eventLinkId
        securityId = result.securityId
        // A challenge is needed only when the normalized securityId and the eventLinkId are both
        // non-empty.
        return getSecurityId(result).isNotEmpty()
            && !result.eventLinkId.isNullOrEmpty()
    }

    override fun processRequest(request: UserSecAuthInfoEditRequest, result: VerifyResult): Boolean {
        request.isFinishedRiskChallenge = true
        request.securityId = securityId
        request.eventLinkId = eventLinkId
        return true
    }
}
