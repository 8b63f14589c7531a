/*
 * Runs three reload requests and routes each reply to one of three views supplied at construction.
 * The bank-card list goes to a ReloadBankCardListMvp, the reload submission to a ReloadAmountMvp,
 * and the web result to a ReloadWebMvpView. Every callback first checks that its view is set and
 * the activity is not finishing, and drops the reply otherwise. Only loadBankCardList uses
 * sendRequest and posts its own progress changes to the UI thread. The other two use
 * sendRequestPreferMpass and leave showing progress to the view. submitReload also handles risk
 * replies: handleRcResponse starts identity verification through VIEngine and notifies the
 * optional IRiskStatus, while handleRjResponse opens the risk-failed result screen.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.presenter;

import android.support.v7.app.AppCompatActivity;

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.mvp.IRiskStatus;
import my.com.dorrevia.ewallet.ui.newreload.reload.mvp.ReloadAmountMvp;
import my.com.dorrevia.ewallet.ui.newreload.reload.mvp.ReloadBankCardListMvp;
import my.com.dorrevia.ewallet.ui.newreload.reload.mvp.ReloadWebMvpView;
import my.com.dorrevia.ewallet.ui.ppu.ReloadPPuResultsActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbResultsBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ReloadListPresenter extends BasePresenter {

    private ReloadAmountMvp amountView;
    private ReloadBankCardListMvp bankCardView;
    private ReloadWebMvpView webView;
    /**
     * Null unless setRiskStatus has been called; it is null-checked before use. Call setRiskStatus
     * before submitReload if the verify-start notice is wanted.
     */
    private IRiskStatus riskStatus;

    /**
     * Any of the three views may be null. Every callback belonging to that view then returns
     * without doing anything.
     */
    public ReloadListPresenter(ReloadBankCardListMvp bankCard, ReloadAmountMvp amount,
                               ReloadWebMvpView webMvpView) {
        bankCardView = bankCard;
        amountView = amount;
        webView = webMvpView;
    }

    public void setRiskStatus(IRiskStatus riskStatus) {
        this.riskStatus = riskStatus;
    }

    /**
     * The request body is sent unchanged. The raw reply text is passed to the view, which may
     * throw JSONException while parsing it.
     */
    public void loadBankCardList(final AppCompatActivity activity, String url, String
            requestPayData) {
        ApiManager.getInstance().sendRequest(activity, url, requestPayData, new
                BaseDealWalletListerner(activity) {
                    @Override
                    public void showLoading() {
                        if (bankCardView == null || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        // Progress is posted with runOnUiThread, so the view is touched on the UI
                        // thread whichever thread the listener calls this from.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bankCardView.showProgress();
                            }
                        });
                    }

                    @Override
                    public void hideLoading() {
                        if (bankCardView == null || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bankCardView.hideProgress();
                            }
                        });
                    }

                    @Override
                    protected void handleData(String result) throws JSONException {
                        if (bankCardView == null || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        // Progress is hidden here directly as well as in hideLoading, so the view
                        // may receive hideProgress more than once for one request.
                        bankCardView.hideProgress();
                        // A JSONException thrown by showBankCards propagates out of handleData, as
                        // its signature declares.
                        bankCardView.showBankCards(result);
                    }

                    @Override
                    protected void handleError(String resultStatus, String memo) throws JSONException {
                        if (bankCardView == null || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        bankCardView.hideProgress();
                        bankCardView.showBankCardError(resultStatus);
                    }
                });

    }

    public void submitReload(final AppCompatActivity activity, String url, String
            requestData) {
        // The caller shows progress before calling, because showLoading and hideLoading below are
        // empty. Each outcome decides for itself whether to hide it.
        ApiManager.getInstance().sendRequestPreferMpass(activity, url, requestData, new
                BaseDealWalletListerner(activity) {
                    @Override
                    protected void handleData(String result) {

                        if (amountView == null || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        // Unlike the error path, progress is not hidden here. handleReloadResult
                        // receives the raw text, and any progress handling on success is up to the
                        // view.
                        amountView.handleReloadResult(result);
                    }

                    /**
                     * 错误回调
                     *
                     * @param resultStatus
                     * @param memo
                     */
                    @Override
                    protected void handleError(String resultStatus, String memo) {

                        if (amountView == null || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        amountView.hideProgress();
                        // Only the result status reaches the view; the memo is not passed on.
                        amountView.handleReloadError(resultStatus);
                    }

                    @Override
                    public void handleRcResponse(JSONObject rcResponse, String resultStatus,
                                                 String memo, final String reqData) {
                        // This guard uses the listener's own activity field, which is also what
                        // VIEngine receives below.
                        if (amountView == null || null == this.activity || this.activity
                                .isFinishing()) {
                            return;
                        }

                        // The optional listener is told before verification starts, so it can
                        // react while the verify screen is open.
                        if (null != riskStatus) {
                            riskStatus.onStartVerify();
                        }

                        // The result status of the risk reply is reused as the verification id,
                        // and the verify type is always the string "1". A status of "abc", for
                        // example, is sent as verifyId "abc".
                        Map<String, Object> viParams = new HashMap<>();
                        viParams.put("verifyId", resultStatus);
                        viParams.put("verifyType", String.valueOf(1));


                        //调用Uaverify
                        VIEngine.startVerify(this.activity, 8008, viParams,
                                null, new VIEngine.VIListener() {
                                    // The verify callbacks do not re-check the activity; they call
                                    // the view directly. Progress is hidden whatever the outcome.
                                    @Override
                                    public void onVerifyResult(VIResult viResult) {
                                        amountView.hideProgress();
                                        // Only a non-null result whose code is 1000 counts as
                                        // success, and it hands back the original status and memo.
                                        // Any other code, or a null result, only hides progress.
                                        if (null != viResult && viResult.getResult() == 1000) {
                                            amountView.onVerifySuccess(resultStatus, memo);
                                        }

                                    }

                                    // The action itself is not inspected; any action just hides
                                    // progress.
                                    @Override
                                    public void onVerifyAction(VIAction viAction) {
                                        amountView.hideProgress();
                                    }
                                }, null);

                    }

                    // The RJ reply body is not passed to the view. Progress is hidden and the
                    // result screen opens with the fixed risk-failed bean.
                    @Override
                    public void handleRjResponse(JSONObject rjResponse, String result) {
                        if (amountView == null || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        amountView.hideProgress();
                        ReloadPPuResultsActivity.start(activity, ReloadCimbResultsBean
                                .reloadCimbResultsRiskFailed());
                    }


                    @Override
                    public void showLoading() {
                    }

                    @Override
                    public void hideLoading() {
                    }
                });

    }

    /**
     * On success, the raw reply goes to handleWebResult without hiding progress. On error,
     * progress is hidden first and only the result status is passed.
     */
    public void loadWebResult(final AppCompatActivity activity, String url, String
            requestData) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, url, requestData, new
                BaseDealWalletListerner(activity) {
                    @Override
                    protected void handleData(String result) {
                        if (webView == null || null == activity || activity
                                .isFinishing()) {
                            return;
                        }

                        webView.handleWebResult(result);
                    }

                    @Override
                    protected void handleError(String resultStatus, String memo) {
                        if (webView == null || null == activity || activity
                                .isFinishing()) {
                            return;
                        }

                        webView.hideProgress();
                        webView.handleWebError(resultStatus);
                    }

                    @Override
                    public void showLoading() {
                    }

                    @Override
                    public void hideLoading() {

                    }
                });

    }

}
