/*
 * Wraps the account-recovery RPC calls in cold Flows: each method takes or builds a request, calls
 * the shared task proxy inside a flow builder and emits the single result, with the work moved
 * onto the given dispatcher. The two email OTP methods can also take a network-handling processor,
 * which they wire in as an interceptor through the request's package builder.
 */
package my.com.dorrevia.user.model.fvaa

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.view.network.interceptor.GeneralNetworkHandleInterceptor
import my.com.dorrevia.common.view.network.interceptor.INetworkHandleProcessor
import my.com.dorrevia.user.rpc.AccountRecoveryRequest
import my.com.dorrevia.user.rpc.AccountRecoveryTask
import my.com.dorrevia.user.rpc.AccountRetrievalRequest
import my.com.dorrevia.user.rpc.AccountRetrievalResult
import my.com.dorrevia.user.rpc.EmailOtpGenerationRequest
import my.com.dorrevia.user.rpc.EmailOtpGenerationResult
import my.com.dorrevia.user.rpc.EmailOtpVerificationRequest
import my.com.dorrevia.user.rpc.EmailOtpVerificationResult

class AccountRecoveryRepoImpl constructor(
    private val dispatcher: CoroutineDispatcher,
    private val mock: Mock?
): IAccountRecoveryRepo {

    /**
     * Created once per repository and shared by all four calls; mock is passed to the proxy and is
     * null when the injected constructor is used.
     */
    private val task = RpcTaskProxy.create(AccountRecoveryTask::class.java, mock)

    /**
     * Hilt uses this constructor, so injected instances run on Dispatchers.IO with no mock; the
     * primary constructor lets a test supply another dispatcher or a mock.
     */
    @Inject
    constructor() : this(Dispatchers.IO, null)

    override fun accountRecovery(
        request: AccountRecoveryRequest
    ): Flow<MpResult> {
        // Nothing runs until the flow is collected, and each collection calls the RPC again;
        // flowOn runs the call on dispatcher while the collector stays in its own context.
        return flow {
            val result = task.accountRecovery(request)
            emit(result)
        }.flowOn(dispatcher)
    }

    override fun accountRetrieval(
        request: AccountRetrievalRequest
    ): Flow<AccountRetrievalResult> {
        return flow {
            val result = task.accountRetrieval(request)
            emit(result)
        }.flowOn(dispatcher)
    }

    override fun generateEmailOtp(
        userId: String,
        mobileNo: String,
        countryCode: String,
        networkHandleProcessor: INetworkHandleProcessor<EmailOtpGenerationResult>?
    ): Flow<EmailOtpGenerationResult> {
        return flow {
            val request = EmailOtpGenerationRequest(userId, mobileNo, countryCode)
            // Without a processor the request keeps whatever package builder it already has and no
            // interceptor is added.
            if (networkHandleProcessor != null)
                request.packageBuilder = object : RpcRequest.PackageBuilder {
                    // The package arrives with wildcard types, so it is cast to this call's
                    // request, result and task types before the interceptor that reports through
                    // networkHandleProcessor is appended to its interceptor list.
                    override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                        (rp as RpcPackage<EmailOtpGenerationRequest, EmailOtpGenerationResult, AccountRecoveryTask>)
                            .interceptors.add(GeneralNetworkHandleInterceptor(processor = networkHandleProcessor))
                    }
                }
            val result = task.emailOtpGeneration(request)
            emit(result)
        }.flowOn(dispatcher)
    }

    override fun verifyEmailOtp(
        mfaTokenId: String,
        userId: String,
        mobileNo: String,
        countryCode: String,
        otpCode: String,
        networkHandleProcessor: INetworkHandleProcessor<EmailOtpVerificationResult>?
    ): Flow<EmailOtpVerificationResult> {
        return flow {
            // The request is built inside the flow, so every collection makes a fresh one with its
            // own package builder.
            val request = EmailOtpVerificationRequest(mfaTokenId, userId, countryCode, mobileNo, otpCode)
            if (networkHandleProcessor != null)
                request.packageBuilder = object : RpcRequest.PackageBuilder {
                    override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                        (rp as RpcPackage<EmailOtpVerificationRequest, EmailOtpVerificationResult, AccountRecoveryTask>)
                            .interceptors.add(GeneralNetworkHandleInterceptor(processor = networkHandleProcessor))
                    }
                }
            val result = task.emailOtpVerification(request)
            emit(result)
        }.flowOn(dispatcher)
    }
}
