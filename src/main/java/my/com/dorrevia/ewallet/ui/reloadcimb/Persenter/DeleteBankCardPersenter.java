/*
 * Sends a bank-card deletion request and routes each kind of reply either to the view or to a
 * follow-up step. The listener given to ApiManager turns the loading, data and error callbacks
 * into progress, success and failure calls on the view. A reply through handleRcResponse starts
 * identity verification with the returned verifyId. Only a result code of 1000 then calls the
 * view's onVerifyPassed with the verify id, the trade id and the account number. A reply through
 * handleRjResponse opens the auto-reload result screen instead. Each callback does nothing once
 * the view is null or the activity is null or finishing.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.Persenter;

import android.support.v7.app.AppCompatActivity;

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.AutoReloadCimbResultActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.DeleteBankCardMvpView;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteBankCardPersenter extends BasePresenter {

    private DeleteBankCardMvpView mvpView;

    public DeleteBankCardPersenter(DeleteBankCardMvpView mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * accountNo is not sent with the request. It is only carried through to onVerifyPassed after
     * verification.
     */
    public void deleteBankCard(final AppCompatActivity activity, String baseUrl, String req, final String accountNo) {
        ApiManager.getInstance().sendRequest(activity, baseUrl, req,
                new BaseDealWalletListerner(activity) {
                    @Override
                    public void showLoading() {
                        if (mvpView != null && activity != null && !activity.isFinishing()) {
                            // Progress calls are posted to the UI thread through the activity,
                            // whatever thread the listener runs on.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mvpView.showProgress();
                                }
                            });
                        }
                    }

                    @Override
                    public void hideLoading() {
                        if (mvpView != null && activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mvpView.hideProgress();
                                }
                            });
                        }
                    }

                    @Override
                    protected void handleData(String data) throws JSONException {
                        if (mvpView != null && activity != null && !activity.isFinishing()) {
                            mvpView.hideProgress();
                            mvpView.onDeleteBankCardSuccess(data);
                        }
                    }

                    @Override
                    protected void handleError(String errorCode, String errorMessage) throws JSONException {
                        if (mvpView != null && activity != null && !activity.isFinishing()) {
                            mvpView.hideProgress();
                            mvpView.onDeleteBankCardFailed(errorCode);
                        }
                    }

                    @Override
                    public void handleRcResponse(JSONObject data, final String verifyId, final String tradeId, String verifyType) {
                        if (mvpView != null && activity != null && !activity.isFinishing()) {
                            // Progress is hidden first, so it is not left showing while
                            // verification runs.
                            mvpView.hideProgress();
                            Map<String, Object> params = new HashMap<>();
                            params.put("verifyId", verifyId);
                            // verifyType is sent as the string "1", not as an integer.
                            params.put("verifyType", String.valueOf(1));
                            // Verification uses the verifyId from the reply. tradeId and accountNo
                            // are captured for the result callback.
                            VIEngine.startVerify(activity, 8008, params,
                                    null, new VIEngine.VIListener() {
                                        @Override
                                        public void onVerifyResult(VIResult result) {
                                            // A null result or any code other than 1000 returns
                                            // here with no view callback. The view hears nothing
                                            // in that case.
                                            if (result == null || result.getResult() != 1000) {
                                                return;
                                            }
                                            mvpView.onVerifyPassed(verifyId, tradeId, accountNo);
                                        }

                                        @Override
                                        public void onVerifyAction(VIAction newAction) {
                                        }
                                    }, null);
                        }
                    }
                    @Override
                    public void handleRjResponse(JSONObject data, String message) {
                        if (mvpView != null && activity != null && !activity.isFinishing()) {
                            mvpView.hideProgress();
                            // This reply gives the view no failure callback. The result activity
                            // is opened from the same activity instead.
                            AutoReloadCimbResultActivity.start(activity);
                        }
                    }
                });
    }
}
