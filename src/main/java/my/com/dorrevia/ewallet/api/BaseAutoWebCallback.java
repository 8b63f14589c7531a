/*
 * Adapts OkHttp's callback to OnWebWalletListener. A successful, non-empty body goes to onSuccess
 * as a string; every other outcome goes to onError with the same fixed message. Those outcomes are
 * a null response, a non-2xx status, an empty body, a JSONException thrown by the listener, and a
 * transport failure. It runs on OkHttp's callback thread, not the UI thread.
 */
package my.com.dorrevia.ewallet.api;

import android.text.TextUtils;

import java.io.IOException;

import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

public class BaseAutoWebCallback implements Callback {

    private IBaseModel.OnWebWalletListener listener;

    public BaseAutoWebCallback(IBaseModel.OnWebWalletListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if(response == null){
            listener.onError("Connection timed out. Please try again!");
            return;
        }
        if(response.isSuccessful()){
            // string() reads the whole body and closes it, so this branch needs no separate close.
            String result = response.body().string();
            LogUtils.info("返回数据 " + result);
            if (!TextUtils.isEmpty(result)){
                try {
                    // A JSONException thrown by the listener's own parsing is turned into an
                    // onError call.
                    listener.onSuccess(result);
                } catch (JSONException e) {
                    listener.onError("Connection timed out. Please try again!");
                }
            }  else {
                listener.onError("Connection timed out. Please try again!");
            }

        } else {
            // Closes the unread body so the connection is released before reporting the error.
            response.body().close();
            listener.onError("Connection timed out. Please try again!");
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.info("BaseAutoWeb失败信息" +e.getMessage());
            listener.onError("Connection timed out. Please try again!");
    }

}
