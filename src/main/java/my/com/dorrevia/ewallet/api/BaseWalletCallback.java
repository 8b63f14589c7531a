/*
 * Adapts an OkHttp Callback to IBaseModel.OnWalletListener. It parses the body into a BaseBean and
 * passes the whole bean to onSuccess when the code is "000" and its data is non-empty; otherwise
 * it calls onError. Server errors carry the bean's message and the raw body as data. HTTP errors,
 * empty bodies, parse failures and transport failures carry the fixed timeout message and null
 * data. The listener is called on OkHttp's callback thread, and the wallet listeners in this
 * package post to the UI thread themselves.
 */
package my.com.dorrevia.ewallet.api;

import android.text.TextUtils;

import java.io.IOException;

import javax.net.ssl.SSLException;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.net.NetworkUtils;
import my.com.dorrevia.ewallet.api.net.ssl.SslErrorMonitor;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

public class BaseWalletCallback<T extends BaseBean> implements Callback {
    private IBaseModel.OnWalletListener<T> listener;

    public BaseWalletCallback(IBaseModel.OnWalletListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response == null) {
            listener.onError("Connection timed out. Please try again!", null);
            return;
        }
        // Logs the body object, not its contents, so the body is still unread when string() is
        // called below.
        LogUtils.info("是否成功" + response.isSuccessful() + "---状态码=" + response.code() + "--信息" + response.body().toString());
        LogUtils.info("提交时间返回" + System.currentTimeMillis());
        if (response.isSuccessful()) {
            try {
                String data = response.body().string();
                LogUtils.info("返回数据 " + data);
                if (!TextUtils.isEmpty(data)) {
                    BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                    String code = baseBean.getCode();
                    // Example: {"code":"000","data":"{\"statusCode\":\"00\"}"} reaches onSuccess,
                    // while {"code":"109","message":"m"} reaches onError("m", raw body).
                    if (TextUtils.equals("000", code)) { //统一处理
                        String data_ = baseBean.getData();
                        LogUtils.info("===o2service统一处理结果" + data_);
                        if (!TextUtils.isEmpty(data_)) {
                            // The raw cast lets the listener take the parsed BaseBean whatever T
                            // is; a JSONException from onSuccess becomes a timeout error.
                            try {
                                ((IBaseModel.OnWalletListener) listener).onSuccess(baseBean);
                            } catch (JSONException e) {
                                listener.onError("Connection timed out. Please try again!", null);
                            }

                        } else {
                            listener.onError("Connection timed out. Please try again!", null);
                        }
                    } else if (TextUtils.equals("109", code)) {
                        //access_token 已经过期
                        LogUtils.info("access_token已经过期=" + baseBean.getMessage());
                        // The "109" and "110" branches pass the same arguments as the generic
                        // branch below and differ only in what they log.
                        listener.onError(baseBean.getMessage(), data);
                    } else if (TextUtils.equals("110", code)) {
                        //open_id 已经过期
                        LogUtils.info("open_id已经过期 open_id has expired" + baseBean.getMessage());
                        listener.onError(baseBean.getMessage(), data);
                    } else {
                        final String message = baseBean.getMessage();
                        LogUtils.info("异常信息" + message);
                        listener.onError(message, data);
                    }
                } else {
                    listener.onError("Connection timed out. Please try again!", null);
                }
            } catch (Exception e) {
                // Catches any exception from reading or mapping the body, or thrown by the
                // listener, and reports it once more as a timeout with null data.
                listener.onError("Connection timed out. Please try again!", null);
            }

        } else {
            if (response.body() != null) response.body().close();
            listener.onError("Connection timed out. Please try again!", null);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.info("失败信息" + e.getMessage());
        listener.onError("Connection timed out. Please try again!", null);
        LogUtils.info("当前是否有网络" + NetworkUtils.isNetworkAvailable(App.getInstance().getApplicationContext())
                + "    SSL handshake timed out 当前是否有超时" + e.getCause());
        // Only SSLException instances are reported, after the listener has been notified.
        if (SSLException.class.isInstance(e)) {
            SslErrorMonitor.reportThrowable(e);
        }
    }

}
