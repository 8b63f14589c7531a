/*
 * MpRequest that carries a SmeCashierOrder plus user, type and merchant strings, which default to
 * empty.
 */
package my.com.dorrevia.payment.api.bean.cashier

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class CreateOrderRequest : MpRequest() {
    // 收银台入参请求（orderId...）
    var orderInfo: SmeCashierOrder? = null

    var userId: String? = ""

    var type: String? = ""

    var merchantId: String? = ""
}
