package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

/**
 * Cashier请求支付结果查询
 */
class CashierPayQueryRequest : CashierRpcRequest() {
    /**
     * url地址
     */
    var inUrl: String? = null

    /**
     * 3-D安全验证结果
     */
    var is3dVerified: String? = null
}
