/*
 * Adapts an OkHttp Callback to IBaseModel.OnNetworkListener by reading a successful response body
 * as a string and passing it to onResponseSuccess. A null response, an HTTP error status, an empty
 * or unreadable body and a transport failure all reach onResponseFail with the same timeout
 * message. No thread switch is made, so the listener runs on the thread OkHttp calls back on.
 */
package my.com.dorrevia.ewallet.api;

import android.text.TextUtils;

import java.io.IOException;

import javax.net.ssl.SSLException;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.net.NetworkUtils;
import my.com.dorrevia.ewallet.api.net.ssl.SslErrorMonitor;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BaseNetworkCallback  implements Callback {
    private IBaseModel.OnNetworkListener listener;

    public BaseNetworkCallback(IBaseModel.OnNetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response == null) {
            listener.onResponseFail("Connection timed out. Please try again!");
            return;
        }
        if (response.isSuccessful()) {
            try {
                String data = null;
                if (response.body() != null) {
                    data = response.body().string();
                }
                if (!TextUtils.isEmpty(data)) {
                    listener.onResponseSuccess(data);

                } else {
                    listener.onResponseFail("Connection timed out. Please try again!");
                }
            } catch (Exception e) {
                listener.onResponseFail("Connection timed out. Please try again!");
            }

        } else {
            // Closes the unread body so the connection is released; the success branch needs no
            // close because string() consumes and closes the body.
            if (response.body() != null) response.body().close();
            listener.onResponseFail("Connection timed out. Please try again!");
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.info("失败信息" + e.getMessage());
        listener.onResponseFail("Connection timed out. Please try again!");
        LogUtils.info("当前是否有网络" + NetworkUtils.isNetworkAvailable(App.getInstance().getApplicationContext())
                + "    SSL handshake timed out 当前是否有超时" + e.getCause());
        // Only SSLException and its subclasses go to the SSL monitor, and only after the listener
        // has been told of the failure.
        if (SSLException.class.isInstance(e)) {
            SslErrorMonitor.reportThrowable(e);
        }
    }
}
