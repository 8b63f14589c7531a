/*
 * Completes a registration by sending a RegistrationRequest through the OpMp task framework and
 * turning the outcome into a ResponseModel for the caller's block. On success it stores the
 * returned user and secure-tap key, then attaches a JSON summary of the linked device. On failure
 * it attaches the error result as JSON. The block is called once on each of the three paths,
 * including when no package can be built.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.SensitiveInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.SensitiveProcessor
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.TimeUtils
import my.com.dorrevia.user.contract.IIdentityModel
import my.com.dorrevia.user.rpc.LoginResult
import my.com.dorrevia.user.rpc.RegistrationRequest
import my.com.dorrevia.user.rpc.RegistrationTask

/**
 * The storage, sensitive processor and optional mock are constructor parameters so they can be
 * replaced, for example in tests.
 */
class IdentityModel(
    val storage: UserInfoStorage = UserInfoStorage(),
    val processor: SensitiveProcessor<MpRequestInfo> = SensitiveProcessor(),
    val mock: Mock? = null,
) : IIdentityModel {

    /**
     * 完成注册
     */
    override fun completeRegister(
        request: RegistrationRequest,
        block: (data: ResponseModel) -> Unit
    ) {
        OpMpPackage.getPack<LoginResult>(request, RegistrationTask::class.java)?.run {

            // The SensitiveInterceptor is built from the constructor's processor, and enqueue
            // delivers the outcome later through the listener.
            addMock(mock).addInterceptor(SensitiveInterceptor(processor)).executor.enqueue(object :
                OpMpListener<LoginResult> {

                override fun onSuccess(result: LoginResult) {
                    ResponseModel().setSuccess().apply {
                        // isFromLogin is false so the save is recorded as coming from
                        // registration.
                        storage.saveUser(result, isFromLogin = false)
                        SecureTapUtil.saveSecureTapSecretKey(result.secretKey)
                        // The second value is true only when secretKey has non-blank text.
                        // activationTime is rendered as day/month/year with a 24-hour clock.
                        other = RegisterSuccessWithLinkDeviceModel(
                            result.accountId,
                            !result.secretKey.isNullOrBlank(),
                            result.deviceBrand,
                            result.deviceModel,
                            TimeUtils.stampToDate(result.activationTime, "dd/MM/yyyy HH:mm:ss"),
                        ).toJson()
                        block(this)
                    }
                }

                override fun onFailure(cause: OpMpException) {
                    // The listener's default failure handling runs before the response is built.
                    super.onFailure(cause)
                    ResponseModel(cause).apply {
                        // When the exception carries no result, other stays unset.
                        cause.result?.let {
                            other = it.toJson()
                        }
                        block(this)
                    }
                }
            })
        } ?: run {
            // Runs when getPack returns null. Because it follows ?., it also runs whenever the run
            // block's own value is null. Either way the caller still receives a default
            // ResponseModel.
            block(ResponseModel())
        }
    }
}
