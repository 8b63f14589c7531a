package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * 获取订单接口响应结果
 */
class CreateOrderResult : RpcResult() {
    /**
     * 收单机构ID
     */
    var acquirementId: String? = null

    /**
     * AlipayPlus订单号
     */
    var merchantTransId: String? = null

    /**
     * APMP订单号
     */
    var bizOrderId: String? = null

    /**
     * 商户ID
     */
    var merchantId: String? = null

    /**
     * 时间戳
     */
    var timestamp: String? = null

    /**
     * H5加签的信息
     */
    var sign: String? = null

    /**
     * 移动支付收银台URL
     */
    var checkOutUrl: String? = null
}
