/*
 * Submits a reset-security-question request through ApiManager and reports the result to a
 * ResetSQMvp view. The anonymous BaseDealWalletListerner shows and hides loading on the activity's
 * UI thread. It forwards the raw success data, or the error code together with the message. Each
 * callback returns early when the view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.ResetSQMvp;

import org.json.JSONException;

/**
 * 类介绍：重置安全问题业务层
 */

public class ResetQSPresenter<V extends ResetSQMvp> extends BasePresenter {

    /**
     * Read by every listener callback. A null value makes all of them do nothing.
     */
    private ResetSQMvp resetSecurityQuestionView;

    public ResetQSPresenter(V view) {
        this.resetSecurityQuestionView = view;
    }

    /**
     * Returns immediately; the response is delivered later through the listener below.
     */
    public void submitResetSecurityQuestions(final AppCompatActivity activity, String operationType, String params) {
        ApiManager.getInstance().sendRequest(activity, operationType, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (resetSecurityQuestionView == null){
                    return;
                }
                // runOnUiThread keeps the view call on the main thread whichever thread the
                // listener uses.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetSecurityQuestionView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (resetSecurityQuestionView == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetSecurityQuestionView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {

                if (resetSecurityQuestionView == null){
                    return;
                }

                resetSecurityQuestionView.hideLoadingView();
                // Data is passed to the view as the raw response string without parsing.
                resetSecurityQuestionView.onResetSQSuccess(data);
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {

                if (resetSecurityQuestionView == null){
                    return;
                }

                resetSecurityQuestionView.hideLoadingView();
                // Both the error code and the message text reach the view.
                resetSecurityQuestionView.onResetSQError(code, message);
            }

        });
    }

}
