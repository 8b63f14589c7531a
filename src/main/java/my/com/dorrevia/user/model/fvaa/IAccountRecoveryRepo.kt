/*
 * Contract for account recovery calls, each returning a Flow of its result. Recovery and retrieval
 * take request objects. Email OTP generation and verification take user and phone details plus an
 * optional network handler, and verification also takes an mfaTokenId and the entered code.
 */
package my.com.dorrevia.user.model.fvaa

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.view.network.interceptor.CombinedProcessor
import my.com.dorrevia.common.view.network.interceptor.ConnectionWeakProcessor
import my.com.dorrevia.common.view.network.interceptor.INetworkHandleProcessor
import my.com.dorrevia.common.view.network.interceptor.RateLimitProcessor
import my.com.dorrevia.common.view.network.interceptor.UnknownServerErrorProcessor
import my.com.dorrevia.user.rpc.AccountRecoveryRequest
import my.com.dorrevia.user.rpc.AccountRetrievalRequest
import my.com.dorrevia.user.rpc.AccountRetrievalResult
import my.com.dorrevia.user.rpc.EmailOtpGenerationResult
import my.com.dorrevia.user.rpc.EmailOtpVerificationResult

interface IAccountRecoveryRepo {
    fun accountRecovery(
        request: AccountRecoveryRequest,
    ): Flow<MpResult>

    fun accountRetrieval(
        request: AccountRetrievalRequest,
    ): Flow<AccountRetrievalResult>

    /**
     * By default, results pass through a combined handler of weak-connection, rate-limit and
     * unknown-server-error processors. Kotlin evaluates default arguments on every call, so each
     * call that omits the handler gets a new CombinedProcessor.
     */
    fun generateEmailOtp(
        userId: String,
        mobileNo: String, countryCode: String,
        networkHandleProcessor: INetworkHandleProcessor<EmailOtpGenerationResult>? = CombinedProcessor(
            arrayOf(
                ConnectionWeakProcessor(),
                RateLimitProcessor(),
                UnknownServerErrorProcessor()
            )
        ),
    ): Flow<EmailOtpGenerationResult>

    /**
     * Uses the same default processor chain as generateEmailOtp, typed for the verification
     * result.
     */
    fun verifyEmailOtp(
        mfaTokenId: String,
        userId: String,
        mobileNo: String, countryCode: String, otpCode: String,
        networkHandleProcessor: INetworkHandleProcessor<EmailOtpVerificationResult>? = CombinedProcessor(
            arrayOf(
                ConnectionWeakProcessor(),
                RateLimitProcessor(),
                UnknownServerErrorProcessor()
            )
        ),
    ): Flow<EmailOtpVerificationResult>
}
