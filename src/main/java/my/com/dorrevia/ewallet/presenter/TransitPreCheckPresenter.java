/*
 * Runs a transit pre-check request and relays the result to a TransitPreCheckMvp view.
 * preCheckTransit sends url and params through ApiManager.sendRequestWithTimestamp using a
 * BaseDealTransitListerner, the only presenter in this set built on that listener base class. On
 * success the raw response goes to onTransiPreCheckSuccess; on error the code goes to
 * onTransiPreCheckFail, both after hiding loading. The loading hooks post to the activity's UI
 * thread, and all callbacks skip their work when view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealTransitListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.TransitPreCheckMvp;

import org.json.JSONException;

public class TransitPreCheckPresenter<V extends TransitPreCheckMvp> extends BasePresenter {
    /**
     * Public and non-final, so code outside this class can replace or clear it; the null check in
     * every callback then makes that callback do nothing.
     */
    public TransitPreCheckMvp view;

    /**
     * The parameter is typed TransitPreCheckMvp, so V plays no part in what the constructor
     * accepts.
     */
    public TransitPreCheckPresenter(final TransitPreCheckMvp transitPreCheckMvp) {
        this.view = transitPreCheckMvp;
    }

    public void preCheckTransit(final AppCompatActivity activity, final String url, final String params){
        ApiManager.getInstance().sendRequestWithTimestamp(url, params
                , new BaseDealTransitListerner(activity) {
                    /**
                     * 显示转圈圈
                     */
                    @Override
                    public void showLoading() {
                        if(view == null){
                            return;
                        }
                        // Keeps the view call on the main thread whichever thread invokes this
                        // hook.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showLoading();
                            }
                        });
                    }

                    /**
                     * 隐藏转圈圈
                     */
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

                    /**
                     * success
                     */
                    @Override
                    protected void handleData(String responseData) throws JSONException {

                        if(view == null){
                            return;
                        }
                        view.hideLoading();
                        view.onTransiPreCheckSuccess(responseData);
                    }

                    /**
                     * error
                     */
                    @Override
                    protected void handleError(String errorCode, String errorMsg) throws JSONException {
                        if(view == null){
                            return;
                        }
                        view.hideLoading();
                        // Only the code is forwarded; errorMsg is dropped.
                        view.onTransiPreCheckFail(errorCode);
                    }

                });
    }

}
