/*
 * Holds the result of creating a cashier order and turns it into a CashierMainRestRequest. The
 * conversion copies the checkout signature, acquirement ID, merchant ID and timestamp onto sign,
 * bizNo, merchantId and timeStamp. It also builds externalInfo as a small JSON object and attaches
 * the caller's extra parameters, adding device bio info when that flag is on.
 */
package my.com.dorrevia.payment.api.bean.cashier

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.util.toJson

class CashierCreateOrderResult {
    var paymentType: String? = null

    var nfcTypeModel: String? = null
    var merchantOrderId: String? = ""
    var acquirementId: String? = ""
    var checkoutTimeStamp: String? = ""
    var checkoutSignature: String? = ""
    var extendInfo: String? = ""
    var aPlusMerchantId: String? = ""

    /**
     * Writes "deviceBioInfo" into the passed map when enabled, and the request keeps that same
     * map, so later changes by the caller show in the request.
     */
    fun toCashierMainRestRequest(extParams: MutableMap<String, String>): CashierMainRestRequest {
        val cashierMainRestRequest = CashierMainRestRequest()
        cashierMainRestRequest.sign = checkoutSignature
        cashierMainRestRequest.bizNo = acquirementId
        cashierMainRestRequest.merchantId = aPlusMerchantId
        cashierMainRestRequest.timeStamp = checkoutTimeStamp
        // Built by string concatenation: acquirementId "A1" gives {"bizNo":"A1"}, and a null
        // acquirementId puts the text null inside the quotes.
        cashierMainRestRequest.externalInfo = "{\"bizNo\":\"" + acquirementId + "\"}"
        if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
            extParams["deviceBioInfo"] = DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context).toJson()
        }
        cashierMainRestRequest.extParams = extParams
        return cashierMainRestRequest
    }
}
