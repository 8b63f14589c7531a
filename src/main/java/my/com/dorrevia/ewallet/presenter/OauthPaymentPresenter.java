/*
 * Sends an OAuth payment web request for a given partner type and passes the outcome to the view.
 * The request is posted to the UI thread. Loading callbacks are forwarded as they are, while a
 * success or an error hides loading and then hands the raw response to the matching view method.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWebListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.OauthPaymentMvp;

import org.json.JSONException;

public class OauthPaymentPresenter<V extends OauthPaymentMvp> extends BasePresenter {

    private OauthPaymentMvp mvpView;

    public OauthPaymentPresenter(V v) {
        this.mvpView = v;
    }


    /**
     * 授权付加载
     */
    public void requestOauthPayment(final AppCompatActivity activity, final String partnerType, final String data) {
        // The whole request, listener creation included, is started from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApiManager.getInstance().sendWebRequest(activity, partnerType, data, new BaseDealWebListerner(activity) {
                    @Override
                    public void showLoading() {
                        // Every callback checks for a null view first, so after a null view
                        // nothing is forwarded.
                        if (mvpView == null) {
                            return;
                        }
                        mvpView.showLoading();
                    }

                    @Override
                    public void hideLoading() {
                        if (mvpView == null) {
                            return;
                        }
                        mvpView.hideLoading();
                    }

                    @Override
                    protected void handleSuccess(String response) throws JSONException {
                        if (mvpView == null) {
                            return;
                        }
                        // Loading is hidden before the result is delivered, so the view handles
                        // the result with the spinner already gone.
                        mvpView.hideLoading();
                        mvpView.onOauthPaymentResult(response);
                    }

                    @Override
                    protected void handleError(String response) throws JSONException {
                        if (mvpView == null) {
                            return;
                        }
                        mvpView.hideLoading();
                        mvpView.onOauthPaymentError(response);
                    }

                });
            }
        });
    }
}
