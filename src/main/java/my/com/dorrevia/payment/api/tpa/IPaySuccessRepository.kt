/*
 * Turns an F2fPayOrderInfo into a PaySuccess, the type that ITpaNavigator.navigateToTpaPPUSuccess
 * takes.
 */
package my.com.dorrevia.payment.api.tpa

import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.payment.api.bean.PaySuccess

interface IPaySuccessRepository : IPrototype{

    fun resultSuccessModel(orderInfo: F2fPayOrderInfo): PaySuccess
}
