/*
 * RPC result that pairs a cached region list with its cache time string, which starts empty.
 */
package my.com.dorrevia.payment.bean

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.payment.api.bean.GnRegionResult

class GnRegionCacheData : RpcResult() {
    /**
     * 缓存时间
     */
    var cacheTime = ""

    var gnRegionList: List<GnRegionResult.GnRegionListBean>? = null
}
