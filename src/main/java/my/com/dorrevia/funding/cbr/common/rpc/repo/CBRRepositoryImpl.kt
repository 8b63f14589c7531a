/*
 * Runs each CBR RPC operation on a CBRRpcTask inside withContext, so the blocking call happens on
 * the held dispatcher while the caller only suspends. The injected constructor pairs
 * Dispatchers.IO with a task built by RpcTaskProxy.create, and the primary constructor lets
 * subclasses or tests supply their own dispatcher and task. Only credit transfers install a
 * package builder on the request before the call, so the package built from that request gets a
 * TransferRiskChallengeProcessor as its verify processor.
 */
package my.com.dorrevia.funding.cbr.common.rpc.repo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.funding.cbr.common.rpc.AccountEnquiryRequest
import my.com.dorrevia.funding.cbr.common.rpc.AccountEnquiryResult
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionQueryRequest
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionQueryResult
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionRequest
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionResult
import my.com.dorrevia.funding.cbr.common.rpc.CBRRpcTask
import my.com.dorrevia.funding.cbr.common.rpc.CreditTransferRequest
import my.com.dorrevia.funding.cbr.common.rpc.CreditTransferResult
import my.com.dorrevia.funding.cbr.common.rpc.TransferResult
import my.com.dorrevia.funding.cbr.common.rpc.TransferResultRequest
import my.com.dorrevia.funding.common.TransferRiskChallengeProcessor

/**
 * The dispatcher is protected so subclasses such as CBRTransferRepository can run their own calls
 * on the same dispatcher.
 */
open class CBRRepositoryImpl(protected val dispatcher: CoroutineDispatcher, private val task: CBRRpcTask) : ICBRRepository {

    @Inject
    constructor() : this(Dispatchers.IO, RpcTaskProxy.create(CBRRpcTask::class.java, null))

    override suspend fun accountEnquiry(request: AccountEnquiryRequest) = withContext<AccountEnquiryResult>(dispatcher) {

        task.accountEnquiry(request)
    }

    override suspend fun creditTransfer(request: CreditTransferRequest) = withContext<CreditTransferResult>(dispatcher) {
        // Credit transfers go through the risk challenge verification
        request.packageBuilder = object : RpcRequest.PackageBuilder {
            // The builder receives the generic package and casts it to the credit-transfer types
            // so it can set verifyProcessor, creating a fresh processor on each build.
            override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                (rp as RpcPackage<CreditTransferRequest, CreditTransferResult, CBRRpcTask>).verifyProcessor = TransferRiskChallengeProcessor()
            }
        }
        task.creditTransfer(request)
    }

    /**
     * No explicit type argument is given here, so the result type is inferred from
     * task.proxyResolution.
     */
    override suspend fun proxyresolution(request: CBRProxyResolutionRequest) = withContext(dispatcher) {

        task.proxyResolution(request)

    }

    override suspend fun proxyresolutionResult(request: CBRProxyResolutionQueryRequest) = withContext(dispatcher) {

        task.proxyresolutionResult(request)
    }

    override suspend fun transferResult(request: TransferResultRequest) = withContext(dispatcher) {
        task.transferResult(request)
    }
}
