/*
 * Sends transit-code wallet requests for the ITngWalletHttp integration. Each call runs the method
 * name, params, stored loginId and device id through ApiService.encryptParams. It then builds an
 * input from the package name, that code, a timestamp and the version name, and gets a sign for it
 * from WalletSecurityManager. All of these are combined into one request code, which is enqueued
 * asynchronously to ApiUrl.TRANSIT_HTTP_URL on the client from ApiManager, and BaseTransitCallback
 * receives the outcome for the integration's callback.
 */
package my.com.dorrevia.ewallet.api;

import android.content.Context;

import com.alipay.plus.android.transit.integration.tng.ITngWalletHttp;
import com.alipay.plus.android.transit.integration.tng.ITngWalletHttpCallback;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.lib.common.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngPackageUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.WalletSecurityManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络代理
 *
 */
public class TransitTngHttpProxy implements ITngWalletHttp {

    private Context context;

    private OkHttpClient httpClient;

    public TransitTngHttpProxy(App myApp){
        // Only the application context is kept; it is read on each request for storage, device and
        // package data.
        this.context = myApp.getApplicationContext();
    }

    @Override
    public void sendHttpRequest(String methodName, String params, ITngWalletHttpCallback iTngWalletHttpCallback) {
        LogUtils.info("jdoe---公交码请求 apiName=" + methodName + "bodyString="+params);
        // Fixed version string passed to encryptParams as it stands.
        String ver = "7";

        //encpytparam
        String encrycode = ApiService.encryptParams(methodName, ver, params, TngSecurityStorage.getStringOrDefault(context,"loginId",""),TngDeviceUtils.getDeviceId(context));//loginid
        String softversion = TngPackageUtils.getPackageName2(context);
        // Read once so that the signed input and the final request code carry the same timestamp.
        String timestamp = System.currentTimeMillis()+"";
        String appversion = TngPackageUtils.getVersionName(context);
        String input = ApiService.buildSignInput(softversion,encrycode,timestamp,appversion);
        // 对拼接的字符串签名
        String sign = WalletSecurityManager.signInput(context,input);

        String finalRequestCode =  ApiService.buildRequestCode(softversion,encrycode,timestamp,sign,appversion);

        // Replaced from ApiManager on every call; enqueue returns at once and the callback runs
        // later.
        httpClient = ApiManager.getClient();
        FormBody formBody = new FormBody.Builder()
                .a("code", finalRequestCode)
                .build();
        //2.创建Request
        Request request = new Request.Builder()
                .a(ApiUrl.TRANSIT_HTTP_URL)
                .a(formBody)
               .d();
        //3.发送请求，回调方法写在Callback中
        httpClient.newCall(request).enqueue(new BaseTransitCallback(iTngWalletHttpCallback));
    }
}
