/*
 * Reports a payment query outcome together with the current activity. Failure carries a
 * BaseFailedBean, pending carries nothing more, and success carries a TpaPaymentSucceedBean.
 */
package my.com.dorrevia.ewallet.ui.tpa.callback;

import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPaymentSucceedBean;

public interface GNTpaQueryResultCallBack {
    void onPaymentFailure(BaseActivity activity, BaseFailedBean baseFailedBean); //支付失败了
    void onPaymentPending(BaseActivity activity); //正在支付中
    void onPaymentSuccess(BaseActivity activity, TpaPaymentSucceedBean tpaPaymentSucceedBean);//支付成功
}
