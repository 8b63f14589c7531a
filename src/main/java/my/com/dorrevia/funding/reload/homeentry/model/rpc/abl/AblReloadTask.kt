package my.com.dorrevia.funding.reload.homeentry.model.rpc.abl

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.reload.autoreload.rpc.AblDeleteCardRequest
import my.com.dorrevia.funding.reload.autoreload.rpc.DeleteAutoReloadCardRequest

/**
 * abl rpc请求处理
 */
interface AblReloadTask : RpcTask {

    /**
     * abl pay接口
     */
    @SignCheck
    @OperationType("com.abl.wallet.reload.moto")
    fun ablPay(request: AblPayRequest): AblPayResponse

    /**
     * abl card delete接口
     */
    @SignCheck
    @OperationType("com.abl.wallet.customer.card.remove")
    fun deleteCard(request: AblDeleteCardRequest): MpResult

    /**
     * abl auto reload delete接口
     */
    @SignCheck
    @OperationType("com.torlador.wallet.autoreload.delete")
    fun removeAutoReloadCard(request: DeleteAutoReloadCardRequest): MpResult

    /**
     * pay query
     */
    @SignCheck
    @OperationType("com.abl.wallet.reload.query")
    fun payQuery(request: AblPayQueryRequest): AblPayQueryResponse

    /**
     * reload cancel
     */
    @SignCheck
    @OperationType("com.abl.wallet.reload.cancel")
    fun reloadCancel(request: AblReloadCancelRequest): MpResult

    /**
     * reload log
     */
    @SignCheck
    @OperationType("com.abl.wallet.reload.log")
    fun reloadLog(request: AblReloadLogRequest): MpResult
}
