/*
 * Receives the outcome of an apply step with the current activity. applyAccept carries no data,
 * and applyFailure adds a BaseFailedBean.
 */
package my.com.dorrevia.ewallet.ui.tpa.callback;

import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;

public interface GNTpaApplyResultCallBack {
    void applyAccept(BaseActivity activity);
    void applyFailure(BaseActivity activity, BaseFailedBean baseFailedBean);
}
