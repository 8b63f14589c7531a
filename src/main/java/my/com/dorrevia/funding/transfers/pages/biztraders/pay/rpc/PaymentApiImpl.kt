/*
 * Sends the three cashier calls of PaymentApi through a PaymentTask proxy, each on the given
 * dispatcher. Before delegating, each method puts a PackageBuilder on its request; the builder's
 * build step sets business verification for main, risk verification for pay, or polling for the
 * pay query on the RpcPackage.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc

import dagger.hilt.android.scopes.ActivityRetainedScoped
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.CashierBusinessVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.CashierRiskVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import javax.inject.Inject

@ActivityRetainedScoped
class PaymentApiImpl constructor(
    mock: Mock?,
    private val dispatcher: CoroutineDispatcher
) :
    PaymentApi {

    /**
     * This is the injection constructor, with no mock and Dispatchers.IO; the primary constructor
     * lets a Mock and another dispatcher be passed in.
     */
    @Inject
    constructor() : this(null, Dispatchers.IO)

    /**
     * The proxy is created once per instance from the interface and the optional mock, and all
     * three methods share it.
     */
    private val task = RpcTaskProxy.create(PaymentTask::class.java, mock)

    override suspend fun cashierMain(req: CashierMainRequest): CashierRpcResult {
        return withContext(dispatcher) {
            req.packageBuilder = object : RpcRequest.PackageBuilder {
                // The cast assumes the package's request is a CashierMainRequest. externalInfo
                // takes req's bizNo and merchantId, so 42 and m1 give
                // {"bizNo":"42","merchantId":"m1"}.
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    (rp.request as CashierMainRequest).externalInfo =
                        "{\"bizNo\":\"${req.bizNo}\",\"merchantId\":\"${req.merchantId}\"}"
                    rp.verifyProcessor = CashierBusinessVerifyProcessor()
                }
            }
            task.cashierMain(req)
        }
    }

    override suspend fun cashierPay(req: CashierPayRequest): CashierRpcResult {
        return withContext(dispatcher) {
            // This replaces any builder already on req, so a reused request keeps only the last
            // one set.
            req.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    rp.verifyProcessor = CashierRiskVerifyProcessor()
                }
            }
            task.cashierPay(req)
        }
    }

    override suspend fun cashierPayQuery(req: CashierPayQueryRequest): CashierRpcResult {
        return withContext(dispatcher) {
            req.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    // The cast widens the processor to the package's generic type; it is unchecked
                    // at runtime, so the warning is suppressed.
                    @Suppress("UNCHECKED_CAST")
                    rp.pollingProcessor = CashierPayQueryPolllingProcessor() as PollingProcessor<in RpcResult>
                }
            }
            task.cashierPayQuery(req)
        }
    }

}
