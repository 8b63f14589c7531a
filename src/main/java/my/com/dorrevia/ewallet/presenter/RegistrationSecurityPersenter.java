/*
 * Sends a registration security-question submission through ApiManager and passes the outcome to
 * the view given to the constructor. An anonymous BaseDealWalletListerner handles the request:
 * showLoading and hideLoading post view calls to the activity's UI thread. handleData parses the
 * reply into a TNGPortalRegistrationBean, and handleError passes on only the error code. Every
 * callback returns early when the view field is null, so a missing view turns the whole exchange
 * into a silent no-op.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.model.TNGPortalRegistrationBean;
import my.com.dorrevia.ewallet.mvp.RegistrationSecurityQuestionMvp;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

/**
 * 类介绍：安全问题业务层
 */

public class RegistrationSecurityPersenter<V extends RegistrationSecurityQuestionMvp> extends BasePresenter {

    /**
     * Typed as the interface even though the constructor takes V. Each listener callback reads
     * this field and skips its work when it is null.
     */
    private RegistrationSecurityQuestionMvp registrationSecurityView;

    public RegistrationSecurityPersenter(V view) {
        this.registrationSecurityView = view;
    }

    /**
     * Returns at once and reports later through the view callbacks. operationType and params are
     * handed to ApiManager unchanged.
     */
    public void submitSecurityQuestions(final AppCompatActivity activity, String operationType, String params) {
        ApiManager.getInstance().sendRequest(activity, operationType, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (registrationSecurityView == null) {
                    return;
                }
                // Posted to the UI thread so the view is updated there, whichever thread the
                // listener calls back on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        registrationSecurityView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (registrationSecurityView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        registrationSecurityView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {

                if (registrationSecurityView == null) {
                    return;
                }

                // The loading view is hidden directly before delivery, in addition to any
                // hideLoading callback.
                registrationSecurityView.hideLoadingView();
                TNGPortalRegistrationBean bean = JsonUtils.fromJson(data, TNGPortalRegistrationBean.class);
                // The view gets both the parsed bean and the raw JSON string it came from.
                registrationSecurityView.onRegistrationSecuritySuccess(bean, data);
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {

                if (registrationSecurityView == null) {
                    return;
                }

                registrationSecurityView.hideLoadingView();
                // Only the code reaches the view. The message text is dropped here.
                registrationSecurityView.onRegistrationSecurityError(code);

            }

        });
    }


}
