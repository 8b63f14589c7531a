/*
 * Builds and sends the app's HTTP and RPC calls through one shared OkHttpClient. Most entry points
 * wrap a call in a RequestInfo whose request callback does the real send, then hand it to
 * InterceptorChain with EVENT_BEFORE_REQUEST, so interceptors run before anything is posted.
 * sendRequestInternal picks between a signed form post to the gateway (postEncryptedRequest) and
 * the RPC helper (sendRpcRequest), based on a MpaasMigrationManager lookup and a force flag.
 * getClient creates the client lazily, once. It uses a TLS 1.2 compat setup on API 16 to 20, and a
 * trust store built from two asset certificates otherwise; cancelAllRequests acts on that same
 * client.
 */
package my.com.dorrevia.ewallet.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.interceptor.IInterceptorProtocol;
import my.com.dorrevia.ewallet.api.interceptor.InterceptorChain;
import my.com.dorrevia.ewallet.api.interceptor.RequestInfo;
import my.com.dorrevia.ewallet.api.interceptor.TNGNetWorkEvent;
import my.com.dorrevia.ewallet.api.interceptor.TNGNetWorkType;
import my.com.dorrevia.ewallet.api.net.ssl.Tlsv12Compat;
import my.com.dorrevia.ewallet.growthmap.network.AblRequestTag;
import my.com.dorrevia.ewallet.growthmap.network.GrowthMapMonitorSwitch;
import my.com.dorrevia.ewallet.growthmap.network.HttpEventMonitorListener;
import my.com.dorrevia.ewallet.lib.common.utils.TngPackageUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.Base64Utils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.WalletSecurityManager;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Singleton obtained through the InstanceHolder idiom; instances carry no state of their own,
 * since the HTTP client lives in a static field.
 */
public class ApiManager {

    private ApiManager() {}

    public static ApiManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Content type for the raw JSON bodies sent by postNetworkBody.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
    /**
     * Created lazily by getClient and shared by every call; stays null until the first getClient
     * succeeds, which cancelAllRequests relies on.
     */
    private static OkHttpClient sharedClient;

    /**
     * Sends a third-party web call as OP_THIRDPARTY through the interceptor chain. The callback
     * posts with info.activeWebListener rather than the webWalletListener set here, so the result
     * goes to whatever that field holds when the callback runs.
     */
    public void sendWebRequest(Context context, String operationType, final String body, final IBaseModel.OnWebWalletListener listener) {
        LogUtils.info("请求连接" + operationType +"请求参数" + body);
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestBody = body;
        requestInfo.apiName = operationType;
        requestInfo.webWalletListener = listener;
        requestInfo.context = context;
        requestInfo.networkType = TNGNetWorkType.OP_THIRDPARTY;
        requestInfo.request = new IInterceptorProtocol.NetworkRequest() {
            @Override
            public void sendRequest(RequestInfo info) {
                // Guards against an interceptor invoking the callback with no RequestInfo, in
                // which case nothing is sent.
                if (info != null) {
                    postWebForm(info.apiName, info.requestBody, info.activeWebListener);

                }
            }
        };

        // If dispatch throws, the catch posts directly with the caller's listener, skipping the
        // interceptors, so the call is still made.
        try {
            InterceptorChain.getInstance().dispatch(TNGNetWorkEvent.EVENT_BEFORE_REQUEST, requestInfo);
        } catch (Exception e) {
            postWebForm(operationType, body, listener);
        }

    }

    /**
     * Base64-encodes the body and sends it as the single form field ParameterSet to the given URL
     * unchanged; BaseAutoWebCallback delivers the result on OkHttp's callback thread.
     */
    public void postWebForm(String url, final String body, final IBaseModel.OnWebWalletListener listener) {
        String base64Code = Base64Utils.encode(body);
        OkHttpClient client =  getClient();
        FormBody formBody = new FormBody.Builder()
                .add("ParameterSet", base64Code)
                .build();
        client.newCall(new Request.Builder()
                .url(url)
                .post(formBody)
                .build())
                .enqueue(new BaseAutoWebCallback(listener));
    }

