/*
 * Groups three callback interfaces for network results, each with loading hooks. They differ in
 * the success payload: a raw string, a string whose handler may throw JSONException, or a typed
 * BaseBean subtype.
 */
package my.com.dorrevia.ewallet.model;

import androidx.annotation.Nullable;

import org.json.JSONException;

public interface IBaseModel {
    interface OnNetworkListener {
        void onResponseSuccess(String response);

        void onResponseFail(String response);
        void showLoading();
        void hideLoading();
    }

    interface OnWebWalletListener {
        void onSuccess(String response) throws JSONException;

        void onError(String errorMsg);
        void showLoading();
        void hideLoading();
    }

    interface OnWalletListener<T extends BaseBean> {
        void onSuccess(T bean) throws JSONException;

        /**
         * The message may be null; code is the only parameter not marked nullable.
         */
        void onError(String code, @Nullable String message);
        void showLoading();
        void hideLoading();
    }
}
