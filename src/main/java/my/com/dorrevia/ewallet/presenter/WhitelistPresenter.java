/*
 * Sends whitelist requests through ApiManager.sendRequestType2 with a BaseDealMasListerner,
 * passing the caller's type and labelkey back to the view with each outcome. A shared callCount
 * goes up on every success or error reported to a non-null view. The current count goes to the
 * view, so the view can tell how many requests from this presenter have finished. Loading hooks
 * post to the UI thread, and every hook returns early when the view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealMasListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.WhitelistMvp;

import org.json.JSONException;

/**
 * Presenter implement
 */
public class WhitelistPresenter<V extends WhitelistMvp> extends BasePresenter {


    /**
     * Public, so other code can read or replace the view; callbacks read this field when they run,
     * not when the request starts.
     */
    public WhitelistMvp whitelistView;

    public WhitelistPresenter(V view) {
        this.whitelistView = view;
    }

    /**
     * Counts finished requests across every requestWhitelist call on this instance, and nothing
     * here resets it. A callback that finds a null view returns before incrementing.
     */
    public int callCount = 0;

    /**
     * type and labelkey are not sent with the request; they are captured by the listener and
     * returned unchanged with the outcome, so one presenter can issue several whitelist requests
     * and the view can match each reply.
     */
    public void requestWhitelist(final AppCompatActivity activity, String method, String o, final int type, final String labelkey) {

        ApiManager.getInstance().sendRequestType2(activity, method, o, new BaseDealMasListerner(activity) {


            @Override
            public void showLoading() {

                if (null == whitelistView) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        whitelistView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {

                if (null == whitelistView) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        whitelistView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleSuccess(String result) throws JSONException {
                if (null == whitelistView) {
                    return;
                }
                // Incremented before the callback, so the first finished request reports 1, and a
                // success after one earlier error reports 2.
                callCount++;

                whitelistView.onWhitelistSuccess(result, type, labelkey, callCount);
            }

            @Override
            protected void handleError(String code, String msg) throws JSONException {
                if (null == whitelistView) {
                    return;
                }

                // Errors increment the same counter as successes, so the count covers all finished
                // requests, not just successful ones.
                callCount++;

                whitelistView.onWhitelistFailed(code, type, labelkey, callCount);
            }
        });

    }
}
