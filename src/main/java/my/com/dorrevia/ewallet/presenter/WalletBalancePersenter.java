/*
 * Requests the wallet balance, stores the returned amounts in TngSecurityStorage and then passes
 * the parsed JSON to the view. The listener's loading hooks post to the UI thread through the
 * activity. handleData is where parsing and storage happen: it reads several integer fields,
 * converts the balance with TngMoneyUtils.centsToYuan, and writes each value under its own key.
 * Other screens can read those stored keys later. Errors skip storage and pass only code and msg
 * to the view. Each hook returns early if the view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.WalletBalanceMvp;
import my.com.dorrevia.ewallet.utils.Constantsutils;

import org.json.JSONException;

public class WalletBalancePersenter<V extends WalletBalanceMvp> extends BasePresenter {
    /**
     * Held from the constructor; a null view makes each callback return before any parsing or
     * storage.
     */
    private WalletBalanceMvp walletBalanceView;
    public WalletBalancePersenter(V view) {
        this.walletBalanceView=view;
    }
    /**
     * method and o go unchanged to ApiManager.sendRequest; the BaseDealWalletListerner subclass
     * below receives the result.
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
            //保存余额
                JSONObject respjson = JSON.parseObject(result);
                // fastjson getIntValue yields 0 for a missing or null key, so an absent field
                // becomes "0" rather than throwing. For example, {"balance":1250} gives "1250".
                String balance = String.valueOf(respjson.getIntValue("balance"));
                String walletLimit = String.valueOf(respjson.getIntValue("walletLimit"));
                String remainingTopupAmount = String.valueOf(respjson.getIntValue("remainingTopupAmount"));
                String remainingPaymentAmount = String.valueOf(respjson.getIntValue("remainingPaymentAmount"));
                String remainingTransferAmount = String.valueOf(respjson.getIntValue("remainingTransferAmount"));
                int remainingSantaAmount = respjson.getIntValue("remainingSantaAmount");
                boolean isLowBalance = respjson.getBooleanValue("isLowBalance");
                 // Only the balance goes through centsToYuan before storage; the limit and
                 // remaining amounts below are stored as the raw integer strings.
                 String body=TngMoneyUtils.centsToYuan(balance);
                 // The balance uses the shared key from Constantsutils, while the other values use
                 // literal key names.
                 TngSecurityStorage.putString(activity,Constantsutils.balanceKey,body);
                 TngSecurityStorage.putString(activity,"walletLimit",walletLimit);
                 TngSecurityStorage.putString(activity,"remainingTopupAmount",remainingTopupAmount);
                 TngSecurityStorage.putString(activity,"remainingPaymentAmount",remainingPaymentAmount);
                 TngSecurityStorage.putString(activity,"remainingTransferAmount",remainingTransferAmount);
                 // remainingSantaAmount is stored as an int, unlike the other values, which are
                 // stored as strings.
                 TngSecurityStorage.putInt(activity,"remainingSantaAmount",remainingSantaAmount);
                walletBalanceView.hideLoadingView();
                 // The storage writes above finish before this callback, so the view can read the
                 // new values from TngSecurityStorage here.
                 walletBalanceView.onWalletBalanceSuccess(respjson);
             }

             @Override
             protected void handleError(String code, String msg) throws JSONException {
                 if(null == walletBalanceView){
                     return;
                 }
                 // No storage is written on error, so earlier stored values stay in place.
                 walletBalanceView.hideLoadingView();
                 walletBalanceView.onWalletBalanceError(code, msg);


             }
         });
    }
}
