/*
 * This RpcResult subclass keeps its order, merchant, acquirement and checkout fields nullable;
 * each starts as null until filled.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * 创建订单返回的结果
 */
class GiftCreateOrderResult : RpcResult() {
    var orderId: String? = null
    var merchantId: String? = null
    var checkoutTimeStamp: String? = null
    var checkoutSign: String? = null
    var acquirementId: String? = null
}
