package my.com.dorrevia.payment.common

import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * bizModelsJsonStr is a JSON array of the paid orders found; the first one is the result shown.
 */
class GnUniResultPageQueryResult : RpcResult() {
    @JvmField
    var bizModelsJsonStr: String? = null
}
