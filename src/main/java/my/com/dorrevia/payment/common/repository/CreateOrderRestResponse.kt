/*
 * REST create-order response that holds an SmeOrder and converts it into the
 * CashierCreateOrderResult consumed by the cashier main step.
 */
package my.com.dorrevia.payment.common.repository

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult

class CreateOrderRestResponse : NetworkRestResponse() {

    var orderResult: SmeOrder? = null

    /**
     * 转为业务数据结构
     */
    fun toCashierCreateOrderResult(): CashierCreateOrderResult {
        // Each copied field becomes null when orderResult is null, and the checkout signature is
        // URL-decoded before it is stored.
        val cashierResult = CashierCreateOrderResult()
        cashierResult.acquirementId = orderResult?.acquirementId
        cashierResult.checkoutSignature = EncodeUtils.urlDecode(orderResult?.checkoutSignature)
        cashierResult.checkoutTimeStamp = orderResult?.checkoutTimeStamp
        cashierResult.merchantOrderId = orderResult?.merchantOrderId
        cashierResult.extendInfo = orderResult?.extendInfo
        // A null extendInfo gives a null map, and a blank one gives an empty map. Any other value
        // is parsed as JSON into a string map.
        val map = cashierResult.extendInfo?.run {
            if (isBlank()) {
                HashMap()
            } else this.fromJson(HashMap::class.java) as HashMap<String, String>
        }
        // The merchant id falls back from aPlusMerchantId to merchantId and then to an empty
        // string. For example, extendInfo {"merchantId":"M1"} yields M1, and a null map yields "".
        cashierResult.apply {
            aPlusMerchantId = map?.get("aPlusMerchantId") ?: map?.get("merchantId") ?: ""
        }
        return cashierResult
    }
}
