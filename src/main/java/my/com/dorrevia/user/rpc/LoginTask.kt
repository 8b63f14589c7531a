/*
 * Declares the login-related remote calls as an OpMpTask, and each method's annotation names the
 * remote operation it maps to. Four methods use OpMpRequestOperation, which gives an API name and
 * an environment type. login and loginV4 share the LOGIN environment but use different versioned
 * API names. LoginV4Result extends LoginResult, so both calls return the same fields.
 */
package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoType
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask
import my.com.dorrevia.user.model.passkey.model.LoginPasskeyResult
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginVerifyRequest

/**
 * 登录RPC请求接口
 */
interface LoginTask : OpMpTask{

    @OpMpRequestOperation(
        apiName = "com.abl.wallet.v3.customer.loginRequest",
        envInfo = EnvInfoType.LOGIN
    )
    fun login(requestOp: OpMpLoginRequest): LoginResult

    @OpMpRequestOperation(
        apiName = "com.abl.wallet.v4.customer.loginRequest",
        envInfo = EnvInfoType.LOGIN
    )
    fun loginV4(request: LoginV4Request): LoginV4Result

    /**
     * Unlike the others, this call uses OperationType with SignCheck and gives no environment
     * type.
     */
    @OperationType("ap.tngdwallet.biz.basics.login.options")
    @SignCheck
    fun loginOptions(request: LoginOptionsRequest): LoginOptionsResult

    /**
     * Runs in the ABL environment rather than LOGIN.
     */
    @OpMpRequestOperation(
        apiName = "com.abl.wallet.callingcode.list",
        envInfo = EnvInfoType.ABL
    )
    fun getCallingCodeList(request: CallingCodeRequest): CallingCodeResult

    @OpMpRequestOperation(
        apiName = "com.abl.wallet.customer.passkey.login.verify",
        envInfo = EnvInfoType.LOGIN
    )
    fun loginPasskey(request: PasskeyLoginVerifyRequest): LoginPasskeyResult
}
