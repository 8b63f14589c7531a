/*
 * RPC request for creating a Duitnow cashier order; its string fields start empty rather than
 * null, while orderInfo stays null until it is set.
 */
package my.com.dorrevia.payment.api.bean.cashier

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CreateDuitnowOrderRequest : RpcRequest() {
    // 收银台入参请求（orderId...）
    var orderInfo: CashierOrder? = null

    var type: String? = ""

    // 调用接口的商户唯一标识
    var merchantId: String? = ""

    // 产品码
    var productCode: String? = ""

    var clientId: String? = ""

    var userId: String? = ""
}
