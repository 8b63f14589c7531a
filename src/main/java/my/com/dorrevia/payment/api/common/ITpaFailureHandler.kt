/*
 * Builds a PayFailBean from an F2fPayOrderInfo through its single invoke method.
 */
package my.com.dorrevia.payment.api.common

import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.payment.api.bean.PayFailBean

interface ITpaFailureHandler : IPrototype {
    fun invoke(orderInfo: F2fPayOrderInfo): PayFailBean;
}
