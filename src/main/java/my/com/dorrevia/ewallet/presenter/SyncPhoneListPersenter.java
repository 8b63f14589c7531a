/*
 * Sends a phone-list sync request and forwards the raw outcome to a SyncPhoneListMvp view.
 * syncPhoneList hands url and params to ApiManager.sendRequest with an anonymous
 * BaseDealWalletListerner. Its success and error callbacks call onSyncPhoneListSuccess and
 * onSyncPhoneListError. Neither result callback hides the loading indicator itself; hiding happens
 * only through the listener's hideLoading hook, which posts to the activity's UI thread.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.SyncPhoneListMvp;

import org.json.JSONException;

public class SyncPhoneListPersenter<V extends SyncPhoneListMvp> extends BasePresenter {
    private SyncPhoneListMvp view;

    public SyncPhoneListPersenter(final V view) {
        this.view = view;
    }

    public void syncPhoneList(final AppCompatActivity activity, final String url, final String params){
        ApiManager.getInstance().sendRequest(activity, url, params
                , new BaseDealWalletListerner(activity) {
                    @Override
                    protected void handleData(final String responseData) throws JSONException {
                        if(view == null){
                            return;
                        }
                        // No hideLoading call precedes this, unlike the other presenters here, so
                        // clearing the indicator rests entirely on the listener's own hideLoading
                        // hook.
                        view.onSyncPhoneListSuccess(responseData);
                    }

                    @Override
                    protected void handleError(String errorCode, String errorMsg) throws JSONException {
                        if(view == null){
                            return;
                        }
                        // Only the error code is passed on; errorMsg is discarded.
                        view.onSyncPhoneListError(errorCode);
                    }

                    @Override
                    public void showLoading() {
                        if(view == null){
                            return;
                        }
                        // Posting keeps the view call on the main thread whichever thread invokes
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
