/*
 * View callbacks for wallet balance; success receives an already-parsed fastjson JSONObject, while
 * errors carry a code and message.
 */
package my.com.dorrevia.ewallet.mvp;

import com.alibaba.fastjson.JSONObject;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface WalletBalanceMvp extends MvpView {
    void onWalletBalanceSuccess(JSONObject jsonObject) throws JSONException;

    void onWalletBalanceError(String code, String msg) throws JSONException;
}
