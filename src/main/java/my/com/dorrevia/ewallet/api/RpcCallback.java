package my.com.dorrevia.ewallet.api;

import org.json.JSONException;

/**
 * The answer of an mPaaS call made through ApiHub: the response body's text on success, the RPC
 * error code and message otherwise. Loading is shown before the call and hidden when it ends.
 */
public abstract class RpcCallback {

    protected abstract void onFailError(String errorCode, String msg) throws JSONException;

    protected abstract void onSuccessfull(String result) throws JSONException;

    public abstract void hideLoading();

    public abstract void showLoading();
}
