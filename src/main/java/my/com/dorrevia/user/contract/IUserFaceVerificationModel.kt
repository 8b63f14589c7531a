/*
 * Declares the face-verification model calls: online and offline risk initialisation, enrollment,
 * enrollment result query and auto-enrollment. Each call passes one ResponseModel to its callback.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.internal.rpccore.VerifyProcessor
import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.rpc.RiskInitVerifyRequest
import my.com.dorrevia.user.rpc.RiskInitVerifyRequestOffline
import my.com.dorrevia.user.rpc.RiskInitVerifyProcessor
import my.com.dorrevia.user.rpc.RiskInitVerifyResult

interface IUserFaceVerificationModel {
    /**
     * verifyProcessor defaults to a RiskInitVerifyProcessor built anew at each call, because
     * Kotlin evaluates default expressions per call, so callers pass one only to replace that
     * handling. metaInfo may be null and defaults to null.
     */
    fun riskInitVerify(
        sceneType: String,
        metaInfo: String? = null,
        verifyProcessor: VerifyProcessor<RiskInitVerifyRequest, RiskInitVerifyResult> = RiskInitVerifyProcessor(),
        block: (ResponseModel) -> Unit
    )

    /**
     * The offline variant has no defaults. The account number, the mobile number with country code
     * and a processor typed for RiskInitVerifyRequestOffline are all required.
     */
    fun riskInitVerifyOffline(
        sceneType: String,
        metaInfo: String?,
        accountNo: String,
        mobileNoWithCountryCode: String,
        verifyProcessor: VerifyProcessor<RiskInitVerifyRequestOffline, RiskInitVerifyResult>,
        block: (ResponseModel) -> Unit
    )

    /**
     * Only metaInfo and block are required; every ID and the scene type default to null.
     */
    fun drabelioConnectEnroll(
        metaInfo: String,
        businessSecurityId: String? = null,
        bizId: String? = null,
        securityId: String? = null,
        eventLinkId: String? = null,
        sceneType: String? = null,
        block: (ResponseModel) -> Unit
    )

    /**
     * Needs only the transaction ID and block; the event-link ID, scene type and retryCount all
     * default to null.
     */
    fun drabelioConnectEnrollResultQuery(
        transactionId: String,
        eventLinkId: String? = null,
        sceneType: String? = null,
        retryCount: Int? = null,
        block: (ResponseModel) -> Unit
    )

    fun drabelioConnectAutoEnroll(face2dStatus: String,block: (ResponseModel) -> Unit)
    /**
     * The offline form takes the account number and login ID explicitly, where the online form
     * takes only face2dStatus.
     */
    fun drabelioConnectAutoEnrollOffline(offlineAccountNo: String, offlineLoginId: String, face2dStatus: String, block: (ResponseModel) -> Unit)
}
