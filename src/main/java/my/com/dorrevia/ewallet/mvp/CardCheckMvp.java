package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

/**
 * 校验卡信息
 */
public interface CardCheckMvp extends MvpView {

    /**
     * 返回成功
     */
    void onCardCheckSuccess(String cardCheckResult) throws JSONException;

    /**
     * 返回失败
     */
    void onCardCheckError(String errorCode, String errorMessage) throws JSONException;

    /**
     * 限额
     */
    void onLimit();

    /**
     * 接口请求错误，弹toast不跳页
     */
    void onCardCheckToastError(String errorMessage);
}
