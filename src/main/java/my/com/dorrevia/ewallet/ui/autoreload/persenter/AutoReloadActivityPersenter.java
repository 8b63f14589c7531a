/*
 * Requests the auto-reload list through ApiManager and reports the outcome to a
 * GetAutoReloadMvpView. fetchAutoReloadList hands sendRequest a BaseDealWalletListerner whose
 * callbacks show or hide progress and pass the raw response string or result code to the view.
 * Every callback first checks that the view and activity exist and that the activity is not
 * finishing, so results that arrive after the screen closes are dropped.
 */
package my.com.dorrevia.ewallet.ui.autoreload.persenter;

import android.support.v7.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.GetAutoReloadMvpView;

import org.json.JSONException;

public class AutoReloadActivityPersenter extends BasePresenter {
    private GetAutoReloadMvpView view;

    public AutoReloadActivityPersenter(GetAutoReloadMvpView view) {
        this.view = view;
    }

    public void fetchAutoReloadList(final AppCompatActivity activity, String opt, String header) {
        ApiManager.getInstance().sendRequest(activity, opt, header, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
                if (view != null && activity != null) {
                    if (!activity.isFinishing()) {
                        // Loading changes are posted to the UI thread with runOnUiThread, while
                        // handleData and handleError below call the view directly.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgress();
                            }
                        });
                    }
                }
            }

            @Override
            public void hideLoading() {
                if (view != null && activity != null) {
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgress();
                            }
                        });
                    }
                }
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (view != null && activity != null) {
                    if (!activity.isFinishing()) {
                        // hideProgress is called before the result is passed on, independent of
                        // hideLoading.
                        view.hideProgress();
                        view.onGetAutoReloadSuccess(data);
                    }
                }
            }

            @Override
            protected void handleError(String resultCode, String resultDesc) throws JSONException {
                if (view != null && activity != null) {
                    if (!activity.isFinishing()) {
                        view.hideProgress();
                        // Only resultCode reaches the view, and resultDesc is not passed on.
                        view.onGetAutoReloadError(resultCode);
                    }
                }
            }
        });
    }
}
