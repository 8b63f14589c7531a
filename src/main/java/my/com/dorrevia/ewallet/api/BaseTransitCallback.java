/*
 * Adapts an OkHttp Callback to the transit SDK's ITngWalletHttpCallback. It parses the body into a
 * BaseBean and hands the bean's data string to onSuccess when the code is "000" and the data is
 * non-empty. Failures become onError with a code string: the bean's own code for a non-"000"
 * response, and "409", "408" or "407" for HTTP errors, handshake timeouts and connectivity
 * failures. onFailure chooses among those last three from the network state and the exception
 * message.
 */
package my.com.dorrevia.ewallet.api;

import android.text.TextUtils;

import com.alipay.plus.android.transit.integration.tng.ITngWalletHttpCallback;

import java.io.IOException;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.net.NetworkUtils;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 公交码A+平台专用
 */

public class BaseTransitCallback<T extends BaseBean>  implements Callback {
    private ITngWalletHttpCallback<String> callback ;

    public BaseTransitCallback(ITngWalletHttpCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response == null) {
            callback.onError("409", "Connection timed out. Please try again!");
            return;
        }
        if (response.isSuccessful()) {
            // string() reads and closes the body, so nothing is left to close in this branch.
            String body = response.body().string();
            LogUtils.info("devuser---公交码 A+平台返回数据" + body);
            if (!TextUtils.isEmpty(body)) {
                BaseBean baseBean = JsonUtils.fromJson(body, BaseBean.class);
                String code = baseBean.getCode();
                // Example: {"code":"000","data":"{...}"} calls onSuccess with the data text, while
                // {"code":"500","message":"x"} calls onError("500", timeout message) and drops the
                // server message.
                if (TextUtils.equals("000", code)) { //统一处理
                    String data = baseBean.getData();
                    if (!TextUtils.isEmpty(data)) {
                        callback.onSuccess(data);
                    } else {
                        if (TextUtils.equals("109", code)) {
                            //access_token 已经过期
                            String message = baseBean.getMessage();

                        }else if (TextUtils.equals("110", code)) {
                            //open_id 已经过期
                            String message = baseBean.getMessage();
                        } else {
                            // Reached for code "000" with empty data, so the error is reported
                            // under code "000" with the bean's message.
                            final String message = baseBean.getMessage();
                            callback.onError(code, message);
                        }
                    }
                } else {
                    callback.onError(code, "Connection timed out. Please try again!");

                }
            } else {
                // An empty body is reported as a generic error.
                callback.onError("409", "Connection timed out. Please try again!");

            }
        } else {
            if (response.body() != null) response.body().close();
            callback.onError("409", "Connection timed out. Please try again!");
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String message = e.getMessage();
        LogUtils.info("devuser---公交码 A+平台返回失败信息" + message);

        // When the network is unavailable, the error is "407" no network; otherwise the host
        // and SSL checks decide the code.
        if (!NetworkUtils.isNetworkAvailable(App.getInstance().getApplicationContext())) {
            // Checked first, so with no network an "Unable to resolve host" message or a handshake
            // timeout still yields "407".
            callback.onError("407", "No netWork signal.Please try again later.");
        } else if (message != null && message.contains("Unable to resolve host")) {
            callback.onError("407", "No netWork signal.Please try again later.");
        } else if ("SSL handshake timed out".equals(message)) {
            //SSL handshake timed out
            callback.onError("408", "Connection timed out. Please try again!");
        } else {
            // Any other IOException, including other SSL errors, maps to "409".
            callback.onError("409", "Connection timed out. Please try again!");
        }
    }
}
