/*
 * Builds the network calls for the auto-reload feature. Most operations copy their arguments into
 * a fresh request object and put it in an OpMpPackage tied to AutoReloadRPC and the expected
 * result class. They then return the executor from OpMpExpress.pack. The card list and card
 * deletion use RpcPackage and RpcExpress.pack instead. Every method hands its package to the
 * optional mock before packing it, and the mock is the only state the methods share.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mock.addMock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.funding.rpc.model.CashierCardListRequest
import my.com.dorrevia.funding.rpc.model.CashierCardListResult

/**
 *  用{@link Inject}注解的构造器告诉Hilt如何提供该类的实例
 * */
@ActivityRetainedScoped
open class AutoReloadService(val mock: Mock?) : IAutoReloadService {

    /**
     * Instances that Hilt creates use this constructor, so they carry a null mock. A non-null Mock
     * can only come through the primary constructor.
     */
    @Inject
    constructor() : this(null)

    /**
     * Sends the caller's ids in a GetAutoReloadRequest and expects a GetAutoReloadResult.
     * sessionId and programCode are not declared on the request class, so they are inherited
     * properties.
     */
    override fun getAutoReloadData(
        userId: String,
        sessionId: String,
        programCode: String
    ): OpMpExecutor<MpRequestInfo, GetAutoReloadResult> {
        val omp = OpMpPackage<MpRequestInfo, GetAutoReloadResult>(
            GetAutoReloadRequest().apply {
                this.userId = userId
                this.sessionId = sessionId
                this.programCode = programCode
            },
            GetAutoReloadResult::class.java,
            AutoReloadRPC::class.java
        )
        // addMock is called on the nullable mock property, so it runs even when no Mock was
        // supplied. In every method here, packing comes after it.
        mock.addMock(omp)
        return OpMpExpress.pack(omp)
    }

    /**
     * Has the same shape as getAutoReloadData and differs only in its request and result types.
     */
    override fun getAutoReloadConfig(
        userId: String,
        sessionId: String,
        programCode: String
    ): OpMpExecutor<MpRequestInfo, GetAutoReloadConfigResult> {
        val omp = OpMpPackage<MpRequestInfo, GetAutoReloadConfigResult>(
            GetAutoReloadConfigRequest().apply {
                this.userId = userId
                this.sessionId = sessionId
                this.programCode = programCode
            },
            GetAutoReloadConfigResult::class.java,
            AutoReloadRPC::class.java
        )
        mock.addMock(omp)
        return OpMpExpress.pack(omp)
    }

    override fun getAutoReloadCardList(fromType: String, validCardType: String):
            RpcExecutor<CashierCardListRequest, CashierCardListResult, AutoReloadRPC> {
        // The request is created through Class.newInstance, so CashierCardListRequest needs an
        // accessible no-argument constructor. Its fields are filled in afterwards through
        // rp.request.
        val rp = RpcPackage(
            CashierCardListRequest::class.java.newInstance(),
            CashierCardListResult::class.java,
            AutoReloadRPC::class.java
        )
        rp.request.apply {
            this.fromType = fromType
            this.validCardType = validCardType
        }
        // The invoker check below comes after addMock, so any invoker already on rp at that point
        // is kept rather than replaced.
        mock.addMock(rp)
        // Without an invoker, call the RPC method matched by its result and request types
        if (!rp.invokerInitialized) {
            // findMethod may return null. A missing method does not fail here; it fails later,
            // when the invoker runs and method!! throws.
            val method = findMethod(
                AutoReloadRPC::class.java,
                CashierCardListResult::class.java,
                CashierCardListRequest::class.java
            )
            // The reflective invoke result is cast to CashierCardListResult. Exceptions from the
            // RPC method arrive wrapped in InvocationTargetException.
            rp.invoker = { service: RpcTask, request: RpcRequest ->
                method!!.invoke(service, request) as CashierCardListResult
            }
        }
        return RpcExpress.pack(rp)
    }

    /**
     * The chained addMock(mock) form must return the package, because its value is what gets
     * packed. Unlike getAutoReloadCardList, no invoker is set here.
     */
    override fun rpcDeleteCard(
        channelIndex: String,
        requestId: String
    ): RpcExecutor<APlusDeleteCardRequest, RpcResult, AutoReloadRPC> {
        return RpcExpress.pack(
            RpcPackage(
                APlusDeleteCardRequest(channelIndex, requestId),
                RpcResult::class.java,
                AutoReloadRPC::class.java
            ).addMock(mock)
        )
    }

    /**
     * Only tokenId may be null, and it is passed through unchanged. The request's securityId and
     * eventLinkId are not set here, so they stay null.
     */
    override fun createAutoReload(
        thresholdAmount: String,
        tokenId: String?,
        programCode: String,
        tokenSource: String,
        sessionId: String,
        userId: String,
        reloadAmount: String,
    ): OpMpExecutor<MpRequestInfo, CreateAutoReloadResult> {
        val omp = OpMpPackage<MpRequestInfo, CreateAutoReloadResult>(
            CreateAutoReloadRequest().apply {
                this.thresholdAmount = thresholdAmount
                this.tokenId = tokenId
                this.programCode = programCode
                this.tokenSource = tokenSource
                this.sessionId = sessionId
                this.userId = userId
                this.reloadAmount = reloadAmount
            },
            CreateAutoReloadResult::class.java,
            AutoReloadRPC::class.java
        )
        mock.addMock(omp)
        return OpMpExpress.pack(omp)
    }

    /**
     * Mirrors createAutoReload field for field and differs only in its request and result types.
     */
    override fun editAutoReload(
        thresholdAmount: String,
        tokenId: String?,
        programCode: String,
        tokenSource: String,
        sessionId: String,
        userId: String,
        reloadAmount: String,
    ): OpMpExecutor<MpRequestInfo, EditAutoReloadResult> {
        val omp = OpMpPackage<MpRequestInfo, EditAutoReloadResult>(
            EditAutoReloadRequest().apply {
                this.thresholdAmount = thresholdAmount
                this.tokenId = tokenId
                this.programCode = programCode
                this.tokenSource = tokenSource
                this.sessionId = sessionId
                this.userId = userId
                this.reloadAmount = reloadAmount
            },
            EditAutoReloadResult::class.java,
            AutoReloadRPC::class.java
        )
        mock.addMock(omp)
        return OpMpExpress.pack(omp)
    }

    /**
     * The userId argument replaces the default declared on GetSwitchAutoReloadRequest. securityId
     * and eventLinkId remain null.
     */
    override fun switchAutoReload(
        userId: String,
        sessionId: String,
        programCode: String
    ): OpMpExecutor<MpRequestInfo, GetSwithAutoReloadResult> {
        val omp = OpMpPackage<MpRequestInfo, GetSwithAutoReloadResult>(
            GetSwitchAutoReloadRequest().apply {
                this.userId = userId
                this.sessionId = sessionId
                this.programCode = programCode
            },
            GetSwithAutoReloadResult::class.java,
            AutoReloadRPC::class.java
        )
        mock.addMock(omp)
        return OpMpExpress.pack(omp)
    }
}
