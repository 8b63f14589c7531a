/*
 * Submits a push token through sendRequestType2, using the BaseDealMasListerner callback set
 * instead of the wallet listener. Loading changes go to the UI thread. The data and error
 * callbacks only hide loading and log a fixed line, so the view learns nothing of the outcome
 * beyond loading ending.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealMasListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.PlushTokenMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class PlushTokenPresenter<V extends PlushTokenMvp> extends BasePresenter{

    /**
     * Public, so code outside the class can reassign it; a null value makes each callback return
     * early.
     */
    public PlushTokenMvp mView;

    public PlushTokenPresenter(V view) {
        mView = view;
    }

    public void submitPushToken(AppCompatActivity activity, String serviceCode, String params){
        ApiManager.getInstance().sendRequestType2(activity, serviceCode, params, new BaseDealMasListerner(activity) {
            @Override
            public void showLoading() {
                if (null == mView){
                    return;
                }
                // runOnUiThread runs the task at once on the UI thread, or posts it there from
                // another thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (null == mView){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                    }
                });
            }

            @Override
            protected void onMasDataReceived(String data) throws JSONException {
                if (null == mView){
                    return;
                }
                mView.hideLoading();
                // The response data is neither parsed nor passed on.
                LogUtils.info("推送提交成功");
            }

            @Override
            protected void onMasErrorReceived(String msgid, String reason) throws JSONException {
                if (null == mView){
                    return;
                }
                mView.hideLoading();
                // msgid and reason are neither logged nor forwarded; only a fixed message is
                // written.
                LogUtils.info("推送提交shibai");
            }
        });
    }

}
