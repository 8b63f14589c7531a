package my.com.dorrevia.ewallet.ui.newreload;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.http.SslError;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.api.SessionManager;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.title.TitleBarHelper;
import my.com.dorrevia.ewallet.contract.ReloadCancelView;
import my.com.dorrevia.ewallet.contract.ReloadResultView;
import my.com.dorrevia.ewallet.lib.common.device.ConnectionChecker;
import my.com.dorrevia.ewallet.lib.common.device.DeviceInfo;
import my.com.dorrevia.common.ActivityStackManager;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.presenter.ReloadCancelPresenter;
import my.com.dorrevia.ewallet.presenter.ReloadResultPresenter;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.newreload.tracker.ReloadTracker;
import my.com.dorrevia.ewallet.ui.tpa.TpaPaymentDefaultedActivity;
import my.com.dorrevia.ewallet.ui.web.SgHomeView;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.SignUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ReloadCancelView so ReloadCancelPresenter can report the outcome of the
 * reset-transaction request sent from resetTransaction; those callbacks only log.
 */
public class PayWebviewActivity extends BaseActivity implements ReloadCancelView, ReloadResultView {
    private static final String TAG = PayWebviewActivity.class.getSimpleName();

    private WebView webView;

    private View webviewLayout;

    private View titleContentView;

    private View backButton;

    private View forwardButton;

    private ProgressBar progressBar;

    private View refreshButton;

    /**
     * WebChromeClient reports progress on a 0 to 100 scale, so reaching this value means the page
     * finished and the progress bar is hidden.
     */
    private static final int PROGRESS_COMPLETE = 100;

    /**
     * Self-reference assigned in initViews and read by the Handler, the WebViewClient and the
     * presenter callbacks; it is null before initViews runs, which the null checks in those
     * callbacks guard against.
     */
    private PayWebviewActivity activity;

    private LinearLayout errorLayout;

    /**
     * Handler message that unconditionally shows the error layout; it is posted after a background
     * failure or a navigation attempted offline, and it is dropped when Wi-Fi reports a disconnect
     * and in onStop.
     */
    private static final int MSG_LOAD_ERROR = 1002;

    private View titleBackView;

    private NetworkConnectChangedReceiver networkReceiver;

    /**
     * Handler message posted for every broadcast the receiver gets; it shows the error layout only
     * when no active network is connected or connecting.
     */
    private static final int MSG_NETWORK_CHECK = 10010;

    /**
     * Signed request code built by prepareRequestParams and sent as the form field "code"; while
     * it is empty, requestPaymentPage returns without making a network call.
     */
    private String requestUrl;

    /**
     * Last URL passed to shouldOverrideUrlLoading; onPause matches it against the result links to
     * choose which page-end event to log.
     */
    private String currentUrl;

    private View titleBar;

    /**
     * Values of the "typenumber" intent extra; toPaymentType maps them to payment-type names, and
     * prepareRequestParams uses them to choose which parameter builder runs.
     */
    private String TYPE_NEW_CARD = "1";
    private String TYPE_FAVORITE_CARD = "2";
    private String TYPE_FPX = "3";

    /**
     * Empty until prepareRequestParams maps the type number; it is passed to every analytics call
     * and to the ReloadTracker constructor.
     */
    private String paymentMethod = "";

    private String bankName;

    /**
     * Result links that the payment page navigates to; shouldOverrideUrlLoading and onPause test
     * them with contains, so any URL that includes one of these strings counts as that result.
     */
    private String reloadFailureUrl = "wallet://BackToReload&failur";
    private String homeFailureUrl = "wallet://BackToHome&failure";
    private String homeSuccessUrl = "wallet://BackToHome&successful";

    private String autoReloadSuccessUrl = "wallet://BackToAutoReloadSetting&successful";

    /**
     * Created only in prepareRequestParams once a type number is present, so it can still be null;
     * every call on it sits inside a try that catches Throwable, which keeps a null tracker or a
     * tracker failure from breaking the payment flow.
     */
    private ReloadTracker reloadTracker;

    //重置交易相关信息
    private String sessionId;

    /**
     * Together with sessionId and transactionId, re-read from TngSecurityStorage each time a
     * request is built, so the values reflect what is stored at that moment rather than what was
     * stored when the screen opened.
     */
    private String loginId;

