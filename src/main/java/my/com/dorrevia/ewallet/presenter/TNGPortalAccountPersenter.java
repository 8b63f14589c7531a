/*
 * Loads portal account data and delivers it to a TNGPortalAccountMvp view as a parsed
 * TNGPortalAccountBean. loadPortalAccount sends url and params via ApiManager.sendRequest. On
 * success the listener hides loading, converts the response JSON with JsonUtils.fromJson and
 * passes the bean to onPortalAccountLoaded. On failure it passes the error code to
 * onPortalAccountError. The loading hooks are posted to the activity's UI thread, and all
 * callbacks stop early when the view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.model.TNGPortalAccountBean;
import my.com.dorrevia.ewallet.mvp.TNGPortalAccountMvp;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

public class TNGPortalAccountPersenter<V extends TNGPortalAccountMvp> extends BasePresenter {
    private TNGPortalAccountMvp view;

    public TNGPortalAccountPersenter(final V view) {
        this.view = view;
    }

    public void loadPortalAccount(final AppCompatActivity activity, final String url, final String params){
        ApiManager.getInstance().sendRequest(activity, url, params
                , new BaseDealWalletListerner(activity) {
            @Override
            protected void handleData(final String responseData) throws JSONException {
                if(view == null){
                    return;
                }
                // Loading is hidden before parsing, so if fromJson ends in an exception the
                // indicator is already gone but onPortalAccountLoaded is never reached.
                view.hideLoading();
                // The view receives a typed bean here rather than the raw response string.
                TNGPortalAccountBean portalAccountBean = JsonUtils.fromJson(responseData,TNGPortalAccountBean.class);
                view.onPortalAccountLoaded(portalAccountBean);

            }

            @Override
            protected void handleError(String errorCode, String errorMsg) throws JSONException {
                if(view == null){
                    return;
                }
                view.hideLoading();
                // errorMsg is not forwarded.
                view.onPortalAccountError(errorCode);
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