    /**
     * Type "0" on the non-forced path, so the gateway or RPC choice is left to the migration
     * lookup.
     */
    public void sendRequest(Context context, final String operationType, final String body, final IBaseModel.OnWalletListener<BaseBean> listener) {
       dispatchRequest(context, "0", operationType, body, listener);
    }


    /**
     * Always sends the request through the mPaaS RPC channel.
     */
    public void sendRequestPreferMpass(Context context, final String operationType, final String body, final IBaseModel.OnWalletListener<BaseBean> listener) {
       // Passing true makes sendRequestInternal take the RPC branch even when the migration lookup
       // returns empty.
       sendRequestInternal(true, context, "0", operationType, body, listener);
    }

    /**
     * Wraps the body with ApiService.buildMpaasJson before handing it to AblRpcHelper; the
     * operation type is passed through unchanged.
     */
    private void sendRpcRequest(Context context, final String operationType, final String body, final IBaseModel.OnWalletListener<BaseBean> listener) {
        String mParam = ApiService.buildMpaasJson(body);

        LogUtils.info("AblRpcHelper请求开始" +  operationType);
        AblRpcHelper.sendRequest(context, operationType, mParam, listener);
    }

    /**
     * Takes no Context, so it uses the App instance, and it logs the current time before
     * dispatching with type "6".
     */
    public void sendRequestWithTimestamp(final String operationType, final String body, final IBaseModel.OnWalletListener<BaseBean> listener) {
        LogUtils.info("提交时间1" +  System.currentTimeMillis());
        dispatchRequest(App.getInstance(), "6", operationType, body, listener);
    }

    public void sendRequestType2(Context context, final String operationType, final String body, final IBaseModel.OnWalletListener<BaseBean> listener) {
        dispatchRequest(context, "2", operationType, body, listener);
    }

    public void sendRequestType1(Context context, final String operationType, final String body, final IBaseModel.OnWalletListener<BaseBean> listener) {
        dispatchRequest(context, "1", operationType, body, listener);
    }

    public void sendRequestType5(Context context, final String operationType, final String body, final IBaseModel.OnWalletListener<BaseBean> listener) {
        dispatchRequest(context, "5", operationType, body, listener);
    }
    
    /**
     * Accepts any type string and a raw listener, so callers can choose a type that has no
     * dedicated method.
     */
    public void sendRequestWithType(Context context, final String type, final String operationType, final String body, final IBaseModel.OnWalletListener listener) {
        dispatchRequest(context, type, operationType, body, listener);
    }

    /**
     * Posts the body as plain JSON with no signing or encoding, to the given URL;
     * BaseNetworkCallback receives the result.
     */
    public void postNetworkBody(String url, String body, final IBaseModel.OnNetworkListener listener) {
        OkHttpClient client =  getClient();
        RequestBody formBody = RequestBody.create(JSON_MEDIA_TYPE, body);
        client.newCall(new Request.Builder()
                .url(url)
                .post(formBody)
                .build())
                .enqueue(new BaseNetworkCallback(listener));
    }

    /**
     * Every sendRequestTypeN and sendRequestWithType funnels here with forMpaas false, so only the
     * migration lookup can move them onto the RPC path.
     */
    private void dispatchRequest(Context context, String type, String operationType, String body, IBaseModel.OnWalletListener listener) {
        sendRequestInternal(false, context, type, operationType, body, listener);
    }

