/*
 * Cashier RPC request with merchant, business number, locale, signing and device fields. Every
 * field is nullable and starts unset.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

class CashierMainRequest : CashierRpcRequest() {
    var merchantId: String? = null
    var bizNo: String? = null
    var cashierNotifyName: String? = null
    var locale: String? = null
    var timeStamp: String? = null
    var externalInfo: String? = null
    var sign: String? = null
    var signType: String? = null
    var deviceBioInfo: String? = null
    var reloadRequest: Boolean? = null

    companion object {
        /**
         * Key string for the top-up scene.
         */
        const val EXT_PARAMS_TOP_UP_SCENE = "topUpScene"
    }
}
