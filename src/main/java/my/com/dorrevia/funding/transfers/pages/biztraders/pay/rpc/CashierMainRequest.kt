/*
 * Holds the nullable fields sent to cashierMain in PaymentApi. Every field starts as null, so a
 * field the caller never sets stays null.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc

import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

class CashierMainRequest : CashierRpcRequest() {
    var externalInfo: String? = null
    var merchantId: String? = null
    var bizNo: String? = null
    var signType: String? = null
    var sign: String? = null
    var timeStamp: String? = null
    /**
     * As a nullable Boolean, null (unset) is kept apart from an explicit false.
     */
    var reloadRequest: Boolean? = null
    var locale: String? = null
    var cashierNotifyName: String? = null

    companion object {
        const val EXT_PARAMS_TOP_UP_SCENE = "topUpScene"
    }

}
