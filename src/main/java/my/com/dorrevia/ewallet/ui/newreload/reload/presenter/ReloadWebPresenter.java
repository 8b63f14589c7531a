/*
 * Sends two web-reload requests and reports their outcomes to views supplied at construction.
 * loadWebData uses sendRequestPreferMpass and does not show progress itself. On either reply it
 * hides progress and passes the raw result or the result status to the ReloadWebMvpView.
 * cancelReload uses sendRequest; its progress is shown and hidden on the cancel view through the
 * UI thread. The cancel outcome is only written to the log and never forwarded to a view. Each
 * callback returns early when its view is null or the activity is finishing.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.presenter;

import android.support.v7.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.WalletReloadCancelRequestMvp;
import my.com.dorrevia.ewallet.ui.newreload.reload.mvp.ReloadWebMvpView;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class ReloadWebPresenter extends BasePresenter {

    private ReloadWebMvpView webView;
    private WalletReloadCancelRequestMvp cancelView;

    /**
     * Either view may be null. The callbacks of the request that uses it then skip all work,
     * including logging.
     */
    public ReloadWebPresenter(ReloadWebMvpView webMvpView,
                              WalletReloadCancelRequestMvp walletReloadCancelRequestMvp) {
        webView = webMvpView;
        cancelView = walletReloadCancelRequestMvp;
    }

    /**
     * The caller is expected to show progress first, since showLoading here is empty. The progress
     * is hidden on both outcomes before the view is told.
     */
    public void loadWebData(final AppCompatActivity activity,
                      String url, String requestPayData) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, url, requestPayData, new
                BaseDealWalletListerner(activity) {
                    @Override
                    protected void handleData(String result) {
                        if (webView == null || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        webView.hideProgress();
                        // The raw reply text is handed over unparsed; reading it is left to the
                        // view.
                        webView.onReloadWebSuccess(result);
                    }

                    @Override
                    protected void handleError(String resultStatus, String memo) {
                        if (webView == null || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        webView.hideProgress();
                        // Only the result status reaches the view; the memo is dropped.
                        webView.onReloadWebError(resultStatus);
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
     * Sent with sendRequest, which here drives progress on the cancel view. The reply only
     * produces a log line and no view method is called.
     */
    public void cancelReload(final AppCompatActivity activity, String url, String
            requestData) {
        ApiManager.getInstance().sendRequest(activity, url, requestData, new
                BaseDealWalletListerner(activity) {

                    @Override
                    protected void handleData(String result) throws JSONException {
                        // The cancel view is not used by this callback, yet a null cancelView or a
                        // finishing activity still suppresses the log line.
                        if (null == cancelView || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        LogUtils.info("WalletReloadCancelRequest success:" + result);
                    }

                    @Override
                    protected void handleError(String resultStatus, String memo) throws JSONException {
                        if (null == cancelView || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        // Only the result status is logged; the memo is not included.
                        LogUtils.info("WalletReloadCancelRequest error:" + resultStatus);
                    }

                    @Override
                    public void showLoading() {
                        if (null == cancelView || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        // The progress change is posted to the UI thread so the view is touched
                        // there, whichever thread calls showLoading.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cancelView.showProgress();
                            }
                        });
                    }

                    @Override
                    public void hideLoading() {
                        if (null == cancelView || null == activity || activity
                                .isFinishing()) {
                            return;
                        }
                        // hideLoading is guarded the same way. If the activity starts finishing
                        // between show and hide, the progress shown earlier is not hidden by this
                        // callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cancelView.hideProgress();
                            }
                        });
                    }

                });

    }

}
