/*
 * Defines the request body for a DuitNow transfer as an RpcRequest. It has payer, payee and proxy
 * identifiers, amount and currency, an operation type, a risk-challenge flag and an extendInfo
 * map. A companion object holds string constants for these transfers.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import android.util.ArrayMap

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DuitNowTransferRequest : RpcRequest() {
    var requestId: String? = null
    var payerUserId: String? = null
    var proxyAccId: String? = null
    var proxyType: String? = null
    var proxyValue: String? = null
    var payeeUserId: String? = null
    var bussinessSecurity: String? = null
    var amount: String? = null
    var currency: String? = null
    var operationType: String? = null
    var creditorAccProprietary: String? = null
    var duitNowTxnType: String? = null
    var productCode: String? = null
    var metaInfo: String? = null
    var sceneType: String? = null
    /**
     * Starts false and is a non-null Boolean, so the request always carries a value for whether
     * the payment risk challenge has finished.
     */
    var finishedPaymentRiskChallenge: Boolean = false
    var proxyAccName: String? = null
    var qrCode: String? = null
    var proxyFinInstId: String? = null
    var bizId: String? = null
    var regnId: String? = null
    var channelIndex: String? = null
    var inHouseMetaInfo: String? = null
    /**
     * Each request gets its own android.util.ArrayMap, which starts empty and is never null, so
     * entries can be put without a null check.
     */
    var extendInfo = ArrayMap<String, String>()

    /**
     * There are four OPERATION_TYPE_ values: on-us and off-us, each in two forms. The forms named
     * ACCOUNT end in _PTA and those named PROXY do not. The remaining constants are plain string
     * keys.
     */
    companion object {
        const val RECEIVER_BANK_NAME = "payeeFinInstName"
        const val EXT_PARAMS_SECURITY_ID = "securityId"
        const val OPERATION_TYPE_ON_US_ACCOUNT = "DUITNOW_OFI_ON_US_PTA"
        const val OPERATION_TYPE_ON_US_PROXY = "DUITNOW_OFI_ON_US"
        const val OPERATION_TYPE_OFF_US_ACCOUNT = "DUITNOW_OFI_OFF_US_PTA"
        const val OPERATION_TYPE_OFF_US_PROXY = "DUITNOW_OFI_OFF_US"
        const val EXTERNAL_REF_INFO = "extRefInfo"
        const val PAYER_MOBILE_NO = "payerMobileNo"
        const val PAYER_NAME = "payerName"
        const val QR_CODE = "qrCode"
        const val OPERATION_TYPE = "operationType"
        const val ACCOUNT_TYPE = "accountType"
        const val PROXY_ACCOUNT_ID = "proxyAccId"
        const val ENQUIRY_COUNT = "enquiryCount"
        const val PAYEE_MOBILE_NO = "payeeMobileNo"
        const val PAYEE_NAME = "payeeName"
        const val REMARK = "remarks"
        const val REGN_ID = "regnId"
        const val RPP_RESULT = "rppResult"
        const val ISSUEING_COUNTRY = "issuingCountry"
        const val SERVICE_TYPE = "serviceType"
        const val PAYMENT_DETAIL = "paymentDetails"
    }
}
