package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface AccountRecoveryTask : RpcTask {
    /**
     * Complete AccountRecovery.
     * @return MpResult
     */
    @SignCheck
    @OperationType("com.abl.wallet.account.recovery")
    fun accountRecovery(request: AccountRecoveryRequest): MpResult

    /**
     * Request Email OTP for Account Recovery
     */
    @SignCheck
    @OperationType("ap.mobileprod.mfa.eotp.request")
    fun emailOtpGeneration(request: EmailOtpGenerationRequest): EmailOtpGenerationResult

    /**
     * Verify Email OTP for Account Recovery
     */
    @SignCheck
    @OperationType("ap.mobileprod.mfa.eotp.verify")
    fun emailOtpVerification(request: EmailOtpVerificationRequest): EmailOtpVerificationResult

    /**
     * Look up the account to be retrieved
     */
    @SignCheck
    @OperationType("com.abl.wallet.account.retrieval")
    fun accountRetrieval(request: AccountRetrievalRequest): AccountRetrievalResult
}