    private String transactionId;
    //重置交易信息
    ReloadCancelPresenter presenter;
    //新增充值结果
    ReloadResultPresenter walletPresenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setup(this);
    }

    /**
     * Fresh trace ids are generated on every resume, so each return to the foreground is traced
     * separately. The receiver is created once and reused, and it must be registered here on each
     * resume because onPause unregisters it. Only CONNECTIVITY_CHANGE is in the filter, so neither
     * Wi-Fi action branch in the receiver matches, and each broadcast reduces to a
     * MSG_NETWORK_CHECK.
     */
    @Override
    protected void onResume() {
        Analytics.scene = "AUTORELOAD_RELOAD_IPAYSUCCESS";
        Analytics.traceId = UUID.randomUUID().toString();
        ReloadTrace.traceId = UUID.randomUUID().toString();
        if (networkReceiver == null) {
            networkReceiver = new NetworkConnectChangedReceiver(handler);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
        super.onResume();
    }

    /**
     * Unregisters the receiver registered in onResume, keeping the two calls paired. Both failure
     * links log the failure page's end and the home success link logs the success page's end. The
     * auto-reload link and ordinary URLs log nothing.
     */
    @Override
    protected void onPause() {
        unregisterReceiver(networkReceiver);
        if (!TextUtils.isEmpty(currentUrl)) {
            if (currentUrl.contains(homeFailureUrl)) {
                Analytics.logPage(this, "a896.b7982", "pageEnd",
                        Analytics.buildParams(Analytics.source, bankName, bankName, paymentMethod));
            }else if (currentUrl.contains(homeSuccessUrl)) {
                Analytics.logPage(this, "a896.b7981", "pageEnd",
                        Analytics.buildParams(Analytics.source, bankName, bankName, paymentMethod));
            }else if (currentUrl.contains(reloadFailureUrl)) {
                Analytics.logPage(this, "a896.b7982", "pageEnd",
                        Analytics.buildParams(Analytics.source, bankName, bankName, paymentMethod));
            }
        }
        super.onPause();
    }

    /**
     * The tracker may already have been finished by a result link or a back action, or may never
     * have been created; the catch absorbs either case so clearPage still runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            reloadTracker.finish();
        } catch (Throwable e) {
            // ignore
        }
        Analytics.clearPage(this);
    }

    /**
     * configureWebView needs the views found above because it disables the navigation buttons and
     * attaches the WebView clients; it also sends the first payment-page request, which completes
     * asynchronously.
     */
    @Override
    protected void initViews() {
        activity = this;
        webView = findView(R.id.webview);
        titleBar = findView(R.id.ll_title_bar);
        titleBar.setBackgroundResource(R.drawable.bg);
        progressBar = findView(R.id.progress_bar);
        titleContentView = findView(R.id.titleContent);
        refreshButton = findView(R.id.btn_refresh);
        webviewLayout = findView(R.id.ll_webview);
        backButton = findView(R.id.left);
        forwardButton = findView(R.id.right);
        errorLayout = findView(R.id.ll_error);
        titleBackView = findView(R.id.titleBack);
        configureWebView();
        presenter = new ReloadCancelPresenter(this);
        walletPresenter = new ReloadResultPresenter(this);
        titleBackView.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
    }

    /**
     * Returns early once the activity is gone or finishing, because the reset request can complete
     * after the screen has closed.
     */
    @Override
    public void onReloadCancelSuccess(String data) throws Exception {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LogUtils.d("onWalletReloadCancelSuccess");
    }

    @Override
    public void onReloadCancelError(String data) throws Exception {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LogUtils.d("onWalletReloadCancelError");
    }

    /**
     * Static, so it keeps no reference to the activity; it talks to the screen only through the
     * Handler it was given.
     */
    public static class NetworkConnectChangedReceiver extends BroadcastReceiver {

        private Handler handler;

        public NetworkConnectChangedReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                Log.e(TAG, "wifiState-" + wifiState);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        Log.e(TAG, "wifiState------WIFI_STATE_DISABLED");
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        Log.e(TAG, "wifiState-----WIFI_STATE_DISABLING");
                        break;
                }
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    State state = ((NetworkInfo) parcelableExtra).getState();
                    boolean isConnected = state == State.CONNECTED;// 判断网络是否已经连接
                    Log.e(TAG, "isConnected" + isConnected);
                    // A Wi-Fi disconnect cancels any queued load-error message; the network check
                    // posted below then decides from the active network whether the error layout
                    // appears.
                    if (!isConnected) {
                        handler.removeMessages(MSG_LOAD_ERROR);
                    }
                }
            }
            // Runs for every broadcast, whatever its action, so each connectivity change triggers
            // one active-network check.
            handler.sendEmptyMessage(MSG_NETWORK_CHECK);
        }
    }

    /**
     * Created during field initialisation, so it uses the looper of the thread that builds the
     * activity, and the view changes below run there. Neither message hides the error layout
     * again; only the refresh button restores the WebView.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_LOAD_ERROR:
                    //show error page
                    webviewLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
                case MSG_NETWORK_CHECK:
                    // Skips the check once the activity is finishing, so no system service lookup
                    // or view change happens on a closing screen.
                    if (isFinishing()) {
                        return;
                    }
                    ConnectivityManager cm = (ConnectivityManager)
                            activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeInfo = cm.getActiveNetworkInfo();
                    boolean isNetErrorOrNoConnect = activeInfo == null
                            || !activeInfo.isConnectedOrConnecting();
                    if (isNetErrorOrNoConnect) {
                        webviewLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The back and forward buttons stay disabled until a page first reaches full progress.
     * LOAD_NO_CACHE makes each load fetch from the network. SgHomeView.applySettings runs after
     * the local settings, so it gets the final say on any setting it changes. The clients are
     * attached before requestPaymentPage, so the first HTML load is already observed. The empty
     * verifyId marks the first attempt, which carries no verification id.
     */
    protected void configureWebView() {
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        SgHomeView.applySettings(settings);
        setupWebClients();
        requestPaymentPage("");
    }

    /**
     * Maps a type number to a payment-type name; for example "2" gives "FAVORITE_CARD", while null
     * or an unknown code gives an empty string.
     */
    public String toPaymentType(String type) {
        String paymentType = "";
        if (TextUtils.equals(type, TYPE_NEW_CARD)) {
            paymentType = "NEW_CARD";
        }else if (TextUtils.equals(type, TYPE_FAVORITE_CARD)) {
            paymentType = "FAVORITE_CARD";
        }else if (TextUtils.equals(type, TYPE_FPX)) {
            paymentType = "FPX";
        }
        return paymentType;
    }

    /**
     * OkHttp calls both callbacks on a background thread, so every view change is posted with
     * runOnUiThread. A response that is not successful shows nothing and is only closed.
     */
    private void requestPaymentPage(final String verifyId){
        prepareRequestParams(verifyId);
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        final OkHttpClient client = SessionManager.getHttpClient();
        final FormBody formBody = new FormBody.Builder()
                .add("code", requestUrl)
                .build();
        client.newCall(new Request.Builder().url(ApiEndpoints.RELOAD_WEB_URL).post(formBody).build())
                .enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException ex) {
                LogUtils.d("WalletReloadwebRequest Failure:");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webviewLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // The body is read here on the background thread; only the resulting
                        // string is handed to the UI thread.
                        final String responseBody = response.body().string();
                        LogUtils.d("WalletReloadwebRequest success:" + responseBody);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty body leaves the screen as it is, without an error
                                // layout or a load.
                                if (TextUtils.isEmpty(responseBody)) {
                                    return;
                                } else {
                                    // A body that parses as a JSON object is a risk decision, and
                                    // anything else is treated as the HTML of the payment page.
                                    if (isJsonValid(responseBody)) {
                                        try {
                                            final JSONObject jsonObject = new JSONObject(responseBody);
                                            // "data" is read as a string and parsed again; when it
                                            // is missing, optString yields an empty string, new
                                            // JSONObject throws, and the catch only logs it.
                                            final String data = jsonObject.optString("data");
                                            final JSONObject object = new JSONObject(data);
                                            final String riskStatus = object.optString("riskStatus");
                                            // "RC" starts identity verification with the returned
                                            // securityId, and "RJ" opens the reject screen; any
                                            // other status shows nothing further.
                                            if (TextUtils.equals(riskStatus, "RC")) {
                                                final String securityId = object.optString("securityId");
                                                if (!isFinishing()) {
                                                    startRiskVerify(securityId);
                                                }
                                            } else if (TextUtils.equals(riskStatus, "RJ")) {
                                                navigateToRejectPage();
                                            }

                                        } catch (JSONException e) {
                                            LogUtils.e(e);
                                        }
                                    } else {
                                        if (webView != null) {
                                            try {
                                                // The tracker is started just before the HTML loads,
                                                // so the page events it receives next belong to this
                                                // load.
                                                reloadTracker.start();
                                            } catch (Throwable e) {
                                                // Ignore
                                            }
                                            // Using the reload endpoint as the base URL makes
                                            // relative links in the returned HTML resolve against
                                            // it.
                                            webView.loadDataWithBaseURL(ApiEndpoints.RELOAD_WEB_URL, responseBody,
                                                    "text/html", "utf-8", null);
                                        }
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // A failure while reading the response is posted to the Handler as a load
                    // error, which shows the error layout; finally closes the response on every
                    // path.
                    LogUtils.e(e);
                    handler.sendEmptyMessage(MSG_LOAD_ERROR);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Only a JSON object passes; a JSON array or plain text fails here and is treated as HTML by
     * the caller.
     */
    private boolean isJsonValid(String responseBody) {
        try {
            new JSONObject(responseBody);
            return true;
        } catch (JSONException ex) {
            return false;
        }
    }

    /**
     * Starts identity verification of type "1" for the given id; result code 1000 sends the
     * payment request again, with this id passed into prepareRequestParams, and any other result
     * leaves the screen unchanged.
     */
    private void startRiskVerify(final String verifyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verifyId", verifyId);
        params.put("verifyType", String.valueOf(1));
        VIEngine.startVerify(PayWebviewActivity.this, params, new VIEngine.VIListener() {
            @Override
            public void onVerifyResult(VIResult viResult) {
                if (viResult.getResult() == 1000) {
                    requestPaymentPage(verifyId);
                }
            }

            @Override
            public void onVerifyAction(VIAction viAction) {

            }
        });
    }

    /**
     * Opens the reject screen with the reason "SECURITY_RISK_REJECT" without finishing this
     * activity.
     */
    private void navigateToRejectPage() {
        TpaPaymentDefaultedActivity.start(PayWebviewActivity.this, "SECURITY_RISK_REJECT");
    }

    /**
     * Every early return leaves requestUrl unchanged, so on the first call no request is sent. For
     * example, type "2" with no tokenId creates the tracker and then returns. Each call that
     * reaches the tracker line replaces the previous tracker, so a retry after verification gets a
     * new one.
     */
    private void prepareRequestParams(final String verifyId) {
        if (getIntent() == null) {
            return;
        }
        final String typeNumber = getIntent().getStringExtra("typenumber");
        final String bodyParams = getIntent().getStringExtra("data");
        final String tokenId = getIntent().getStringExtra("tokenId");
        final String payMode = getIntent().getStringExtra("paymentId");
        bankName = getIntent().getStringExtra("bankName");
        if (TextUtils.isEmpty(typeNumber)) {
            return;
        }
        paymentMethod = toPaymentType(typeNumber);
        reloadTracker = new ReloadTracker(paymentMethod, bankName);
        if (typeNumber.equals(TYPE_FAVORITE_CARD)
                && TextUtils.isEmpty(tokenId)) {
            return;
        }

        // The "paymentId" extra defaults to "2"; the new-card branch below always passes "2" and
        // ignores it.
        String paymentMode = TextUtils.isEmpty(payMode) ? "2" : payMode;
        String openId = null;
        String token = null;
        String tmpMcp = null;
        JSONObject object = null;
        String encryptParams = null;
        try {
            object = new JSONObject(bodyParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // All three values come from one try, so a missing key stops the reads at that point;
            // for example, without "transactionId", openId and tmpMcp also stay null. openId and
            // tmpMcp come from the first merchantMids entry only.
            token = object.getString("transactionId");
            openId = object.getJSONObject("extendInfo").getJSONObject("iPayResponse")
                    .getJSONArray("merchantMids").getJSONObject(0).getString("merchantCode");
            tmpMcp = object.getJSONObject("extendInfo").getJSONObject("iPayResponse")
                    .getJSONArray("merchantMids").getJSONObject(0).getString("remark");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // tmpPayMode holds the encoded environment info of the application context and is passed
        // to every parameter builder.
        String tmpPayMode = ApiParams.encodeEnvironmentInfo(EnvironmentInfoHost.getEnvironmentInfo(
                App.getInstance().getApplicationContext()));
        // A type number outside the three known codes matches no branch and leaves encryptParams
        // null.
        if (TextUtils.equals(typeNumber, TYPE_NEW_CARD)) {
            encryptParams = ApiParams.buildCardPayParams(openId, "2", token,
                    tmpMcp, "", verifyId, tmpPayMode);
        } else if (TextUtils.equals(typeNumber, TYPE_FAVORITE_CARD)) {
            encryptParams = ApiParams.buildCardPayParams(openId, paymentMode, token,
                    tmpMcp, tokenId, verifyId, tmpPayMode);
        } else if (TextUtils.equals(typeNumber, TYPE_FPX)) {
            encryptParams = ApiParams.buildFpxPayParams(openId, paymentMode, token,
                    tmpMcp, verifyId, tmpPayMode);
        }

        // The request data is built first because the signature covers it: the content to sign
        // joins the client id, data, millisecond timestamp and salt, and the request code packs
        // the same values together with the signature.
        final String clientId = DeviceInfo.getClientId(this);
        final String ts = System.currentTimeMillis() + "";
        final String salt = DeviceInfo.getSalt(this);
        // Falls back to an empty login id when none is stored.
        final String loginID = TngSecurityStorage.getString(this, "loginId", "");
        final String url = ApiEndpoints.BASE_URL + ApiEndpoints.RELOAD_PAY_PATH;
        final String dataStr = ApiParams.buildRequestData(url,
                "0", encryptParams, loginID, ConnectionChecker.getNetworkType(this));
        final String signStr = ApiParams.buildSignContent(clientId, dataStr, ts, salt);
        final String signValue = SignUtils.sign(this, signStr);
        requestUrl = ApiParams.buildRequestCode(clientId, dataStr, ts,
                signValue, salt);
    }

    private void setupWebClients() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                // At full progress the bar is hidden and the back and forward buttons are
                // re-enabled to match the WebView's history; below that the bar is shown with the
                // current value.
                if (newProgress == PROGRESS_COMPLETE) {
                    LogUtils.d("progressBar Visibility" + progressBar.getVisibility());
                    LogUtils.d("progressBar newProgress" + newProgress);
                    // 加载完成
                    progressBar.setVisibility(View.GONE);
                    backButton.setEnabled(webView.canGoBack());
                    forwardButton.setEnabled(webView.canGoForward());
                } else {
                    LogUtils.d("progressBar Visibility" + progressBar.getVisibility());
                    LogUtils.d("progressBar newProgress" + newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                    Log.i(TAG, "newProgress:" + newProgress);
                }
            }

        });

        webView.setWebViewClient(new WebViewClient() {

            // Every navigation passes through here: result links end the flow, and other URLs are
            // loaded in the same WebView.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                LogUtils.d("====积分商城个人信息跳转链接=" + url);
                // Recorded before any checks, so onPause sees even a URL that fails the network
                // check.
                currentUrl = url;
                //如果当前网络不可用
                ConnectivityManager cm = (ConnectivityManager) activity
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                // With no usable network the error page is queued and the default handling runs,
                // except for the result links, which are still handled below.
                boolean isResultUrl = !TextUtils.isEmpty(url) && (url.contains(reloadFailureUrl) || url.contains(homeFailureUrl)
                        || url.contains(homeSuccessUrl) || url.contains(autoReloadSuccessUrl));
                if (!isResultUrl && (info == null || !info.isConnectedOrConnecting())) {
                    handler.sendEmptyMessage(MSG_LOAD_ERROR);
                    // The super implementation lets the WebView attempt the load itself, while the
                    // queued load error swaps in the error layout.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                if (!TextUtils.isEmpty(url)) {
                    // The checks run in order and the first match wins. Reload failure finishes
                    // the tracker, logs the failure exposures, sets the failure page id and
                    // finishes both this screen and BankCardManagerActivity.
                    if (url.contains(reloadFailureUrl)) {
                        try {
                            reloadTracker.finish();
                        } catch (Throwable e) {
                            // Ignore
                        }
                        Analytics.logExposure(PayWebviewActivity.this,
                                "a896.b7982.c19184", "exposure",
                                Analytics.buildParams(Analytics.source, bankName, bankName, paymentMethod));
                        Analytics.logExposure(PayWebviewActivity.this,
                                "a896.b7982.c19184.d34798", "exposure",
                                Analytics.buildParams(Analytics.source, bankName, bankName, paymentMethod));
                        Analytics.setPageSpm((Object) PayWebviewActivity.this, "a896.b7982");
                        // Both screens are closed through the stack manager, which returns the
                        // user to whatever activity lies below them.
                        ActivityStackManager.getInstance().finishActivity(PayWebviewActivity.class);
                        ActivityStackManager.getInstance().finishActivity(BankCardManagerActivity.class);
                        return true;
                    }else if (url.contains(homeFailureUrl)) {
                        try {
                            reloadTracker.finish();
                        } catch (Throwable e) {
                            // Ignore
                        }
                        Analytics.logExposure(PayWebviewActivity.this,
                                "a896.b7982.c19184", "exposure",
                                Analytics.buildParams(Analytics.source, bankName, bankName, paymentMethod));
                        Analytics.logExposure(PayWebviewActivity.this,
                                "a896.b7982.c19184.d34798", "exposure",
                                Analytics.buildParams(Analytics.source, bankName, bankName, paymentMethod));
                        Analytics.setPageSpm((Object) PayWebviewActivity.this, "a896.b7982");
                        // NEW_TASK with CLEAR_TASK starts home in a fresh task and removes the
                        // existing activities, this one included.
                        Intent intent = new Intent(PayWebviewActivity.this, HomeListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        return true;
                    }else if (url.contains(homeSuccessUrl)) {
                        try {
                            reloadTracker.finish();
                        } catch (Throwable e) {
                            // Ignore
                        }
                        Analytics.logExposure(PayWebviewActivity.this,
                                "a896.b7981.c19183", "exposure",
                                Analytics.buildParams(Analytics.source, bankName, bankName, paymentMethod));
                        Analytics.setPageSpm((Object) PayWebviewActivity.this, "a896.b7981");
                        Intent intent = new Intent(PayWebviewActivity.this, HomeListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        return true;
                    }else if (url.contains(autoReloadSuccessUrl)) {
                        // Unlike the other results, this branch leaves the tracker running and
                        // logs scene-based events before opening auto-reload settings and
                        // finishing this screen.
                        Analytics.logExposure(PayWebviewActivity.this,
                                "a896.b7981.c21364", "exposure",
                                Analytics.buildSceneParams(Analytics.scene));
                        Analytics.logClick(PayWebviewActivity.this,
                                "a896.b7981.c21364.d39078",
                                "clicked", Analytics.buildSceneParams(Analytics.scene));
                        AutoReloadActivity.start(PayWebviewActivity.this);
                        ActivityStackManager.getInstance().finishActivity(PayWebviewActivity.class);
                        return true;
                    }
                }
                // A handled callback URL returns above; any other URL is loaded here and true is
                // returned, so the WebView never takes the navigation itself.
                webView.loadUrl(url);
                return true;
            }

            // 处理https请求
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
                    final SslError error) {
                // Exceptions from the handler are printed, so a failure while building the dialog
                // does not reach the WebView callback.
                try {
                    handleSslError(handler, error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Forwards each page start to the tracker; onPageFinished below does the same for the
            // matching finish.
            @Override
            public void onPageStarted(final WebView webView, final String url,
                    final Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                try {
                    reloadTracker.onPageStarted(url);
                } catch (Throwable e) {
                    // Ignore
                }
            }

            @Override
            public void onPageFinished(final WebView webView, final String url) {
                super.onPageFinished(webView, url);
                try {
                    reloadTracker.onPageFinished(url);
                } catch (Throwable e) {
                    // Ignore
                }
                LogUtils.d("本地加载完成");
            }

            // Only the super implementation runs, so HTTP error responses neither show the error
            // layout nor reach the tracker.
            @Override
            public void onReceivedHttpError(final WebView webView,
                                            final WebResourceRequest webResourceRequest,
                                            final WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, errorResponse);
            }
        });
    }

    /**
     * Cancels the load before any check, so the page never proceeds, even when the activity is
     * gone and no dialog is shown.
     */
    private void handleSslError(final SslErrorHandler handler, final SslError error) throws Exception {
        handler.cancel();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        String message = "SSL Certificate Error";
        int resId = R.string.auto_card_dialog_ssl_ok;
        // Picks a message from the primary error; the title and button texts do not depend on it.
        switch (error.getPrimaryError()) {
        case SslError.SSL_UNTRUSTED:
            message = "The certificate authority is not trusted.";
            break;
        case SslError.SSL_EXPIRED:
            message = "The certificate has expired.";
            break;
        case SslError.SSL_IDMISMATCH:
            message = "The certificate Hostname mismatch.";
            break;

        case SslError.SSL_NOTYETVALID:
            message = "The certificate is not yet valid.";
            break;
        default:
            // Every other primary error, such as an invalid date or a generic invalid certificate,
            // gets this generic message.
            message = "Certificate error.";

        }
        // Both buttons finish the activity, so dismissing the dialog in either way ends the
        // payment screen.
        showDialog("SSL Certificate Error", message, resId, R.string.auto_card_dialog_ssl_cancel,
                new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(final CommonDialog dialog, final DialogAction action) {
                        finish();
                    }

                }, new CommonDialog.DialogButtonListener() {

                    @Override
                    public void onClick(final CommonDialog dialog, final DialogAction action) {
                        finish();
                    }
                }, true);
    }

    /**
     * The back key never steps back through WebView history; it always ends the payment the same
     * way as the title-bar back button. Other keys return false here without calling super.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                reloadTracker.onKeyBack(webView.getUrl());
            } catch (Throwable e) {
                // Ignore
            }
            // The reset request is asynchronous; the screen is finished right away, and its
            // outcome only reaches the logging callbacks.
            resetTransaction();
            // Stored right after the reset request is sent, not after it completes.
            TngSecurityStorage.putBoolean(this, "Reload_Resettransaction", false);
            ActivityStackManager.getInstance().finishActivity(PayWebviewActivity.class);
            return true;
        }
        return false;
    }

    /**
     * Handles the title-bar back and the refresh, back and forward buttons registered in
     * initViews.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.btn_refresh:
            // Restores the WebView layout hidden by the error path and reloads the WebView's
            // current page; it does not repeat the payment-page POST.
            webviewLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            webView.reload();
            break;
        case R.id.left:
            //上一页
            if (webView.canGoBack()) {
                webView.goBack();
            }
            // Re-reads the history right after navigating so the button state follows the WebView;
            // the progress callback refreshes it again when the page finishes.
            backButton.setEnabled(webView.canGoBack());
            break;
        case R.id.right:
            //下一页
            if (webView.canGoForward()) {
                webView.goForward();
            }
            forwardButton.setEnabled(webView.canGoForward());
            break;
        // Same exit path as the back key: notify the tracker, send the reset request, store the
        // flag and finish.
        case R.id.titleBack:
            try {
                reloadTracker.onTitleBack(webView.getUrl());
            } catch (Throwable e) {
                // Ignore
            }
            resetTransaction();
            TngSecurityStorage.putBoolean(this, "Reload_Resettransaction", false);
            ActivityStackManager.getInstance().finishActivity(PayWebviewActivity.class);
            break;
        default:
            break;
        }
    }

    /**
     * Turns JavaScript back on after onStop switched it off, so scripts run only while the screen
     * is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
        }
        // Drops queued error and network messages so no layout change runs while the screen is
        // stopped.
        if (handler != null) {
            handler.removeMessages(MSG_LOAD_ERROR);
            handler.removeMessages(MSG_NETWORK_CHECK);
        }
    }

    @NonNull
    @Override
    protected BaseActivityPresenter createTitleBarHelper() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card_webview;
    }

    /**
     * Reads the session, login and transaction ids from secure storage at call time, sends them
     * through the cancel presenter to the reset-transaction endpoint and finishes the tracker; the
     * reset request's outcome comes back through onReloadCancelSuccess or onReloadCancelError.
     */
    private void resetTransaction() {
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        transactionId = TngSecurityStorage.getString(this, "transactionId");
        final String params = ApiParams.buildResetTransactionParams(sessionId, loginId, transactionId);
        presenter.request(this, ApiEndpoints.RESET_TRANSACTION_URL, params);
        try {
            reloadTracker.finish();
        } catch (Throwable e) {
            // Ignore
        }
    }

    /**
     * 充值结果推送
     */
    private void postTransactionResult(){
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        transactionId = TngSecurityStorage.getString(this, "transactionId");
        final String params = ApiParams.buildReloadResultParams(sessionId, loginId, transactionId);
        walletPresenter.request(this, ApiEndpoints.RELOAD_RESULT_URL, params);
    }

    @Override
    public void onAuthSuccess(String data) throws JSONException {
    }

    @Override
    public void onAuthFailure(String data) throws JSONException {
        // Ignore
    }



}