    private void sendRequestInternal(boolean forMpaas, Context context, String type, String operationType, String body, IBaseModel.OnWalletListener listener) {

        // The lookup is keyed by the stored mobile number and the operation type. A non-empty
        // result only selects the RPC branch and is logged; the name sent is still operationType.
        String result = MpaasMigrationManager.getMigratedOperation(TngSecurityStorage.getString(context, "mobileNumber"), operationType);
        LogUtils.info("SensitveInformationInterceptor " + result);


        // build NetworkRequestInfo

        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestBody = body;
        requestInfo.context = context;
        // walletListener and activeListener start as the same object, but both send callbacks read
        // activeListener, so an interceptor can swap the receiver by changing that field.
        requestInfo.walletListener = listener;
        requestInfo.activeListener = listener;
        requestInfo.requestType = type;
        requestInfo.apiName = operationType;

        // TNG encrypted channel only when the operation is not migrated and mPaaS is not forced
        if (TextUtils.isEmpty(result) && !forMpaas) {
            // Example: lookup returns "" and forMpaas is false, so OP_CONVENTIONAL is used and
            // postEncryptedRequest sends the call; any non-empty lookup or forMpaas true lands in
            // the else branch.
            requestInfo.networkType = TNGNetWorkType.OP_CONVENTIONAL;
            requestInfo.request = new IInterceptorProtocol.NetworkRequest() {
                @Override
                public void sendRequest(RequestInfo info) {
                    if (info != null) {
                        LogUtils.info("SensitveInformationInterceptor " + info.apiName);
                        postEncryptedRequest(info.context, info.requestBody, info.activeListener, info.apiName);
                    }
                }
            };
        } else {
            requestInfo.networkType = TNGNetWorkType.MPASS_CONVENTIONAL;
            requestInfo.request = new IInterceptorProtocol.NetworkRequest() {
                @Override
                public void sendRequest(RequestInfo info) {
                    if (info != null) {
                        LogUtils.info("SensitveInformationInterceptor " + info.apiName);
                        sendRpcRequest(info.context, info.apiName, info.requestBody, info.activeListener);
                    }
                }
            };
        }



        // Unlike sendWebRequest, an exception from dispatch is caught here without a fallback send
        // and without calling the listener.
        try {
            InterceptorChain.getInstance().dispatch(TNGNetWorkEvent.EVENT_BEFORE_REQUEST, requestInfo);
        } catch (Exception e) {

        }

    }

    // 网络请求
    public void postEncryptedRequest(Context context, String body, IBaseModel.OnWalletListener listener, String netInterface) {
            // 1. 参数获取
            // 渠道号
            String channel = TngPackageUtils.getPackageName2(context);
            // 时间戳
            String timestamp = System.currentTimeMillis() + "";
            // 版本号
            String version = TngPackageUtils.getVersionName(context);

            //Sign_JSON
            String signJSON = ApiService.buildSignJson(channel, body, timestamp, version);
            //signMd5
            String signMd5 = WalletSecurityManager.signInput(context, signJSON);

            // The sign JSON and this outer JSON use the same channel, body, timestamp and version
            // values, so the signature from signInput covers exactly the fields sent alongside it.
            String result = ApiService.buildFirstLayerJson(channel, body, timestamp, signMd5, version);
            // mock request
            String url = MockInterfaceManager.getMockPath(netInterface);
            LogUtils.info("當前訪問的url=" +url);
            // A non-empty mock path from MockInterfaceManager redirects the call to a fixed mock
            // host with that path appended; otherwise it goes to ApiUrl.GATEWAY_URL.
            if (!TextUtils.isEmpty(url)) {
                url = "http://mock-api.example/data/wallet/" + url;
            } else {
                url = ApiUrl.GATEWAY_URL;
            }
            // 報文請求
            OkHttpClient client =  getClient();
            // The whole signed outer JSON travels as the one form field "code".
            FormBody requestBody = new FormBody.Builder()
                    .add("code", result)
                    .build();
            Request.Builder builder = new Request.Builder();
            builder.url(url)
                    .post(requestBody);
            // The AblRequestTag is built from the unsigned request body and attached only while
            // the ABLNetwork monitor switch is on.
            if (GrowthMapMonitorSwitch.getInstance().isMonitorEnabled("ABLNetwork")) {
                builder.tag(AblRequestTag.class, AblRequestTag.fromRequestJson(body));
            }
            client.newCall(builder.build())
                    .enqueue(new BaseWalletCallback(listener));
    }

