package my.com.dorrevia.ewallet.api;

import android.app.Activity;

/**
 * An ApiHub callback bound to the screen that made the call; the call runs without a loading
 * view.
 */
public abstract class ApiCallback extends RpcCallback {

    protected final Activity activity;

    public ApiCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }
}
