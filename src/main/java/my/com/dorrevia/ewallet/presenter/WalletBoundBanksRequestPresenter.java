/*
 * Runs three bank-card requests for one view: querying bound cards, removing a bound card, and
 * querying the recent bank. Each request supplies its own BaseDealWalletListerner. The two query
 * paths time the request and log the cost with EventTracking under their ApiUrl constant and the
 * caller's trId. The remove path also handles two extra listener outcomes: one starts an identity
 * check through VIEngine, and the other opens AutoReloadCimbResultActivity. Timing values live in
 * instance fields and are shared between a call and its callbacks, so each start time is read back
 * when that request finishes.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.BoundBanksRequestMvp;
import my.com.dorrevia.ewallet.ui.reloadcimb.AutoReloadCimbResultActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletBoundBanksRequestPresenter<V extends BoundBanksRequestMvp> extends BasePresenter {

    /**
     * Set once in the constructor; the query-bound-cards and remove paths check it for null before
     * use.
     */
    private BoundBanksRequestMvp boundBanksView;

    public WalletBoundBanksRequestPresenter(V banksView) {
        this.boundBanksView = banksView;
    }


    /**
     * Written when queryBoundCards starts and read in its callbacks. A second call before the
     * first finishes overwrites the start, and the earlier request then measures from the later
     * start.
     */
    long boundCardsStartTime = 0;
    long boundCardsEndTime = 0;
    long boundCardsTimeCost = 0;
    /**
     * params and description go to sendRequest; trId is recorded only in the timing event, so it
     * links this request's cost to a transaction id.
     */
    public void queryBoundCards(final AppCompatActivity activity, String params, String description,final String trId) {
        boundCardsStartTime = System.currentTimeMillis();
        ApiManager.getInstance().sendRequest(activity, params, description, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {


                if (null == boundBanksView) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boundBanksView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {


                if (null == boundBanksView) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boundBanksView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (null == boundBanksView) {
                    return;
                }

                LogUtils.info("queryBoundCards success:"+data);
                boundCardsEndTime = System.currentTimeMillis();
                // Elapsed milliseconds; for example, a start of 1000 and an end of 1350 give 350,
                // logged with "success".
                boundCardsTimeCost = boundCardsEndTime - boundCardsStartTime;
                EventTracking.logParams(activity, "timeCost", EventTracking.buildCostGroupParams(ApiUrl.QUERY_BOUND_CARDS, String.valueOf(boundCardsTimeCost), "success", String.valueOf(boundCardsStartTime), String.valueOf(boundCardsEndTime),trId));

                boundBanksView.hideLoadingView();
                boundBanksView.onQueryBoundCardsSuccess(data);


            }

            @Override
            protected void handleError(String code, String msg) throws JSONException {
                if (null == boundBanksView) {
                    return;
                }
                LogUtils.info("queryBoundCards error:"+code);

                boundCardsEndTime = System.currentTimeMillis();
                boundCardsTimeCost = boundCardsEndTime-boundCardsStartTime;

                // Logged the same way as success but tagged "failed", so both outcomes report a
                // time cost.
                EventTracking.logParams(activity, "timeCost", EventTracking.buildCostGroupParams(ApiUrl.QUERY_BOUND_CARDS,String.valueOf(boundCardsTimeCost),"failed",String.valueOf(boundCardsStartTime),String.valueOf(boundCardsEndTime),trId));



                boundBanksView.hideLoadingView();
                // Only the code reaches the view; msg is used nowhere on this path.
                boundBanksView.onQueryBoundCardsFailed(code);




            }


        });

    }

    /**
     * Unlike the query methods, this path records no timing. It overrides handleRcResponse and
     * handleRjResponse for outcomes other than plain success or error.
     */
    public void removeBoundCards(final AppCompatActivity activity, String params, String description){
        ApiManager.getInstance().sendRequest(activity, params, description, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {


                if (null == boundBanksView) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boundBanksView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {


                if (null == boundBanksView) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boundBanksView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (null == boundBanksView) {
                    return;
                }
                LogUtils.info("removeBoundCards success:"+data);

                // org.json throws JSONException here if data is not a JSON object, so the view
                // calls below then do not run.
                JSONObject dataObject = new JSONObject(data);



                boundBanksView.hideLoadingView();
                boundBanksView.onRemoveBoundCardsSuccess(data);

            }

            @Override
            protected void handleError(String code, String msg) throws JSONException {
                if (null == boundBanksView) {
                    return;
                }
                LogUtils.info("removeBoundCards error:"+code);
                boundBanksView.hideLoadingView();
                boundBanksView.onRemoveBoundCardsFailed(code);
            }

            @Override
            public void handleRcResponse(JSONObject jsonResult, final String verifyId,final String verifyType,String errorCode) {
                // Starting verification needs a live activity, so a finishing activity or a null
                // view skips it entirely.
                if(null != boundBanksView && null != activity && !activity.isFinishing()) {
                    boundBanksView.hideLoadingView();
                    Map<String, Object> extInfo = new HashMap<String, Object>();
                    extInfo.put("verifyId", verifyId);
                    // The extras always send verifyType as the string "1", whatever verifyType
                    // argument arrived. The argument is passed on to the view on success.
                    extInfo.put("verifyType",  String.valueOf(1));
                    VIEngine.startVerify(activity, 8008, extInfo, null, new VIEngine.VIListener() {
                        @Override
                        public void onVerifyResult(VIResult viResult) {
                            // Only a non-null result with code 1000 reaches the view; any other
                            // result, or a null result, leaves the view with nothing further.
                            if (viResult != null && viResult.getResult() == 1000) {
                                boundBanksView.onVerifyIdentitySuccess(verifyId,verifyType);
                            }
                        }

                        @Override
                        public void onVerifyAction(VIAction viAction) {

                        }
                    }, null);
                }
            }

            @Override
            public void handleRjResponse(JSONObject jsonResult,String errorCode) {
                // Hides loading and opens the auto-reload result screen with this activity. Unlike
                // the other hooks, there is no null check on the view here.
                boundBanksView.hideLoadingView();
                AutoReloadCimbResultActivity.start(activity);
            }

        });
    }

    /**
     * Timing fields for queryRecentBank, used the same way as the bound-cards fields but kept
     * separately, so the two queries can overlap without mixing their times.
     */
    long recentBankStartTime = 0;
    long recentBankEndTime = 0;
    long recentBankTimeCost = 0;
    public void queryRecentBank(final AppCompatActivity activity, String params, String description,final String trId){

        recentBankStartTime = System.currentTimeMillis();
        ApiManager.getInstance().sendRequest(activity, params, description, new BaseDealWalletListerner(activity) {

            // The hooks in this method do not check the view for null, so the view must be
            // non-null for its whole run.
            @Override
            public void showLoading() {


                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boundBanksView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boundBanksView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                LogUtils.info("queryRecentBank success:"+data);
                recentBankEndTime = System.currentTimeMillis();
                recentBankTimeCost = recentBankEndTime - recentBankStartTime;
                // Logged under ApiUrl.QUERY_RECENT_BANK with the same parameter order as the
                // bound-cards event.
                EventTracking.logParams(activity, "timeCost", EventTracking.buildCostGroupParams(ApiUrl.QUERY_RECENT_BANK, String.valueOf(recentBankTimeCost), "success", String.valueOf(recentBankStartTime), String.valueOf(recentBankEndTime),trId));

                boundBanksView.hideLoadingView();
                boundBanksView.onQueryRecentBankSuccess(data);
            }

            @Override
            protected void handleError(String code, String msg) throws JSONException {

                LogUtils.info("queryRecentBank error:"+code);

                recentBankEndTime = System.currentTimeMillis();
                recentBankTimeCost = recentBankEndTime - recentBankStartTime;

                EventTracking.logParams(activity, "timeCost", EventTracking.buildCostGroupParams(ApiUrl.QUERY_RECENT_BANK, String.valueOf(recentBankTimeCost), "failed", String.valueOf(recentBankStartTime), String.valueOf(recentBankEndTime),trId));

                boundBanksView.hideLoadingView();
                // As with bound cards, the view gets only the error code.
                boundBanksView.onQueryRecentBankFailed(code);
            }
        });
    }
}
