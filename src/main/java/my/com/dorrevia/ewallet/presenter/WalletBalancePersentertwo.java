/*
 * Requests the wallet balance and passes the parsed response straight to the view, with no local
 * storage. Loading hooks post the view's show and hide calls to the UI thread through the
 * activity. handleData parses the result with fastjson and calls onWalletBalanceSuccess.
 * handleError forwards code and msg. Every hook returns early when the view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.WalletBalanceMvp;

import org.json.JSONException;

public class WalletBalancePersentertwo<V extends WalletBalanceMvp> extends BasePresenter {
    /**
     * Set in the constructor; every callback checks it for null before use.
     */
    private WalletBalanceMvp walletBalanceView;
    public WalletBalancePersentertwo(V view) {
        this.walletBalanceView=view;
    }
    /**
     * method and o go to ApiManager.sendRequest unchanged; this class adds nothing to the request.
     */
    public  void  requestWalletBalance(final AppCompatActivity activity, String method, String o){

         ApiManager.getInstance().sendRequest(activity, method, o , new BaseDealWalletListerner(activity) {
             @Override
             public void showLoading() {
                 if (null == walletBalanceView){
                     return;
                 }
                 activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         walletBalanceView.showLoadingView();
                     }
                 });
             }

             @Override
             public void hideLoading() {
                 if(null == walletBalanceView){
                     return;
                 }
                 activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         walletBalanceView.hideLoadingView();
                     }
                 });
             }

             @Override
             protected void handleData(String result) throws JSONException {
                 if(null == walletBalanceView){
                     return;
                 }
                //成功走到这里
                JSONObject respjson = JSON.parseObject(result);

                walletBalanceView.hideLoadingView();
                walletBalanceView.onWalletBalanceSuccess(respjson);
             }

             @Override
             protected void handleError(String code, String msg) throws JSONException {
                 if(null == walletBalanceView){
                     return;
                 }
                 // The error path forwards both code and msg, and loading is hidden first.
                 walletBalanceView.hideLoadingView();
                 walletBalanceView.onWalletBalanceError(code, msg);


             }
         });
    }
}
