/*
 * Sends one remittance-related request through the ApiManager singleton and reports loading,
 * success and failure to an AddFavoriteCardMvpView supplied at construction. The reply is handled
 * by an anonymous BaseDealWalletListerner whose hooks act only when the view is set and the
 * activity is non-null and not finishing.
 */
package my.com.dorrevia.ewallet.ui.autoreload.persenter;

import android.support.v7.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.AddFavoriteCardMvpView;

import org.json.JSONException;

/**
 * <p>
 * 调用相关汇款的presenter
 *
 */
public class TransferJumpPersenter extends BasePresenter {


    /**
     * If this is null, every listener hook does nothing, so the request is still sent but its
     * outcome is not shown.
     */
    private AddFavoriteCardMvpView addFavoriteCardView;

    public TransferJumpPersenter(AddFavoriteCardMvpView addFavoriteCardView) {
        this.addFavoriteCardView = addFavoriteCardView;
    }


    /***
     * 汇款
     */
    public void jumpTransfer(AppCompatActivity activity, String operation, String json) {
        ApiManager apiManager = ApiManager.getInstance();
        // The loading hooks post to the UI thread through runOnUiThread; handleData and
        // handleError hide loading and call the view directly.
        apiManager.sendRequest(activity, operation, json, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
                if (addFavoriteCardView != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addFavoriteCardView.showLoading();
                        }
                    });
                }
            }

            @Override
            public void hideLoading() {
                if (addFavoriteCardView != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addFavoriteCardView.hideLoading();
                        }
                    });
                }
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (addFavoriteCardView != null && activity != null && !activity.isFinishing()) {
                    addFavoriteCardView.hideLoading();
                    // Success reuses the favorite-card callback and passes the raw response
                    // string.
                    addFavoriteCardView.onAddFavoriteCardSuccess(data);
                }
            }

            @Override
            protected void handleError(String errorCode, String message) throws JSONException {
                if (addFavoriteCardView != null && activity != null && !activity.isFinishing()) {
                    addFavoriteCardView.hideLoading();
                    // Failure is reported through onAddFavoriteCardError with only the error code;
                    // the message text is not passed on.
                    addFavoriteCardView.onAddFavoriteCardError(errorCode);
                }
            }
        });
    }
}
