package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * 请求创建订单接口参数
 */
class CreateOrderRequest : RpcRequest() {
    /**
     * 卡号
     */
    var accountNo: String? = null

    /**
     * 账户姓名
     */
    var accountName: String? = null

    /**
     * 商品编号
     */
    var bizProductCode: String? = null

    /**
     * 服务提供商编号
     */
    var bizServiceProviderCode: String? = null

    /**
     * 金额
     */
    var amount: String? = null

    /**
     * 货币标识
     */
    var intentCurrencyCode: String? = null

    /**
     * 请求ID
     */
    var requestId: String? = null

    /**
     * 询价标识
     */
    var quotationId: String? = null
}
