/*
 * Configures the verify flow for the check-open call: it never asks for a second verification, and
 * it starts verification only when the result carries both ids.
 */
package my.com.dorrevia.payment.wear.rpc

import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor

class PaymentWearCheckOpenProcessor : DefaultVerifyProcessor<PaymentWearCheckOpenRequest, PaymentWearCheckOpenResult>() {

    override fun isNeedDoubleVerify(): Boolean {
        return false
    }

    override fun getSecurityId(result: PaymentWearCheckOpenResult): String {
        return result.queryVerifyId()
    }

    override fun needVerify(result: PaymentWearCheckOpenResult): Boolean {
        // The non-short-circuit and makes both query calls run even when success is false.
        // Example: success true, bizNo "A1", verifyId "" gives false.
        if (result.success and !result.queryBizNo().isBlank() and !result.queryVerifyId().isBlank()) {
            return true
        }
        return false
    }
}
