/*
 * Carries the fields for creating an order over RPC: the partner code, partner request id,
 * quotation id, amount and account details, all as nullable strings.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CreateOrderRequest : RpcRequest() {
    /**
     * 伙伴编码
     */
    var bizServiceProviderCode: String? = null
    /**
     * 伙伴交易号
     */
    var requestId: String? = null
    /**
     * 报价单编号
     */
    var quotationId: String? = null
    /**
     * 报价金额
     */
    var amount: String? = null
    var accountNo: String? = null
    var accountName: String? = null
    var intentCurrencyCode: String? = null
    var bizProductCode: String? = null

    companion object {
        /**
         * Constant key strings kept on the companion; no field in this class uses them, so
         * renaming one affects only the code that refers to it.
         */
        const val EXT_PARAMS_DELIVERY_PROFILE = "deliveryProfile"
        const val EXT_PARAMS_CARD_MFG_NO = "cardMfgNo"
        const val EXT_PARAMS_REFERRAL_CODE = "referralCode"
    }
}
