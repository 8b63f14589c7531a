/*
 * Sends a user-image search through ApiManager and reports the outcome to a SearchUserImgMvp view.
 * The anonymous BaseDealWalletListerner posts loading changes to the UI thread. It forwards the
 * raw response string on success and the error code on failure. Every callback does nothing when
 * the view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.SearchUserImgMvp;

import org.json.JSONException;

/**
 * 类介绍：搜索用户头像
 */

public class SearchUserimgPresenter<V extends SearchUserImgMvp> extends BasePresenter {

    /**
     * Public and read by each listener callback. A null value turns every callback into a no-op.
     */
    public SearchUserImgMvp searchUserImgView;

    public SearchUserimgPresenter(V view) {
        this.searchUserImgView = view;
    }

    /**
     * Returns at once; results arrive later through the listener.
     */
    public void searchUserImage(final AppCompatActivity activity, String operationType, String params) {
        ApiManager.getInstance().sendRequest(activity, operationType, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {

                if (searchUserImgView== null){
                    return;
                }

                // runOnUiThread keeps the view update on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchUserImgView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {

                if (searchUserImgView== null){
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchUserImgView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {

                if (searchUserImgView== null){
                    return;
                }

                searchUserImgView.hideLoadingView();
                // The raw response string goes to the view, which does any parsing.
                searchUserImgView.onSearchUserImgSuccess(data);
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {

                if (searchUserImgView== null){
                    return;
                }

                searchUserImgView.hideLoadingView();
                // Only the error code is forwarded, not the message.
                searchUserImgView.onSearchUserImgError(code);
            }
        });
    }

}
