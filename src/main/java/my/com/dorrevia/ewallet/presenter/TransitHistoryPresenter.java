/*
 * Fetches transit history and hands the raw response or the error code to a TransitHistoryMvp
 * view. loadTransitHistory calls ApiManager.sendRequestWithTimestamp, which receives no activity.
 * The activity still goes to the BaseDealWalletListerner and is used for runOnUiThread in the
 * loading hooks. Success goes to onTransitHistorySuccess and failure to onTransitHistoryFail, each
 * after hiding loading, with early returns when view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.TransitHistoryMvp;

import org.json.JSONException;

public class TransitHistoryPresenter<V extends TransitHistoryMvp> extends BasePresenter {

    /**
     * Package-private and typed as the interface; the constructor takes TransitHistoryMvp
     * directly, so V places no limit on what is passed in.
     */
    TransitHistoryMvp view;

    public TransitHistoryPresenter(final TransitHistoryMvp view) {
        this.view = view;
    }

    public void loadTransitHistory(final AppCompatActivity activity, final String url, final String params){
        ApiManager.getInstance().sendRequestWithTimestamp(url, params
                , new BaseDealWalletListerner(activity) {
                    @Override
                    public void showLoading() {

                        if(view == null){
                            return;
                        }
                        // The activity captured from the method parameter supplies the UI thread
                        // for this call.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showLoading();
                            }
                        });

                    }

                    @Override
                    public void hideLoading() {
                        if (view == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideLoading();
                            }
                        });
                    }

                    @Override
                    protected void handleData(String responseData) throws JSONException {
                        if(view == null){
                            return;
                        }
                        view.hideLoading();
                        view.onTransitHistorySuccess(responseData);
                    }

                    @Override
                    protected void handleError(String errorCode, String errorMsg) throws JSONException {
                        if(view == null){
                            return;
                        }
                        view.hideLoading();
                        // Only the error code reaches the view; errorMsg is dropped.
                        view.onTransitHistoryFail(errorCode);
                    }

                });
    }

}
