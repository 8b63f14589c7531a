/*
 * Check-open response whose query methods turn businessNo and verifyId into non-null strings. That
 * lets PaymentWearCheckOpenProcessor test them with isBlank; openFlag may still be null.
 */
package my.com.dorrevia.payment.wear.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.util.toValidString

class PaymentWearCheckOpenResult : RpcResult() {

    var businessNo: String? = null
    var verifyId: String? = null
    var openFlag: Boolean? = null

    fun queryBizNo(): String {
        return toValidString(businessNo)
    }

    fun queryVerifyId(): String {
        return toValidString(verifyId)
    }


}
