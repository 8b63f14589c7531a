/*
 * Declares the passkey operations: reading the login config, asking for login and opt-in
 * challenges, verifying an opt-in, opting out, and starting a risk check for a business scene. The
 * login config reports through success and failure callbacks, while every other call returns a
 * Flow of its result.
 */
package my.com.dorrevia.user.model.passkey.repository

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.member.RiskInitVerifyResult
import my.com.dorrevia.user.model.passkey.model.LoginConfig
import my.com.dorrevia.user.model.passkey.model.LoginConfigRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeResult
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeResult
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInVerifyRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyOptOutRequest

interface PasskeyRepository {

    fun getLoginConfig(request: LoginConfigRequest, onSuccess: (LoginConfig) -> Unit, onFailure: (Exception) -> Unit)

    fun passkeyLoginChallenge(
        request: PasskeyLoginChallengeRequest
    ): Flow<PasskeyLoginChallengeResult>

    fun passkeyOptInChallenge(
        request: PasskeyOptInChallengeRequest
    ): Flow<PasskeyOptInChallengeResult>

    /**
     * Verify and opt-out give back only the general RpcResult, with no data of their own.
     */
    fun passkeyOptInVerify(
        request: PasskeyOptInVerifyRequest
    ): Flow<RpcResult>

    fun passkeyOptOut(
        request: PasskeyOptOutRequest
    ): Flow<RpcResult>

    fun initVerifyForBizChallenge(sceneType: String): Flow<RiskInitVerifyResult>
}
