/*
 * Three consult outcomes, each given the current activity: accept, failure with a BaseFailedBean,
 * or PIN risk with a score string.
 */
package my.com.dorrevia.ewallet.ui.tpa.callback;

import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;

public interface GNTpaConsultResultCallBack {
    void onConsultAccept(BaseActivity activity);
    void onConsultFailure(BaseActivity activity, BaseFailedBean baseFailedBean);
    void onConsultPinRisk(BaseActivity activity, String score);
}
