/*
 * Sends the request that switches auto-reload and routes its outcome to a SwitchAutoReloadMvpView.
 * Like the list presenter, the listener has progress, data and error callbacks, and it handles two
 * more responses. handleRcResponse starts a VIEngine identity check and reports success with the
 * returned verify id and token. handleRjResponse opens AutoReloadCimbResultActivity and reports a
 * failure. All callbacks return early when the view is null, or when the activity is null or
 * finishing.
 */
package my.com.dorrevia.ewallet.ui.autoreload.persenter;

import android.support.v7.app.AppCompatActivity;

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.constant.CardLinkConstants;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.SwitchAutoReloadMvpView;
import my.com.dorrevia.ewallet.ui.reloadcimb.AutoReloadCimbResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoReloadInfoPersenter extends BasePresenter {
    private SwitchAutoReloadMvpView view;

    public AutoReloadInfoPersenter(SwitchAutoReloadMvpView view) {
        this.view = view;
    }

    public void switchAutoReload(final AppCompatActivity activity, String opt, String header) {
        ApiManager.getInstance().sendRequest(activity, opt, header, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
                if (view != null && activity != null) {
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgress();
                            }
                        });
                    }
                }
            }

            @Override
            public void hideLoading() {
                if (view != null && activity != null) {
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgress();
                            }
                        });
                    }
                }
            }

            @Override
            protected void handleData(String data) throws JSONException {

                if (view != null && activity != null) {
                    if (!activity.isFinishing()) {
                        view.hideProgress();
                        // The raw response string is passed on unparsed.
                        view.onSwitchSuccess(data);
                    }
                }

            }

            @Override
            protected void handleError(String resultCode, String resultDesc) throws JSONException {
                if (view != null && activity != null) {
                    if (!activity.isFinishing()) {
                        view.hideProgress();
                        view.onSwitchFailed(resultCode);
                    }
                }

            }

            @Override
            public void handleRcResponse(JSONObject jsonObject, final String verityId, final String verifyToken, String resultDesc) {
                if (view != null && activity != null) {
                    if (!activity.isFinishing()) {
                        view.hideProgress();
                        // The verification parameters are the verifyId from the response and
                        // verifyType "1" as a string, and 8008 is passed to startVerify unchanged.
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("verifyId", verityId);
                        params.put("verifyType", String.valueOf(1));
                        VIEngine.startVerify(activity, 8008, params,null, new VIEngine.VIListener() {
                            @Override
                            public void onVerifyAction(VIAction vaCallback) {

                            }

                            @Override
                            public void onVerifyResult(VIResult raCallback) {
                                // Only result code 1000 counts as success, and then verityId and
                                // verifyToken, captured from the response, are handed to
                                // onVerifySuccess. Any other code reports failure with the
                                // result's message, and a null result reports failure with "".
                                if (raCallback != null && raCallback.getResult() == 1000) {
                                    view.onVerifySuccess(verityId, verifyToken);
                                } else {
                                    try {
                                        view.onSwitchFailed(raCallback != null ? raCallback.getMessage() : "");
                                    } catch (JSONException e) {
                                        // onSwitchFailed is declared to throw JSONException, which
                                        // is printed here rather than passed up from the callback.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, null);
                    }
                }
            }

            @Override
            public void handleRjResponse(JSONObject jsonObject, String resultDesc) {
                // The same guard as in the other callbacks, split into early returns.
                if (activity == null) return;
                if (activity.isFinishing()) return;
                if (view == null) return;
                view.hideProgress();
                // The result screen is started before onSwitchFailed, so the view hears of the
                // failure after the launch is requested.
                AutoReloadCimbResultActivity.start(activity);
                // Any exception from onSwitchFailed or finish is swallowed, so the callback always
                // returns normally.
                try {
                    view.onSwitchFailed("");
                    // The activity is finished only when CardLinkConstants.cardLinkFlagL is true,
                    // and otherwise it is left open.
                    if (CardLinkConstants.cardLinkFlagL) {
                        activity.finish();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
