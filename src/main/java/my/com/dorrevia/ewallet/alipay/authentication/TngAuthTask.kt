/*
 * Declares the remote operations that the repository's RpcPackages point to. Each method maps one
 * request type to one response type and carries an OperationType naming the operation plus
 * SignCheck. The five request types are distinct, so each repository method lines up with exactly
 * one declaration here. The repository never calls these methods directly; it only passes the
 * interface class into RpcPackage.
 */
package my.com.dorrevia.ewallet.alipay.authentication

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.ewallet.alipay.authentication.request.AcApplyAuthCodeRequest
import my.com.dorrevia.ewallet.alipay.authentication.request.AcConsultAuthInfoRequest
import my.com.dorrevia.ewallet.alipay.authentication.request.TngApplyAuthRequest
import my.com.dorrevia.ewallet.alipay.authentication.request.TngGetAuthRequest
import my.com.dorrevia.ewallet.alipay.authentication.request.TngdAuthMemberRequest
import my.com.dorrevia.ewallet.alipay.authentication.response.AcApplyAuthCodeResponse
import my.com.dorrevia.ewallet.alipay.authentication.response.AcConsultAuthInfoResult
import my.com.dorrevia.ewallet.alipay.authentication.response.TngAuthInfoResponse
import my.com.dorrevia.ewallet.alipay.authentication.response.TngAuthResponse
import my.com.dorrevia.ewallet.alipay.authentication.response.TngdAuthMemberInfoResponse

interface TngAuthTask : RpcTask {
    /**
     * The operation names are const values because annotation arguments must be compile-time
     * constants. Being private, they are used only by the annotations below.
     */
    companion object {
        private const val APPLY_AUTH_CODE = "ap.tngdwallet.oauth.applyAuthCode"
        private const val GET_AUTH_INFO = "ap.tngdwallet.oauth.getAuthInfo"
        private const val INQUIRY_OPEN_USER_INFO = "ap.tngdwallet.biz.basic.inquiryOpenUserInfo"
        private const val ALIPAY_APPLY_AUTH_CODE = "com.alipay.ap.lmacis.applyAuthCode"
        private const val ALIPAY_CONSULT_AUTH_INFO = "com.alipay.ap.lmacis.consultAuthInfo"
    }

    /**
     * Requests and responses are declared nullable, so an implementation may be handed a null
     * request or return no response.
     */
    @OperationType(APPLY_AUTH_CODE)
    @SignCheck
    fun applyAuthCode(request: TngApplyAuthRequest?): TngAuthResponse?

    @OperationType(ALIPAY_APPLY_AUTH_CODE)
    @SignCheck
    fun applyAuthCodeService(request: AcApplyAuthCodeRequest?): AcApplyAuthCodeResponse?

    @OperationType(ALIPAY_CONSULT_AUTH_INFO)
    @SignCheck
    fun applyAuthInfoService(request: AcConsultAuthInfoRequest?): AcConsultAuthInfoResult?

    @OperationType(GET_AUTH_INFO)
    @SignCheck
    fun getAuthInfo(request: TngGetAuthRequest?): TngAuthInfoResponse?

    @OperationType(INQUIRY_OPEN_USER_INFO)
    @SignCheck
    fun getAuthMemberInfo(request: TngdAuthMemberRequest?): TngdAuthMemberInfoResponse?
}
