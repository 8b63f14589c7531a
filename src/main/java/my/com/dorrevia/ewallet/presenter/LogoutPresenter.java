/*
 * Sends a logout request through the shared ApiManager and reports only its progress to a
 * LogoutMvp view. The anonymous listener shows and hides the view's loading indicator on the UI
 * thread, while success and failure are only written to the log, so the view receives no result.
 * Every callback first checks that a view was supplied; with a null view the request is still sent
 * but nothing on screen changes.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.LogoutMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class LogoutPresenter<V extends LogoutMvp> extends BasePresenter {

    /**
     * May be null; each listener callback checks it before touching the view.
     */
    public LogoutMvp logoutView;

    public LogoutPresenter(V logoutView) {
        this.logoutView = logoutView;
    }

    /**
     * The userId and msisdn are passed unchanged as the second and third arguments of sendRequest.
     * The same activity builds the listener and is used for runOnUiThread below.
     */
    public void logout(final AppCompatActivity activity, String userId, String msisdn) {
        ApiManager.getInstance().sendRequest(activity, userId, msisdn, new BaseDealWalletListerner(activity) {
            @Override
            protected void handleData(String data) throws JSONException {
                if (logoutView == null) {
                    return;
                }
                LogUtils.info("Logout Success, 登出成功");
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {
                if (logoutView == null) {
                    return;
                }
                LogUtils.info("Logout Failed, 登出失败");
            }

            @Override
            public void showLoading() {
                if (logoutView == null) {
                    return;
                }
                // Posting through runOnUiThread lets the listener call this from any thread while
                // the view is still changed on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoutView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (logoutView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoutView.hideLoading();
                    }
                });

            }
        });
    }
}
