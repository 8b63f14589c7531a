package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Creates a biz-trader bill order: the products bought, the amount to pay and where to deliver
 * them. extParams carries the merchant, operator and shipping fee.
 */
class CreateBizTypeOrderRequest : RpcRequest() {
    var requestId: String? = null
    var userId: String? = null
    var accountNo: String? = null
    var amount: String? = null
    var bizServiceProviderCode: String? = null
    var billProductList: MutableList<BillProductInfo>? = null
    var deliveryInfo: DeliveryInfo? = null
    var extParams: Map<String, String?>? = null
}
