/*
 * Wraps five authorization RPC calls in callback-style methods. Each one builds an RpcPackage from
 * a request object, the expected response class and the TngAuthTask interface, attaches the mock
 * given at construction, and hands the package to RpcExpress to enqueue. Results come back through
 * an RpcListener: onSuccess goes to the caller's success lambda, and onFailure goes to fail with
 * the exception's status and message. The two Alipay service calls differ in one way: an
 * unsuccessful-call exception that still carries a result of the right type is turned into a
 * success callback. No state is shared between calls except the mock.
 */
package my.com.dorrevia.ewallet.alipay.authentication

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.toValidString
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

/**
 * 授权 数据请求
 */
@StabilityInferred(parameters = 0)
class TngAuthRepository(private val mock: Mock? = null) {

    /**
     * Requests an auth code through the applyAuthCode operation. Every failure goes to fail
     * unchanged, with no attempt to recover a result from the exception.
     */
    fun applyAuthCode(
        tngAuthRequest: TngApplyAuthRequest,
        success: (response: TngAuthResponse) -> Unit,
        fail: (error: String, errorMsg: String) -> Unit
    ) {
        // The response class must agree with the RpcListener type argument below, since onSuccess
        // is typed to TngAuthResponse.
        val rpcPackage = RpcPackage(
            tngAuthRequest, TngAuthResponse::class.java, TngAuthTask::class.java
        )
        // 增加 Mock 数据源
        rpcPackage.addMock(mock)
        // The method itself returns nothing, so callers learn the outcome only through success or
        // fail.
        RpcExpress.pack(rpcPackage).enqueue(object : RpcListener<TngAuthResponse> {
            override fun onFailure(cause: RpcApiException) {
                // status becomes the error code. The message passes through toValidString because
                // fail takes a non-null String.
                fail(cause.status, cause.message.toValidString())
            }

            override fun onSuccess(result: TngAuthResponse) {
                success.invoke(result)
            }
        })
    }

    /**
     * Unlike applyAuthCode, this treats an unsuccessful response as data. Callers may get it in
     * success and must inspect it themselves to tell acceptance from rejection.
     */
    fun applyAuthCodeService(
        acApplyAuthCodeRequest: AcApplyAuthCodeRequest,
        success: (response: AcApplyAuthCodeResponse) -> Unit,
        fail: (error: String, errorMsg: String) -> Unit
    ) {
        val rpcPackage = RpcPackage(
            acApplyAuthCodeRequest,
            AcApplyAuthCodeResponse::class.java,
            TngAuthTask::class.java
        )
        // 增加 Mock 数据源
        rpcPackage.addMock(mock)
        RpcExpress.pack(rpcPackage).enqueue(object : RpcListener<AcApplyAuthCodeResponse> {
            override fun onFailure(cause: RpcApiException) {
                // When the exception carries a result that is an AcApplyAuthCodeResponse, that
                // result goes to success. The return then stops fail from also running.
                if (cause is RpcUnSuccessException) {
                    val r = cause.result
                    if (r is AcApplyAuthCodeResponse) {
                        success.invoke(r)
                        return
                    }
                }
                // Reached for any other exception, or when the attached result is null or of
                // another class.
                fail(cause.status, cause.message.toValidString())
            }

            override fun onSuccess(result: AcApplyAuthCodeResponse) {
                success.invoke(result)
            }
        })
    }

    /**
     * Same recovery rule as applyAuthCodeService, with AcConsultAuthInfoResult as the result type.
     */
    fun applyAuthInfoService(
        acConsultAuthInfoRequest: AcConsultAuthInfoRequest,
        success: (response: AcConsultAuthInfoResult) -> Unit,
        fail: (error: String, errorMsg: String) -> Unit
    ) {
        val rpcPackage = RpcPackage(
            acConsultAuthInfoRequest,
            AcConsultAuthInfoResult::class.java,
            TngAuthTask::class.java
        )
        // 增加 Mock 数据源
        rpcPackage.addMock(mock)
        RpcExpress.pack(rpcPackage).enqueue(object : RpcListener<AcConsultAuthInfoResult> {
            override fun onFailure(cause: RpcApiException) {
                if (cause is RpcUnSuccessException) {
                    val r = cause.result
                    if (r is AcConsultAuthInfoResult) {
                        success.invoke(r)
                        return
                    }
                }
                fail(cause.status, cause.message.toValidString())
            }

            override fun onSuccess(result: AcConsultAuthInfoResult) {
                success.invoke(result)
            }
        })
    }

    /**
     * Plain pattern: success on onSuccess, fail on every exception.
     */
    fun getAuthInfo(
        getAuthInfoRequest: TngGetAuthRequest,
        success: (response: TngAuthInfoResponse) -> Unit,
        fail: (error: String, errorMsg: String) -> Unit
    ) {
        val rpcPackage = RpcPackage(
            getAuthInfoRequest, TngAuthInfoResponse::class.java, TngAuthTask::class.java
        )
        // 增加 Mock 数据源
        rpcPackage.addMock(mock)
        RpcExpress.pack(rpcPackage).enqueue(object : RpcListener<TngAuthInfoResponse> {
            override fun onFailure(cause: RpcApiException) {
                fail(cause.status, cause.message.toValidString())
            }

            override fun onSuccess(result: TngAuthInfoResponse) {
                success.invoke(result)
            }
        })
    }

    /**
     * An unsuccessful call here only ever reaches fail, because attached results are not
     * inspected.
     */
    fun getAuthMemberInfo(
        tngdAuthMemberRequest: TngdAuthMemberRequest,
        success: (response: TngdAuthMemberInfoResponse) -> Unit,
        fail: (error: String, errorMsg: String) -> Unit
    ) {
        val rpcPackage = RpcPackage(
            tngdAuthMemberRequest,
            TngdAuthMemberInfoResponse::class.java,
            TngAuthTask::class.java
        )
        // 增加 Mock 数据源
        rpcPackage.addMock(mock)
        RpcExpress.pack(rpcPackage).enqueue(object : RpcListener<TngdAuthMemberInfoResponse> {
            override fun onFailure(cause: RpcApiException) {
                fail(cause.status, cause.message.toValidString())
            }

            override fun onSuccess(result: TngdAuthMemberInfoResponse) {
                success.invoke(result)
            }
        })
    }

}
