/*
 * RPC result of the wear list query: an optional device list plus count and limit values, all
 * nullable strings.
 */
package my.com.dorrevia.payment.wear.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceInfo

class PaymentWearListResullt : RpcResult() {
    var wearBOList: List<PaymentWearDeviceInfo>? = null
    var totalCountdownHours: String? = null
    var numberOfDevice: String? = null
    var wearTxnLimit: String? = null
    var dailyTxnLimit: String? = null
}
