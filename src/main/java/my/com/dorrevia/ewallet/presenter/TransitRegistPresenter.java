/*
 * Registers for transit and passes the result to a TransitRegistMvp view. registTransit sends url
 * and params via ApiManager.sendRequestWithTimestamp with a BaseDealWalletListerner. On success it
 * logs the full response through LogUtils.info, hides loading and calls onTransitRegistSuccess. On
 * error it hides loading and calls onTransitRegistFail with the code. The loading hooks run view
 * calls on the activity's UI thread, and each callback returns early when view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.TransitRegistMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class TransitRegistPresenter<V extends TransitRegistMvp> extends BasePresenter {

    /**
     * Package-private, so other classes in this package can reassign it; every callback checks it
     * for null again.
     */
    TransitRegistMvp view;

    public TransitRegistPresenter(final TransitRegistMvp view) {
        this.view = view;
    }

    public void registTransit(final AppCompatActivity activity, final String url, final String params){
        ApiManager.getInstance().sendRequestWithTimestamp(url, params
                , new BaseDealWalletListerner(activity) {
                    @Override
                    protected void handleData(final String responseData) throws JSONException {
                        if(view == null){
                            return;
                        }
                        // The log comes after the null check, so nothing is logged when there is
                        // no view.
                        LogUtils.info("mingze---公交码precheck数据" + responseData);
                        view.hideLoading();
                        view.onTransitRegistSuccess(responseData);
                    }

                    @Override
                    protected void handleError(String errorCode, String errorMsg) throws JSONException {
                        if(view == null){
                            return;
                        }
                        view.hideLoading();
                        // errorMsg is not passed to the view.
                        view.onTransitRegistFail(errorCode);
                    }

                    @Override
                    public void showLoading() {
                        if(view == null){
                            return;
                        }
                        // Posting keeps the view call on the main thread whichever thread calls
                        // this hook.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showLoading();
                            }
                        });

                    }

                    @Override
                    public void hideLoading() {
                        if(view == null){
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideLoading();
                            }
                        });
                    }
                });
    }
}
