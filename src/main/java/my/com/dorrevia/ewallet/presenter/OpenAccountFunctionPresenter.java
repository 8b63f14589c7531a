/*
 * Submits an open-account request through sendRequestType2 and reports the result to a
 * TransitPromotionMvp view. Show and hide loading are posted to the UI thread. Received data hides
 * loading and is passed to onTransitPromotionSuccess, and an error hides loading and passes only
 * its error code to onTransitPromotionFail.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealMasListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.TransitPromotionMvp;

import org.json.JSONException;

/**
 * Description 开通钱包功能授权Presenter
 *
 */
public class OpenAccountFunctionPresenter<V extends TransitPromotionMvp> extends BasePresenter {

    private TransitPromotionMvp mvpView;

    public OpenAccountFunctionPresenter(V v) {
        this.mvpView = v;
    }

    /**
     * 提交开通账户请求
     */
    public void requestOpenAccount(final AppCompatActivity activity, final String url, final String data) {
        ApiManager.getInstance().sendRequestType2(activity, url, data, new BaseDealMasListerner(activity) {


            @Override
            public void showLoading() {

                if (mvpView == null) {
                    return;
                }
                // The listener may call this off the UI thread, so the view update is posted to
                // it; hideLoading does the same.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mvpView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {

                if (mvpView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mvpView.hideLoading();
                    }
                });
            }

            @Override
            protected void onMasDataReceived(String response) throws JSONException {
                if (mvpView == null) {
                    return;
                }
                // Here the view is called directly, not through runOnUiThread.
                mvpView.hideLoading();
                mvpView.onTransitPromotionSuccess(response);
            }

            @Override
            protected void onMasErrorReceived(String errorCode, String errorMsg) throws JSONException {
                if (mvpView == null) {
                    return;
                }
                mvpView.hideLoading();
                // Only errorCode reaches the view; errorMsg is not forwarded.
                mvpView.onTransitPromotionFail(errorCode);
            }
        });
    }
}