    /**
     * Double-checked creation: the outer check skips locking once the client exists, and the inner
     * check keeps two threads that both saw null from building two clients. The SDK range is 16
     * inclusive to 21 exclusive, so SDK 19 gets createTlsv12Client and SDK 21 or higher gets
     * createSslClient.
     */
    public static OkHttpClient getClient() {
        if (sharedClient == null) {
            synchronized (ApiManager.class) {
                if (sharedClient == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        sharedClient = createTlsv12Client();
                    } else {
                        sharedClient = createSslClient();
                    }
                }
            }
        }
        return sharedClient;
    }

    /**
     * Cancels queued and running calls on the shared client, which stays usable afterwards; does
     * nothing if no client has been built yet.
     */
    public static void cancelAllRequests() {
        if (sharedClient != null) {
            sharedClient.dispatcher().cancelAll();
        }
    }

    /**
     * Builds the client used from API 21 on: it adds the appVersion header, trusts only the asset
     * certificates, uses the platform hostname check and the monitoring event listener, and sets
     * 60-second timeouts.
     */
    private static OkHttpClient createSslClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // header() replaces any existing appVersion value, so every request leaves with
            // appVersion set to 1.0.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    Request.Builder requestBuilder = original.newBuilder()
                            .header("appVersion", "1.0");
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });

            SSLContext sslContext = SSLContext.getInstance("SSL");

            // Both files are read from the app's assets; each is stored under its array index as
            // alias, "0" and "1".
            String[] certificates = {"server.cer", "serverout.cer"};

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initialises an empty keystore, which is required before
            // setCertificateEntry can be called.
            keyStore.load(null);

            for (int i = 0; i < certificates.length; i++) {
                InputStream certStream = App.getInstance().getAssets().open(certificates[i]);
                // The finally block closes each asset stream even when certificate parsing throws.
                try {
                    Certificate cert = cf.generateCertificate(certStream);
                    keyStore.setCertificateEntry(Integer.toString(i), cert);
                } finally {
                    certStream.close();
                }
            }

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // A trust manager factory initialised from this keystore trusts only the certificates
            // loaded above.
            tmf.init(keyStore);

            final TrustManager[] trustManagers = tmf.getTrustManagers();

            // OkHttp's sslSocketFactory overload needs a single X509TrustManager, so any other
            // shape aborts the build here.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }

            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            // Delegates to the platform's default HttpsURLConnection hostname verifier.
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
                }
            });
            builder.eventListenerFactory(HttpEventMonitorListener.FACTORY);
            // The built client is cloned with newBuilder, which keeps the interceptor, TLS and
            // listener settings, and the clone gets the 60-second connect, write and read
            // timeouts.
            OkHttpClient client1 = builder.build();
            OkHttpClient.Builder builder1 = client1.newBuilder();
            builder1.connectTimeout(60, TimeUnit.SECONDS);
            builder1.writeTimeout(60, TimeUnit.SECONDS);
            builder1.readTimeout(60, TimeUnit.SECONDS);
            OkHttpClient client = builder1.build();
            return client;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

	/**
	 * Same header interceptor, event listener and 60-second timeouts as createSslClient, but the
	 * TLS setup is delegated to Tlsv12Compat using the application context.
	 */
	private static OkHttpClient createTlsv12Client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            Request.Builder requestBuilder = original.newBuilder()
                                    .header("appVersion", "1.0");
                            Request request = requestBuilder.build();
                            return chain.proceed(request);
                        }
                    });
        Tlsv12Compat.applyTls12WithCertificates(App.getInstance(), builder);

        // 监听网络请求
        builder.eventListenerFactory(HttpEventMonitorListener.FACTORY);

        // Clone and configure timeout
        OkHttpClient okClient = builder.build();
        OkHttpClient.Builder clientBuilder = okClient.newBuilder();

        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);

        OkHttpClient client = clientBuilder.build();
        return client;
	}
    /**
     * The JVM creates INSTANCE on the first getInstance call, and class initialisation is
     * thread-safe, so no locking is needed here.
     */
    private static class InstanceHolder {
        private static ApiManager INSTANCE = new ApiManager();
    }
}
