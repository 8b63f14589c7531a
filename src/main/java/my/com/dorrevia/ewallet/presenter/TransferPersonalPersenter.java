/*
 * Sends a personal transfer request and forwards its result to a TransferPersonalMvp view without
 * any minimum delay. The listener passes a successful response to onTransferPersonalResult and
 * every error code to onTransferPersonalChecked with true, hiding loading first in both cases.
 * showLoading and hideLoading post view calls to the activity's UI thread, and each callback
 * returns early if the view is null. It reports through the same view interface as
 * TransferPersonalEnhancementPersenter but sends all error codes down one path.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.TransferPersonalMvp;

import org.json.JSONException;

public class TransferPersonalPersenter<V extends TransferPersonalMvp> extends BasePresenter {
    private TransferPersonalMvp view;

    public TransferPersonalPersenter(final V view) {
        this.view = view;
    }

    public void transferPersonal(final AppCompatActivity activity, final String url, final String params){
        ApiManager.getInstance().sendRequest(activity, url, params
                , new BaseDealWalletListerner(activity) {
                    @Override
                    protected void handleData(final String responseData) throws JSONException {
                        if(view == null){
                            return;
                        }
                        view.hideLoading();
                        view.onTransferPersonalResult(responseData);
                    }

                    @Override
                    protected void handleError(String errorCode, String errorMsg) throws JSONException {
                        if(view == null){
                            return;
                        }
                        view.hideLoading();
                        // Every error code takes this single path; errorMsg is not passed on.
                        view.onTransferPersonalChecked(errorCode, true);
                    }

                    @Override
                    public void showLoading() {
                        if(view == null){
                            return;
                        }
                        // runOnUiThread runs the Runnable immediately when already on the UI
                        // thread and otherwise queues it to the main thread.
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
