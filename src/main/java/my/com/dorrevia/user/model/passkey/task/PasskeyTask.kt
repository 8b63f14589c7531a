/*
 * Declares the remote operations for passkey login, passkey opt-in and opt-out, risk verification
 * setup and login configuration. Each method is bound to a named remote operation by its
 * OperationType annotation. The operation name, not the method name, is what identifies the call.
 */
package my.com.dorrevia.user.model.passkey.task

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.member.RiskInitVerifyRequest
import my.com.dorrevia.member.RiskInitVerifyResult
import my.com.dorrevia.user.model.passkey.model.LoginConfig
import my.com.dorrevia.user.model.passkey.model.LoginConfigRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeResult
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeResult
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInVerifyRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyOptOutRequest

/**
 * The methods are plain functions, not suspend functions, so the caller chooses the thread.
 * NotificationNotificationPreferenceImpl does this for its own task by using withContext on its
 * dispatcher.
 */
interface PasskeyTask : RpcTask {
    @OperationType("ap.tngdwallet.passkey.login.challenge")
    fun loginChallenge(request: PasskeyLoginChallengeRequest): PasskeyLoginChallengeResult

    /**
     * PasskeyVerifyProcessor consumes this result. It asks for verification when riskChallengeView
     * is non-null and then copies that view's security id onto the request.
     */
    @OperationType("ap.tngdwallet.passkey.opt.in.challenge")
    fun optInChallenge(request: PasskeyOptInChallengeRequest): PasskeyOptInChallengeResult

    @OperationType("ap.tngdwallet.passkey.opt.in.verify")
    fun optInVerify(request: PasskeyOptInVerifyRequest): RpcResult

    @OperationType("ap.tngdwallet.passkey.opt.out")
    fun optOut(request: PasskeyOptOutRequest): RpcResult

    @OperationType("ap.tngdwallet.biz.basics.risk.init.verify")
    fun initVerify(request: RiskInitVerifyRequest): RiskInitVerifyResult

    /**
     * Unlike the passkey calls, this takes its own request type and returns LoginConfig directly
     * rather than an RpcResult.
     */
    @OperationType("ap.tngdwallet.secauth.config")
    fun getLoginConfig(request: LoginConfigRequest): LoginConfig

}
