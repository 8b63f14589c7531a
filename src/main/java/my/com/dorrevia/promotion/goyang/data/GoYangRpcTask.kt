/*
 * Declares the geolocation reward RPC. GoYangRepository gets its implementation from RpcTaskProxy,
 * and the annotation names the remote operation.
 */
package my.com.dorrevia.promotion.goyang.data

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface GoYangRpcTask : RpcTask {

    @OperationType("ap.tngdwallet.promotion.reward.geolocation.claim")
    fun getRewardsByGeoLocation(request: RewardsRequest): RewardsResult

}
