package my.com.dorrevia.ewallet.ui.tpa.callback;

import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPaymentSucceedBean;

/**
 * Outcome of the payment status query; exactly one of the three methods is expected per query
 * result.
 */
public interface TpaQueryResultCallBack {
    /**
     * 支付失败
     * @param activity 当前页面
     * @param baseFailedBean 失败信息
     */
    void onPaymentFailure(BaseActivity activity, BaseFailedBean baseFailedBean);

    /**
     * 支付处理中
     * @param activity 当前页面
     */
    void onPaymentPending(BaseActivity activity);

    /**
     * 支付成功
     * @param activity 当前页面
     * @param  tpaPaymentSucceedBean 成功结果
     */
    void onPaymentSuccess(BaseActivity activity, TpaPaymentSucceedBean tpaPaymentSucceedBean);
}
