package my.com.dorrevia.transportation.pnpl.data.remote

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.transportation.pnpl.model.request.SosBalanceEligibilityRequest
import my.com.dorrevia.transportation.pnpl.model.request.SosBalancePendingRequest
import my.com.dorrevia.transportation.pnpl.model.response.SosBalanceEligibilityResponse
import my.com.dorrevia.transportation.pnpl.model.response.SosBalancePendingResponse

/**
 * SOS Balance 网络请求任务接口
 *
 * Step 1: ap.tngdwallet.finprod.pnpl.eligibility              检查用户是否符合 SOS 资格
 * Step 2: com.torlador.transport.user.pending.status               查询用户是否有进行中的 SOS 申请
 */
interface SosBalanceTask : RpcTask {

    /**
     * Step 1: 检查用户是否符合 SOS 资格
     */
    @OperationType("ap.tngdwallet.finprod.pnpl.eligibility")
    @SignCheck
    fun getSosBalanceEligibility(
        request: SosBalanceEligibilityRequest,
    ): SosBalanceEligibilityResponse

    /**
     * Step 2: 查询用户是否有进行中的 SOS 申请
     */
    @OperationType("com.torlador.transport.user.pending.status")
    @SignCheck
    fun getSosBalancePending(
        request: SosBalancePendingRequest,
    ): SosBalancePendingResponse
}
