/*
 * Result type of switchAutoReload, pairing the auto-reload record with a payment token. Both
 * fields default to null.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.funding.reload.autoreload.model.AutoReloadData
import my.com.dorrevia.funding.reload.autoreload.model.PaymentToken

class GetSwithAutoReloadResult : MpResult() {
    var autoreload: AutoReloadData? = null
    var paymentToken: PaymentToken? = null
}
