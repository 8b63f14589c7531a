/*
 * Presenter for the auto-reload setup screens. It lists the user's saved bank cards through a
 * ReloadRpcImplement, and it sends config-query, favorite-card, create and edit requests through
 * the ApiManager singleton. Each reply goes to one of five views held since construction. Every
 * request method builds an anonymous BaseDealWalletListerner whose hooks act only when the
 * matching view is set and the activity is non-null and not finishing. Create and edit also handle
 * two extra reply branches: an RC reply starts VIEngine verification and reports back to the view
 * on a result of 1000, and an RJ reply opens AutoReloadCimbResultActivity.
 */
package my.com.dorrevia.ewallet.ui.autoreload.persenter;

import android.support.v7.app.AppCompatActivity;

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.AddFavoriteCardMvpView;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.AutoReloadBankCardListEnhancementMvpView;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.CreateAutoReloadMvpView;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.EditAutoReloadMvpView;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.GetAutoReloadConfigMvpView;
import my.com.dorrevia.ewallet.ui.reloadcimb.AutoReloadCimbResultActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.Persenter.ReloadRpcImplement;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.CashierQueryCardListCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 自动充值presenter
 *
 */
public class AutoReloadSettingPersenter extends BasePresenter {
    /**
     * Any of the five views may be null; every path that uses one checks it first, so a caller
     * that needs only some flows can pass null for the rest.
     */
    private GetAutoReloadConfigMvpView getAutoReloadConfigView;
    private AddFavoriteCardMvpView addFavoriteCardView;
    private CreateAutoReloadMvpView createAutoReloadView;
    private EditAutoReloadMvpView editAutoReloadView;
    private AutoReloadBankCardListEnhancementMvpView bankCardListView;

    /**
     * Stores the five views as given; no code here reassigns them, so which screens react stays
     * fixed for the life of this presenter.
     */
    public AutoReloadSettingPersenter(GetAutoReloadConfigMvpView getAutoReloadConfigView, AddFavoriteCardMvpView addFavoriteCardView,
                                      CreateAutoReloadMvpView createAutoReloadView, EditAutoReloadMvpView editAutoReloadView,
                                      AutoReloadBankCardListEnhancementMvpView bankCardListView) {
        this.getAutoReloadConfigView = getAutoReloadConfigView;
        this.addFavoriteCardView = addFavoriteCardView;
        this.createAutoReloadView = createAutoReloadView;
        this.editAutoReloadView = editAutoReloadView;
        this.bankCardListView = bankCardListView;
    }


    /***
     * 获取银行卡列表
     */
    public void loadCardList(ReloadRpcImplement reloadRpcImplement) {
        // With no card-list view there is nowhere to show results, so no query is sent. A null RPC
        // implementation likewise returns silently, without hiding any loading indicator.
        if (bankCardListView == null) {
            return;
        }
        if (reloadRpcImplement == null) {
            return;
        }
        // Each of the four callbacks first hides the card-list loading state and then forwards one
        // list or message; queryAutoReloadCardList decides which callback fires.
        reloadRpcImplement.queryAutoReloadCardList(new CashierQueryCardListCallBack() {
            @Override
            public void onSavedCardListLoaded(ArrayList<Channels> savedRemitCardList, ArrayList<Channels> savedNORemitCardList) {
                bankCardListView.hideCardListLoading();
                // Only the remit list reaches the view here; savedNORemitCardList is not passed
                // on.
                bankCardListView.showSavedRemitCardList(savedRemitCardList);
            }

            @Override
            public void onFailedCardListLoaded(ArrayList<Channels> failCardList, ArrayList<Channels> failNOCardList) {
                bankCardListView.hideCardListLoading();
                // Only the failNOCardList argument reaches the view; failCardList is not used.
                bankCardListView.showFailedNoCardList(failNOCardList);
            }

            @Override
            public void onQueryFailed(String errMsg) {
                bankCardListView.hideCardListLoading();
                bankCardListView.showQueryError(errMsg);
            }

            @Override
            public void onCardListLoaded(int cardListSize, ArrayList<Channels> mSavedCardList) {
                bankCardListView.hideCardListLoading();
                bankCardListView.showSavedCardList(mSavedCardList);
            }
        });

    }

