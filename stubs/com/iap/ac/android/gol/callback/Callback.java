// Stand-in for com.iap.ac.android.gol.callback.Callback (A+ Google-top-up SDK, can't be had).
package com.iap.ac.android.gol.callback;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMessage);
}
