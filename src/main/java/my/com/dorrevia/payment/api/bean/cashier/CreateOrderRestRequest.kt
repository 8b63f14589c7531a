/*
 * Carries the same SmeCashierOrder payload as a NetworkRestRequest, with bizType instead of type;
 * its strings default to empty and orderInfo to null.
 */
package my.com.dorrevia.payment.api.bean.cashier

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

class CreateOrderRestRequest : NetworkRestRequest() {
    // 收银台入参请求（orderId...）
    var orderInfo: SmeCashierOrder? = null

    var userId: String? = ""

    var bizType: String? = ""

    var merchantId: String? = ""
}
