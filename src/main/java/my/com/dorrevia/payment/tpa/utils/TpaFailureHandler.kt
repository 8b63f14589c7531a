/*
 * Wraps the top-level tpaFailureHandler function as an ITpaFailureHandler, so callers that hold
 * the interface get the same PayFailBean mapping.
 */
package my.com.dorrevia.payment.tpa.utils

import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo

import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.common.ITpaFailureHandler

class TpaFailureHandler: ITpaFailureHandler {
    override fun invoke(orderInfo: F2fPayOrderInfo): PayFailBean {
        return tpaFailureHandler(orderInfo)
    }
}
