/*
 * Declares the recommended tiles RPC, mapped by annotation to its operation type, marked with
 * SignCheck, and taking recommender ids.
 */
package my.com.dorrevia.home.task

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface HomeServicesTask : RpcTask {
    @OperationType("ap.mobile.user.recommend.tiles")
    @SignCheck
    fun queryRecommendTiles(request: RecommendRequest): RecommendTilesResult
}
