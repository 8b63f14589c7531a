/*
 * Saves updated eKYC details and reports the result to an UpdateEkycInfoMvp view. updateEkycInfo
 * is the only presenter here that calls ApiManager.sendRequestPreferMpass. Its listener sends a
 * successful response to onEkycInfoSaved and a failure code to onEkycInfoError, hiding loading
 * first. showLoading and hideLoading wrap view calls in runOnUiThread, and all callbacks return at
 * once when view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.UpdateEkycInfoMvp;

import org.json.JSONException;

public class UpdateEkycInfoPresenter<V extends UpdateEkycInfoMvp> extends BasePresenter {
    private UpdateEkycInfoMvp view;

    public UpdateEkycInfoPresenter(final V view) {
        this.view = view;
    }

    public void updateEkycInfo(final AppCompatActivity activity, final String url, final String params){
        // The activity goes both to the request call and to the listener, whose loading hooks use
        // it for runOnUiThread.
        ApiManager.getInstance().sendRequestPreferMpass(activity, url, params
                , new BaseDealWalletListerner(activity) {
                    @Override
                    protected void handleData(final String responseData) throws JSONException {
                        if(view == null){
                            return;
                        }
                        view.hideLoading();
                        view.onEkycInfoSaved(responseData);

                    }

                    @Override
                    protected void handleError(String errorCode, String errorMsg) throws JSONException {
                        if(view == null){
                            return;
                        }
                        view.hideLoading();
                        // Only the code reaches the view; errorMsg is discarded.
                        view.onEkycInfoError(errorCode);
                    }

                    @Override
                    public void showLoading() {
                        if(view == null){
                            return;
                        }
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
