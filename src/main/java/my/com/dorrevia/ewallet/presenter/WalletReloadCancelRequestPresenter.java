/*
 * Sends a reload-cancel request and ties its loading state to the view. showLoading and
 * hideLoading post the view's loading calls to the UI thread through the activity. The result
 * handlers only write a log line; they call no result method on the view. Every hook returns early
 * when the view is null. No state is kept between calls.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.WalletReloadCancelRequestMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class WalletReloadCancelRequestPresenter<V extends WalletReloadCancelRequestMvp> extends BasePresenter {

    /**
     * Held from the constructor and used only for loading show/hide. A null view also suppresses
     * the log lines below, because the handlers return first.
     */
    private WalletReloadCancelRequestMvp reloadCancelView;

    public WalletReloadCancelRequestPresenter(V cancelView) {
        this.reloadCancelView = cancelView;
    }

    /**
     * params and description pass unchanged to ApiManager.sendRequest.
     */
    public void requestReloadCancel(final AppCompatActivity activity, String params, String description) {
        ApiManager.getInstance().sendRequest(activity, params, description, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {

                if (null == reloadCancelView) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadCancelView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {

                if (null == reloadCancelView) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadCancelView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (null == reloadCancelView) {
                    return;
                }
                // Success is only logged, with the raw data. Callers get no callback on success.
                LogUtils.info("WalletReloadCancelRequest success:"+data);
            }

            @Override
            protected void handleError(String code, String msg) throws JSONException {

                if (null == reloadCancelView) {
                    return;
                }
                // Only the error code is logged; msg is dropped.
                LogUtils.info("WalletReloadCancelRequest error:"+code);
            }

        });
    }


}
