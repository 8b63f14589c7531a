/*
 * View callbacks for the home rewards query: a QueryRewardResult on success, or an IAPError object
 * on failure rather than a plain message.
 */
package my.com.dorrevia.ewallet.mvp;

import com.alipay.iap.android.common.errorcode.IAPError;

import my.com.dorrevia.common.defaultImpl.model.result.QueryRewardResult;
import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface HomeRewardsMvp extends MvpView {

    /**
     * 返回成功
     */
    void queryRewardsSuccess(QueryRewardResult data);

    /**
     * 返回失败
     */
    void queryRewardsError(IAPError iapError);

}
