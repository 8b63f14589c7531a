/*
 * Checks the user's version against a server endpoint and reports to a UserVersionMvp view.
 * checkUserVersion calls ApiManager.sendRequestType2 with a BaseDealMasListerner, whose result
 * hooks are onMasDataReceived and onMasErrorReceived rather than handleData and handleError. The
 * caller's force flag is captured and passed through unchanged, with the success response, to
 * onUserVersionSuccess. Errors pass only the code to onUserVersionError. The loading hooks run on
 * the activity's UI thread, and every callback exits early when view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealMasListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.UserVersionMvp;

import org.json.JSONException;

public class UserVersionPresenter<V extends UserVersionMvp> extends BasePresenter {
    /**
     * Public, so outside code can swap or clear it; each callback checks it for null first.
     */
    public UserVersionMvp view;

    public UserVersionPresenter(final V view) {
        this.view = view;
    }

    /**
     * force must be non-null when a success arrives: booleanValue() on a null Boolean throws
     * NullPointerException after hideLoading has already run.
     */
    public void checkUserVersion(final AppCompatActivity activity,
                                 final String url,
                                 final String params,
                                 final Boolean force
    ) {
        ApiManager.getInstance().sendRequestType2(activity, url, params
                , new BaseDealMasListerner(activity) {
                    @Override
                    protected void onMasDataReceived(final String responseData) throws JSONException {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // force is unboxed only here; the error path never reads it.
                        view.onUserVersionSuccess(responseData, force.booleanValue());

                    }

                    @Override
                    protected void onMasErrorReceived(String errorCode, String errorMsg) throws JSONException {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // errorMsg is dropped; the view gets only the code.
                        view.onUserVersionError(errorCode);
                    }

                    @Override
                    public void showLoading() {
                        if (view == null) {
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
                });
    }
}
