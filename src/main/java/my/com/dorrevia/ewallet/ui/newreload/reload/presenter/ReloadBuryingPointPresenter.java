/*
 * Sends a reload report to a given URL. Once the server answers successfully, it logs a
 * "reload_sr_report_server_log" monitor event with the same request id, user id and formatted
 * amount that went into the request. submitReload also drives the view: it hides progress and
 * passes on the result or the status. submitReloadSilently sends the same request but ignores the
 * outcome apart from that log. Each call creates a fresh random UUID, so a repeated call is a
 * distinct request. Neither request shows a loading indicator itself.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.presenter;

import android.support.v7.app.AppCompatActivity;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;
import java.util.UUID;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.mvp.ReloadBuryingPointMvpView;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class ReloadBuryingPointPresenter extends BasePresenter {

    private ReloadBuryingPointMvpView mvpView;

    /**
     * The view is kept for the presenter's lifetime. A null view makes submitReload's callbacks
     * skip all UI work.
     */
    public ReloadBuryingPointPresenter(ReloadBuryingPointMvpView mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * The caller is expected to have shown progress already, since showLoading here does nothing.
     * The progress is hidden on both success and error, provided the activity is still alive.
     */
    public void submitReload(final AppCompatActivity activity, String url, final String
            userId,
                             final String amount) {

        // A new id is made for every submission and reused in the server log, so the logged event
        // can be matched to the request body.
        final String requestId = UUID.randomUUID().toString();

        // The amount is formatted once and the same string goes into both the request body and the
        // log, so the two always agree.
        final String amountValue = TngMoneyUtils.formatAmount(amount);

        String requestBody = ApiService.buildReloadReportRequest(userId, amountValue, requestId);

        ApiManager.getInstance().sendRequestPreferMpass(activity, url, requestBody, new BaseDealWalletListerner(activity) {
            @Override
            protected void handleData(String result) {
                // The log is written before the view guard, so it is recorded even if the activity
                // has finished or the view is null.
                reportServerLog(requestId, userId, amountValue);

                // If the screen is gone or closing, the reply is dropped and the view is not
                // touched.
                if (null == mvpView || null == activity || activity.isFinishing()) {
                    return;
                }
                mvpView.hideProgress();
                mvpView.onReportSuccess(result);
            }

            @Override
            protected void handleError(String resultStatus, String memo) {
                if (null == mvpView || null == activity || activity.isFinishing()) {
                    return;
                }
                mvpView.hideProgress();
                mvpView.onReportError(resultStatus);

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
     * Builds and sends the same request as submitReload, but no callback touches any view. This
     * makes it usable when no screen is waiting for the answer.
     */
    public void submitReloadSilently(final AppCompatActivity activity, String url, final
    String userId, String amount) {

        final String requestId = UUID.randomUUID().toString();

        final String amountValue = TngMoneyUtils.formatAmount(amount);

        String requestBody = ApiService.buildReloadReportRequest(userId, amountValue, requestId);

        ApiManager.getInstance().sendRequestPreferMpass(activity, url, requestBody, new BaseDealWalletListerner(activity) {
            @Override
            protected void handleData(String result) {
                // On success, only the server log is written; the result text itself is not used.
                reportServerLog(requestId, userId, amountValue);


            }

            @Override
            protected void handleError(String resultStatus, String memo) {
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
     * Any exception raised while building the map or sending the monitor event is caught and
     * logged. A failure to log therefore does not escape into the network callback that called
     * this.
     */
    private static void reportServerLog(String requestId, String userId, String amount) {
        try {
            HashMap<String, String> mapParam = new HashMap<>();
            mapParam.put("requestId", requestId);
            mapParam.put("userId", userId);
            mapParam.put("amount", amount);
            MonitorWrapper.behaviour("reload_sr_report_server_log", mapParam);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
