package my.com.dorrevia.ewallet.ui.autoreload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.iap.ac.android.gradient.tracking.RegistrationTracker;
import com.iap.ac.android.gradient.webview.BankCardTextUtils;
import com.iap.ac.android.gradient.tls.TlsHelper;
import com.torlador.uikitsdk.view.FontTextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import my.com.dorrevia.common.util.IoUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.utils.ThreadPoolUtils;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

/**
 * Depends on BaseActivity calling getLayout and then initViews, because every view and the whole
 * load sequence are set up from initViews.
 */
public class AutoReloadWebActivity extends BaseActivity {

    /**
     * Intent extra key that is written by startAutoReloadWebActivity and read by buildHtmlParams,
     * so both must use this one field.
     */
    public static String ADDFAVORITECARDSUCCESS = "AddFavoriteCardSuccess";

    private CommonTitleView titleView;
    private WebView webView;
    private ImageView leftButton;
    private ImageView rightButton;
    private ProgressBar progressBar;
    private LinearLayout errorLayout;
    private RelativeLayout webLayout;
    private FontTextView refreshButton;

    /**
     * Every key after the first starts with '&', so plain concatenation gives a form body such as
     * "MerchantCode=M1&PaymentId=2&RefNo=R9". Values are URL encoded as UTF-8 before they are
     * appended.
     */
    private String[] paramKeys = {"MerchantCode=", "&PaymentId=", "&RefNo=", "&Amount=", "&Currency=",
            "&ProdDesc=", "&UserName=", "&UserEmail=", "&UserContact=", "&Remark=", "&Lang=",
            "&Signature=", "&ResponseURL=", "&BackendURL=", "&TokenId=", "&SignatureType=","&ActionType="};
    /**
     * Stays null when the intent carries no bean, and in that case nothing is loaded.
     */
    private AddFavoriteCardBean bean;
    /**
     * Index-aligned with paramKeys, so the value at index i is appended after key i.
     */
    private String[] paramValues;
    private String referer;
    private static final int PROGRESS_COMPLETE = 100;
    /**
     * Holds the encoded POST body and stays null until buildHtmlParams has read a bean.
     */
    String htmlParam = null;
    /**
     * Written by the worker thread and read on the main thread, both by MSG_LOAD_HTML and by the
     * reload-failure link, which replays it without posting again.
     */
    private String htmlString;
    private Runnable updateTask;

    private NetworkConnectChangedReceiver networkReceiver;
    /**
     * Handler message codes, which onStop also uses to drop any pending work.
     */
    private static final int MSG_NETWORK_ERROR = 1002;
    private static final int MSG_LOAD_HTML = 1008;
    private static final int MSG_CHECK_NETWORK = 10010;

    /**
     * Matched exactly against each URL the page tries to open, so a link with any extra text falls
     * through to an ordinary load.
     */
    private String reloadFailureUrl = "wallet://BackToReload&failure";
    private String homeFailureUrl = "wallet://BackToHome&failure";
    private String homeSuccessUrl = "wallet://BackToHome&successful";
    /**
     * Set at the start of initViews and used for system-service lookups, so it is null before the
     * views exist.
     */
    private AutoReloadWebActivity activity;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NETWORK_ERROR:
                    webLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
                case MSG_LOAD_HTML:
                    if (!TextUtils.isEmpty(htmlString)) {
                        // The payment URL is the base, so relative links and scripts in the
                        // returned page resolve against that server.
                        webView.loadDataWithBaseURL(bean.getIpayURL(), htmlString, "text/html", "UTF-8", null);
                    }
                    break;
                case MSG_CHECK_NETWORK:
                    // Broadcasts can still arrive while the activity closes, and touching its
                    // layouts then is pointless.
                    if (AutoReloadWebActivity.this.isFinishing()) return;
                    ConnectivityManager connectivity = (ConnectivityManager) activity
                            .getSystemService(Context.CONNECTIVITY_SERVICE);