    /***
     * 获取自动充值查询信息
     */
    public void getAutoReloadConfig(AppCompatActivity activity, String operation, String requestJson) {
        ApiManager apiManager = ApiManager.getInstance();
        // showLoading and hideLoading post to the UI thread through runOnUiThread, so they can be
        // called from any thread. handleData and handleError call the view directly.
        apiManager.sendRequest(activity, operation, requestJson, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                // The three-part guard skips UI work when no view was supplied or when the
                // activity is null or finishing, so a screen being torn down is not touched.
                if (getAutoReloadConfigView != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getAutoReloadConfigView.showLoading();
                        }
                    });
                }
            }

            @Override
            public void hideLoading() {
                if (getAutoReloadConfigView != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getAutoReloadConfigView.hideLoading();
                        }
                    });
                }
            }

            @Override
            protected void handleData(String data) throws JSONException {
                // Loading is hidden again on this path whatever the hideLoading hook did, and the
                // raw response string is passed on unparsed.
                if (getAutoReloadConfigView != null && activity != null && !activity.isFinishing()) {
                    getAutoReloadConfigView.hideLoading();
                    getAutoReloadConfigView.onAutoReloadConfigSuccess(data);
                }
            }

            @Override
            protected void handleError(String errorCode, String message) throws JSONException {
                if (getAutoReloadConfigView != null && activity != null && !activity.isFinishing()) {
                    getAutoReloadConfigView.hideLoading();
                    // Only the error code reaches the view; the message text is dropped.
                    getAutoReloadConfigView.onAutoReloadConfigFailed(errorCode);
                }
            }
        });
    }


    /***
     * 调用添加收藏交易
     */
    public void addFavoriteCard(AppCompatActivity activity, String operation, String json) {
        ApiManager apiManager = ApiManager.getInstance();
        // Same pattern as getAutoReloadConfig, bound to addFavoriteCardView: success passes the
        // raw data string and failure passes only errorCode.
        apiManager.sendRequest(activity, operation, json, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
                if (addFavoriteCardView != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addFavoriteCardView.showLoading();
                        }
                    });
                }
            }

            @Override
            public void hideLoading() {
                if (addFavoriteCardView != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addFavoriteCardView.hideLoading();
                        }
                    });
                }
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (addFavoriteCardView != null && activity != null && !activity.isFinishing()) {
                    addFavoriteCardView.hideLoading();
                    addFavoriteCardView.onAddFavoriteCardSuccess(data);
                }
            }

            @Override
            protected void handleError(String errorCode, String message) throws JSONException {
                if (addFavoriteCardView != null && activity != null && !activity.isFinishing()) {
                    addFavoriteCardView.hideLoading();
                    addFavoriteCardView.onAddFavoriteCardFailed(errorCode);
                }
            }
        });
    }


    /***
     * 创建自动充值
     */
    public void createAutoReload(AppCompatActivity activity, String operation, String json) {
        ApiManager apiManager = ApiManager.getInstance();
        // Besides data and error, this listener overrides the RC and RJ hooks, so a create request
        // can end in second-step verification or a result screen instead of a plain success or
        // failure.
        apiManager.sendRequest(activity, operation, json, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
                if (createAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createAutoReloadView.showLoading();
                        }
                    });
                }
            }

            @Override
            public void hideLoading() {
                if (createAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createAutoReloadView.hideLoading();
                        }
                    });
                }
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (createAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    createAutoReloadView.hideLoading();
                    createAutoReloadView.onCreateAutoReloadSuccess(data);
                }
            }

            @Override
            protected void handleError(String errorCode, String message) throws JSONException {
                if (createAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    createAutoReloadView.hideLoading();
                    createAutoReloadView.onCreateAutoReloadFailed(errorCode);
                }
            }


            /**
             * 处理RC错误二次验证
             */
            @Override
            public void handleRcResponse(JSONObject errorNO, String verifyId, String verifyType, String errorMSG) {
                if (createAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    createAutoReloadView.hideLoading();
                    // The verification map always carries verifyType "1", whatever the verifyType
                    // argument is. That argument is only handed back to the view after a
                    // successful verification.
                    Map<String, Object> parameters = new HashMap<String, Object>();
                    parameters.put("verifyId", verifyId);
                    parameters.put("verifyType", String.valueOf(1));
                    // Starts VIEngine with request code 8008, passing null as the fourth and sixth
                    // arguments. The listener runs later, and only a non-null result whose code
                    // equals 1000 calls onCreateAutoReloadVerified; any other outcome leaves the
                    // view with no further callback.
                    VIEngine.startVerify(activity, 8008, parameters, null, new VIEngine.VIListener() {
                        @Override
                        public void onVerifyResult(VIResult result) {

                            if (result != null && result.getResult() == 1000) {
                                createAutoReloadView.onCreateAutoReloadVerified(verifyId, verifyType);
                            }

                        }

                        // Intermediate verification actions are ignored.
                        @Override
                        public void onVerifyAction(VIAction action) {

                        }
                    }, null);

                }

            }

            /**
             * 处理RJ错误复查交易
             */
            @Override
            public void handleRjResponse(JSONObject errorNO, String errorMSG) {
                if (createAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    createAutoReloadView.hideLoading();
                    // An RJ reply skips the view's success and failure callbacks: it hides loading
                    // and opens AutoReloadCimbResultActivity from the current activity.
                    AutoReloadCimbResultActivity.start(activity);
                }
            }
        });
    }

    /***
     * 编辑自动充值对象
     */
    public void editAutoReload(AppCompatActivity activity, String operation, String requestJson) {
        ApiManager apiManager = ApiManager.getInstance();
        // Mirrors createAutoReload, using editAutoReloadView and the edit callbacks, including the
        // same RC verification and RJ result-screen branches.
        apiManager.sendRequest(activity, operation, requestJson, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
                if (editAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editAutoReloadView.showLoading();
                        }
                    });
                }
            }

            @Override
            public void hideLoading() {
                if (editAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editAutoReloadView.hideLoading();
                        }
                    });
                }
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (editAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    editAutoReloadView.hideLoading();
                    editAutoReloadView.onEditAutoReloadSuccess(data);
                }
            }

            @Override
            protected void handleError(String errorCode, String message) throws JSONException {
                if (editAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    editAutoReloadView.hideLoading();
                    editAutoReloadView.onEditAutoReloadFailed(errorCode);
                }
            }

            /**
             * 处理RC错误二次验证
             */
            @Override
            public void handleRcResponse(JSONObject errorNO, String verifyId, String verifyType, String errorMSG) {
                if (editAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    editAutoReloadView.hideLoading();
                    Map<String, Object> parameters = new HashMap<String, Object>();
                    parameters.put("verifyId", verifyId);
                    parameters.put("verifyType", String.valueOf(1));
                    // Same verification launch as in createAutoReload; on a result of 1000 the
                    // edit view receives the original verifyId and verifyType.
                    VIEngine.startVerify(activity, 8008, parameters, null, new VIEngine.VIListener() {
                        @Override
                        public void onVerifyResult(VIResult result) {

                            if (result != null && result.getResult() == 1000) {
                                editAutoReloadView.onEditAutoReloadVerified(verifyId, verifyType);
                            }

                        }

                        @Override
                        public void onVerifyAction(VIAction action) {

                        }
                    }, null);

                }
            }

            /**
             * 处理RJ错误
             */
            @Override
            public void handleRjResponse(JSONObject errorNO, String errorMSG) {
                if (editAutoReloadView != null && activity != null && !activity.isFinishing()) {
                    editAutoReloadView.hideLoading();
                    // Edit and create open the same result screen for RJ replies.
                    AutoReloadCimbResultActivity.start(activity);
                }
            }
        });
    }
}
