/*
 * Declares three remote operations as interface methods, each mapped through @OpMpRequestOperation
 * to an API name and an environment type; callers pass a request object and get a typed result
 * back.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoType
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface RegistrationTask : OpMpTask {
    /**
     * The result type is LoginResult rather than a plain OpMpResult.
     */
    @OpMpRequestOperation(
        apiName = "com.abl.wallet.customer.registrationRequest",
        envInfo = EnvInfoType.REGISTER
    )
    fun registration(request: RegistrationRequest): LoginResult

    @OpMpRequestOperation(apiName = "com.abl.wallet.phoneCheck", envInfo = EnvInfoType.REGISTER)
    fun checkPhone(request: CheckPhoneRequest): OpMpResult

    /**
     * Only this call uses the ABL environment; the other two use REGISTER.
     */
    @OpMpRequestOperation(apiName = "com.abl.wallet.callingcode.list", envInfo = EnvInfoType.ABL)
    fun getCallingCodeList(request: CallingCodeRequest): CallingCodeResult
}