                    // Reads the live network state instead of trusting the broadcast, so a stale
                    // intent cannot show the error layout while a network is up.
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    boolean isConnected = info != null && info.isConnectedOrConnecting();
                    if (!isConnected) {
                        // Network is not connected.
                        webLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Installs both clients before the worker thread starts, so the first loadDataWithBaseURL
     * already reports progress and link clicks here.
     */
    private void setupWebClients() {
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Buttons are refreshed only when a load reaches 100, because the back and forward
                // history is stable only then.
                if (newProgress == PROGRESS_COMPLETE) {
                    progressBar.setVisibility(View.GONE);
                    //若webView含有跳转的链接
                    leftButton.setEnabled(webView.canGoBack());
                    rightButton.setEnabled(webView.canGoForward());
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.zhLogger.i("------AutoReloadWeb加载完成URL------" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // 证书校验失败处理
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.zhLogger.i("------AutoReloadWeb重定向URL------" + url);

                // 判断当前网络状态
                ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                boolean isConnected = info != null && info.isConnectedOrConnecting();
                // When offline, links other than the back-to-home result links show the error
                // layout through the handler, and the default WebView handling decides whether the
                // load goes on.
                if (!isConnected && !TextUtils.equals(homeFailureUrl, url) && !TextUtils.equals(homeSuccessUrl, url)) {
                    handler.sendEmptyMessage(MSG_NETWORK_ERROR);
                    return super.shouldOverrideUrlLoading(view, url);
                }

                if (TextUtils.equals(reloadFailureUrl, url)) {
                    // Restores the first reply page from memory, which works offline but shows the
                    // same server reply again.
                    webView.loadDataWithBaseURL(bean.getIpayURL(), htmlString, "text/html", "UTF-8", null);
                    return true;
                } else if (TextUtils.equals(homeFailureUrl, url)) {
                    // The tracking codes are passed through unchanged, and each home link uses its
                    // own code.
                    RegistrationTracker.spmMonitorOnClick(AutoReloadWebActivity.this, "a896.b8894.c21368.d39555", "clicked", RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.trackingEntry));
                    // 点击首页的时候跳首页
                    finish();
                    return true;
                } else if (TextUtils.equals(homeSuccessUrl, url)) {
                    RegistrationTracker.spmMonitorOnClick(AutoReloadWebActivity.this, "a896.b8893.c21367.d39556", "clicked", RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.trackingEntry));
                    // 点击首页的时候跳首页
                    finish();
                    return true;
                }
                //返回值为true时控制网页在WebView中去打开，为false调用系统浏览器或第三方浏览器
                webView.loadUrl(url);
                return true;
            }

        });

        // Network I/O cannot run on the main thread, so the POST runs here and reports back only
        // through handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Guards against the body never having been built; a non-null body always has
                    // text, since every key is non-empty.
                    if (TextUtils.isEmpty(htmlParam)) {
                        return;
                    }
                    htmlString = getHtmlString();
                    LogUtil.zhLogger.i("---webHtmlString----" + htmlString);
                    LogUtil.zhLogger.i("---webHtmlStringRefNo----" + bean.getRefNo());
                    handler.sendEmptyMessage(MSG_LOAD_HTML);
                } catch (Exception e) {
                    LogUtil.zhLogger.e(e);
                    handler.sendEmptyMessage(MSG_NETWORK_ERROR);
                }
            }
        }).start();

    }

    private void initTitleBar() {
        titleView.setTitleVisibleDefault(getResources().getString(R.string.addcard));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClick() {
            @Override
            public void onLeftClick(View view) {
                AutoReloadWebActivity.this.finish();
            }
        });
    }

    /**
     * 构建post请求参数传递
     */
    private void buildHtmlParams() {
        // Returning here skips configureWebSettings too, so a missing intent or bean leaves a
        // blank, unconfigured page.
        if (getIntent() == null) {
            return;
        }
        bean = (AddFavoriteCardBean) getIntent().getSerializableExtra(ADDFAVORITECARDSUCCESS);
        if (bean == null) {
            return;
        }
        referer = bean.getRefererURL();
        // Must list exactly the 17 fields in paramKeys order; the loop runs over paramKeys.length,
        // so a shorter array throws and a swapped pair sends the value under the wrong name.
        paramValues = new String[]{bean.getMerchantCode(), bean.getPaymentId(), bean.getRefNo(),
                bean.getAmount(), bean.getCurrency(), bean.getProdDesc(), bean.getUserName(),
                bean.getUserEmail(), bean.getUserContact(), bean.getRemark(), bean.getLang(),
                bean.getSignature(), bean.getResponseURL(), bean.getBackendURL(),
                bean.getTokenId(), bean.getSignatureType(),bean.getActionType()};

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < paramKeys.length; i++) {
            // For example, key "&Amount=" with value "10.00" appends "&Amount=10.00", and "a b&c"
            // becomes "a+b%26c", so a value's own '&' cannot split a field.
            sb.append(paramKeys[i]).append(encodeValue(paramValues[i]));
        }
        htmlParam = sb.toString();
        configureWebSettings();
    }

    /**
     * String.valueOf turns a null field into the text "null", which is encoded and sent rather
     * than dropped. The catch returns the raw value, but Java always supports UTF-8, so it does
     * not fire in practice.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    private void configureWebSettings() {
        // Both buttons start disabled and are enabled only by the progress callback once a page
        // has finished.
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        WebSettings webSettings = webView.getSettings();
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); //支持变焦
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        webSettings.setDisplayZoomControls(false);  //隐藏webView内置的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        //禁止file协议访问
        webSettings.setAllowFileAccess(false);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //开启 DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //关闭AppCache
        webSettings.setAppCacheEnabled(false);
        BankCardTextUtils.setUpUserAgent(webSettings);
        // Must come last, since it starts the load and that load relies on the settings above.
        setupWebClients();
    }

    private void showSslErrorDialog(final SslErrorHandler handler, SslError error) throws Exception {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        String message;
        switch (error.getPrimaryError()) {
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            default:
                message = "Certificate error.";
        }
        message += " Do you want to continue anyway?";
        showDialog("SSL Certificate Error", message,
                R.string.auto_card_dialog_ssl_ok, R.string.auto_card_dialog_ssl_cancel,
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final TNGDialog dialog, @NonNull final DialogAction which) {
                        handler.proceed();
                    }
                },
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final TNGDialog dialog, @NonNull final DialogAction which) {
                        handler.cancel();
                        finish();
                    }
                }, true);
    }

    /**
     * 启动该类的方法
     *
     * @param context
     * @param bean
     */
    public static void startAutoReloadWebActivity(Context context, AddFavoriteCardBean bean) {
        // A null context is ignored, so nothing is started.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AutoReloadWebActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK or the
        // platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(AutoReloadWebActivity.ADDFAVORITECARDSUCCESS, bean);
        context.startActivity(intent);

    }


    /**
     * Blocking call that must run off the main thread. It requires bean and htmlParam to be set,
     * posts the form to the payment URL with the bean's referer, and returns the whole reply body.
     */
    public String getHtmlString() throws IOException {
        String ipayUrl = bean.getIpayURL();
        URL url = new URL(ipayUrl);
        OutputStream output = null;
        InputStream input = null;
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // for KitKat and Android 4.x versions which does not enable TLS 1.1 / 1.2 by default
        if (Build.VERSION.SDK_INT < 21 && conn instanceof HttpsURLConnection) {
            TlsHelper.enableTls12OnPreLollipopHUC((HttpsURLConnection) conn);
        }
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        //允许读取响应数据
        conn.setDoInput(true);
        // The encoded body is pure ASCII, so the length from the default charset equals the UTF-8
        // byte count written below.
        conn.setRequestProperty("Content-Length", String.valueOf(htmlParam.getBytes().length));
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        conn.setRequestProperty("Referer", referer);
        try {
            output = conn.getOutputStream();
            output.write(htmlParam.getBytes("UTF-8"));

            // Reading the reply only after the write has finished sends the whole form first. The
            // loop copies 100-byte chunks until read returns -1 at end of stream.
            input = conn.getInputStream();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            byte[] bytes = new byte[100];
            int len = 0;
            while (true) {
                len = input.read(bytes);
                if (len == -1) {
                    break;
                }
                stream.write(bytes, 0, len);
            }
            // Decoded with the platform default charset, not the UTF-8 asked for in the request
            // header.
            return new String(stream.toByteArray());
        } finally {
            // Both streams are closed even when a write or read throws, and the exception still
            // reaches the worker thread's catch.
            IoUtils.INSTANCE.closeStream(output);
            IoUtils.INSTANCE.closeStream(input);
        }

    }

    @Override
    protected int getLayout() {
        // Registers this screen with ReloadTaskStackHelper, balanced by removerActivity in
        // onDestroy.
        ReloadTaskStackHelper.getInstance().addActivity(this);
        return R.layout.autoreloadwebactivity;
    }

    @Override
    protected void initViews() {
        // Set first, because later steps in this method reach the web clients, which use it for
        // system services.
        activity = this;
        // The title view's id comes from the funding module's R, unlike the other views.
        titleView = (CommonTitleView) findViewById(my.com.dorrevia.funding.R.id.commontitleview);
        webView = (WebView) findViewById(R.id.webview);
        leftButton = (ImageView) findViewById(R.id.autoreload_left);
        rightButton = (ImageView) findViewById(R.id.autoreload_right);
        progressBar = (ProgressBar) findViewById(R.id.auto_progress_bar);
        webLayout = (RelativeLayout) findViewById(R.id.ray_weblayout);
        errorLayout = (LinearLayout) findViewById(R.id.lin_error);
        refreshButton = (FontTextView) findViewById(R.id.btn_refresh);
        // Must follow the findViewById calls, because configureWebSettings touches the buttons and
        // webView.
        buildHtmlParams();
        initTitleBar();
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.autoreload_left:
                // Buttons are updated after navigating, because goBack and goForward change what
                // the next press can do.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                leftButton.setEnabled(webView.canGoBack());
                break;
            case R.id.autoreload_right:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                rightButton.setEnabled(webView.canGoForward());
                break;
            case R.id.btn_refresh:
                // Swaps the error layout back to the WebView before reloading, so a new failure
                // can hide it again through the handler.
                webLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                webView.reload();
                break;
        }

    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Removes the pending task from the normal thread pool only if one was stored, then lets
        // the base class finish.
        ReloadTaskStackHelper.getInstance().removerActivity(this);
        if (updateTask != null) {
            ThreadPoolUtils.getNormalThreadPoolProxy().remove(updateTask);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so the receiver is registered only while the
        // screen is in the foreground.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is created once and registered again on each resume, with the activity's
        // handler as its only state.
        if (networkReceiver == null) {
            networkReceiver = new NetworkConnectChangedReceiver(handler);
        }
        IntentFilter filter = new IntentFilter();
        // CONNECTIVITY_ACTION is sticky, so registering delivers the current state at once and
        // triggers an immediate network check.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (webView != null) {
            // Turns JavaScript back on after onStop turned it off, so scripts run only while the
            // screen is visible.
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
        }

        // Drops pending messages so no queued network check or HTML load changes the UI while it
        // is stopped.
        if (handler != null) {
            handler.removeMessages(MSG_NETWORK_ERROR);
            handler.removeMessages(MSG_CHECK_NETWORK);
            handler.removeMessages(MSG_LOAD_HTML);
        }
    }


    /**
     * Static so it holds no reference to the activity, only the handler it was given.
     */
    public static class NetworkConnectChangedReceiver extends BroadcastReceiver {
        private Handler handler;

        public NetworkConnectChangedReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // For Wi-Fi state broadcasts that report anything other than CONNECTED, a queued
            // MSG_NETWORK_ERROR is removed, and the check sent below decides again from the live
            // state.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {

                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    boolean isConnected = state == NetworkInfo.State.CONNECTED;// 当然，这边可以更精确的确定状态
                    LogUtil.zhLogger.i("isConnected" + isConnected);
                    if (!isConnected) {
                        handler.removeMessages(MSG_NETWORK_ERROR);
                    }
                }
            }

            // Every broadcast ends in a fresh check, whatever its action or extras.
            handler.sendEmptyMessage(MSG_CHECK_NETWORK);
        }
    }
}
