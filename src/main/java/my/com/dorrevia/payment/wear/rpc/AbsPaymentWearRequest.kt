/*
 * Base for watch-payment RPC requests that carry four gadget identity fields. init copies them
 * from a PaymentWearDeviceInfo; until it is called they stay null.
 */
package my.com.dorrevia.payment.wear.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceInfo

abstract class AbsPaymentWearRequest : RpcRequest() {

    var gadgetName: String? = null
    var gadgetBrand: String? = null
    var gadgetModel: String? = null
    var gadgetId: String? = null

    fun init(info: PaymentWearDeviceInfo) {
        this.gadgetName = info.gadgetName
        this.gadgetBrand = info.gadgetBrand
        this.gadgetModel = info.gadgetModel
        this.gadgetId = info.gadgetId
    }
}
