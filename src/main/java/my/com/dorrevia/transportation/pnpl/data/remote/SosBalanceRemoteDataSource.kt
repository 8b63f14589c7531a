package my.com.dorrevia.transportation.pnpl.data.remote

import my.com.dorrevia.transportation.pnpl.model.response.SosBalanceEligibilityResponse
import my.com.dorrevia.transportation.pnpl.model.response.SosBalancePendingResponse

/**
 * SOS Balance 远程数据源接口
 *
 * 定义与网络请求相关的数据操作接口，返回 RPC 响应模型。
 */
interface SosBalanceRemoteDataSource {
    /**
     * 检查用户资格
     *
     * 调用 Step 1 接口：ap.tngdwallet.finprod.pnpl.eligibility
     */
    suspend fun checkEligibility(): SosBalanceEligibilityResponse

    /**
     * 查询进行中的 SOS 申请
     *
     * 调用 Step 2 接口：com.torlador.transport.user.pending.status
     */
    suspend fun checkPending(): SosBalancePendingResponse
}
