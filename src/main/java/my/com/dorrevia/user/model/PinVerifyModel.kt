/*
 * Verifies the MPIN and starts the forgot-PIN risk check over RPC. Both verifyPin overloads build
 * a PinTask pack for a VerifyPinRequest, attach the sensitive-field interceptor and optional mock,
 * and enqueue a listener whose success value is the verification token. One overload takes a ready
 * request and reports through a ResponseModel. The other fills login id and session id from
 * ILoginStorage itself and reports through separate success and fail lambdas. forgetPin instead
 * goes through the injected UapVerifyExecutor's riskSync. Results arrive only through the
 * callbacks, and none fire if the pack, executor or riskSync result is null.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.SensitiveInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.SensitiveProcessor
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.contract.IPinVerifyModel
import my.com.dorrevia.user.rpc.IPinVerifyApi
import my.com.dorrevia.user.rpc.OtpResult
import my.com.dorrevia.user.rpc.PinTask
import my.com.dorrevia.user.rpc.RiskSyncRequest
import my.com.dorrevia.user.rpc.VerifyPinRequest

/**
 * The defaults allow construction without arguments; executor is used only by forgetPin, while
 * processor and mock are used by both verifyPin overloads.
 */
class PinVerifyModel(
        // 敏感字段处理器
        private val processor: SensitiveProcessor<MpRequestInfo> = SensitiveProcessor(),
        // RPC
        private val executor: UapVerifyExecutor = UapVerifyExecutor(),
        // MOCK
        private val mock: Mock? = null
) : IPinVerifyModel, IPinVerifyApi {

    /**
     * 验证 MPIN
     */
    override fun verifyPin(request: VerifyPinRequest, callback: (ResponseModel) -> Unit) {
        // 获取请求pack
        val omp = OpMpPackage.getPack<OtpResult>(request, PinTask::class.java)

        // 敏感字段加密
        omp?.addInterceptor(SensitiveInterceptor(processor))

        // mock
        omp?.addMock(mock)

        // onStart, onFinish and onSpecialStatus only call the OpMpListener defaults; here only
        // onSuccess and onFailure invoke the callback.
        omp?.executor?.enqueue(object : OpMpListener<OtpResult> {
            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onSpecialStatus(e: OpMpException) {
                super.onSpecialStatus(e)
            }

            override fun onSuccess(result: OtpResult) {
                callback(
                        ResponseModel()
                                .setSuccess()
                                .apply {
                                    // The token is returned in the other field of the success
                                    // model, after passing through toValidString.
                                    this.other = result.verificationToken.toValidString()
                                }
                )
            }

            // On failure the model is built directly from the exception, with no success flag set
            // here.
            override fun onFailure(cause: OpMpException) {
                callback(
                        ResponseModel(cause)
                )
            }

        })
    }

    /**
     * 检测风险
     * */
    override fun forgetPin(
            phoneCode: String,
            phoneNumber: String,
            success: (OpMpResult) -> Unit,
            fail: (code: String, msg: String, defaultMsg: String) -> Unit
    ) {

        // run evaluates riskSync with the UapVerifyExecutor as receiver; its result, shadowed by
        // the lambda parameter also named executor, is what gets enqueued. Because of ?.also, a
        // null riskSync result means nothing is sent and neither success nor fail runs.
        executor.run {
            // 请求风险同步
            riskSync(RiskSyncRequest.getRequestByForgetPin(phoneCode, phoneNumber))
        }?.also { executor ->
            // enqueue
            executor.enqueue(object : OpMpListener<OpMpResult> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSpecialStatus(e: OpMpException) {
                    super.onSpecialStatus(e)
                }

                override fun onSuccess(result: OpMpResult) {
                    success(result)
                }

                override fun onFailure(cause: OpMpException) {
                    // fail receives the status, the message with null replaced by an empty string,
                    // and defaultMsg.
                    fail(cause.status, cause.message.orEmpty(), cause.defaultMsg)
                }
            })
        }
    }

    /**
     * 验证 MPIN
     */
    override fun verifyPin(pin: String, success: (otp: String) -> Unit, fail: (String, String) -> Unit) {
        // 获取登录相关信息
        val loginStorage = provider(ILoginStorage::class.java)

        // 构造请求体
        val request = VerifyPinRequest().apply {
            // Login id and session id are read from ILoginStorage at call time, so each call uses
            // the current login state.
            this.loginId = loginStorage.getLoginId()
            this.sessionId = loginStorage.getSessionId()
            this.pin = pin
        }

        // 获取请求pack
        OpMpPackage.getPack<OtpResult>(request, PinTask::class.java)
                // 敏感字段加密
                ?.addInterceptor(SensitiveInterceptor(processor))
                // mock
                ?.addMock(mock)
                // enqueue
                ?.executor
                ?.enqueue(object : OpMpListener<OtpResult> {
                    // These lifecycle overrides add nothing beyond the defaults.
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSpecialStatus(e: OpMpException) {
                        super.onSpecialStatus(e)
                    }

                    override fun onSuccess(result: OtpResult) {
                        // Only the token string reaches success; the rest of OtpResult is dropped.
                        success(result.verificationToken.toValidString())
                    }

                    override fun onFailure(cause: OpMpException) {
                        // Unlike forgetPin's fail, this one gets no defaultMsg, only status and
                        // message.
                        fail(cause.status, cause.message.orEmpty())
                    }
                })
    }


}
