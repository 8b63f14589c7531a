/*
 * Hosts a web page for a reload or add-card verification step. The target URL and form parameters
 * from the launching intent are posted into a WebView, and each navigation is checked for either
 * of two result deep links; on a match it posts a non-cancelled ReloadEvent on EventBus, sets
 * RESULT_OK with the request id and finishes. initViews must bind views, read extras and configure
 * the WebView in that order, because each step uses fields the one before sets. A Handler, shared
 * with a connectivity BroadcastReceiver registered in onResume and removed in onPause, swaps the
 * web view for an error layout when the network drops or loading fails. The refresh button swaps
 * back and reloads. The back icon and back key open a quit dialog that posts a cancelled event.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.iap.ac.android.gradient.q3.a_2;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.event.ReloadEvent;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

import org.greenrobot.eventbus.EventBus;

public class ReloadCimbVerifyActivity extends BaseActivity {

    /**
     * Matched by substring in shouldOverrideUrlLoading, so any navigation whose URL contains
     * either string counts as completion, even with extra query parameters after it.
     */
    private String resultUrl = "tngdwallet://client/dl/reload/result?type=query";
    private String addCardResultUrl = "tngdwallet://client/dl/reload/addcard/result?type=query";

    /**
     * Intent extra keys shared by the static starter and readIntentExtras; REQUESTIDFLAG is also
     * reused as the key in the result intent.
     */
    public static final String TARGETURLFLAG = "targetUrl";
    public static final String REQUESTIDFLAG = "requestId";
    public static final String TITLE_NAME = "title";
    public static final String PARAMFLAG = "param";
    public static final String TITLE_RELOAD = "Reload";
    public static final String TITLE_ADD_CARD = "Add Card";
    /**
     * Message codes for networkHandler: MSG_NETWORK_CHECK re-reads connectivity before showing the
     * error layout, MSG_LOAD_ERROR shows it unconditionally.
     */
    private static final int MSG_NETWORK_CHECK = 10010;
    private static final int MSG_LOAD_ERROR = 1002;
    /**
     * Progress value reported by WebChromeClient when a page has finished loading.
     */
    private static final int PROGRESS_DONE = 100;
    private RelativeLayout titleMenuView;
    private LinearLayout titleBackLayout;
    private ImageView backButton;
    private FontTextView titleText;
    private LinearLayout errorLayout;
    private FontTextView refreshButton;

    private RelativeLayout webViewLayout;
    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout bottomBar;
    private ImageView leftButton;
    private ImageView rightButton;

    private String targetUrl;
    private String title;
    private String param;
    private String requestId;
    private int requestCode;

    /**
     * Assigned at the start of initViews and used by the handler, the quit dialog and the WebView
     * client for getSystemService.
     */
    private ReloadCimbVerifyActivity activityInstance;

    @SuppressLint("HandlerLeak")
    private Handler networkHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NETWORK_CHECK:
                    // Only the connectivity check bails out once the activity is finishing;
                    // MSG_LOAD_ERROR still changes the layouts.
                    if (isFinishing()) {
                        return;
                    }
                    ConnectivityManager cm =
                            (ConnectivityManager) activityInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    // A null active network means offline, while a network that is still
                    // connecting counts as connected, so a reconnect in progress does not show the
                    // error layout.
                    boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                    // This only ever hides the web view; the only way back is the refresh button
                    // in onClick.
                    if (!isConnected) {
                        webViewLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_LOAD_ERROR:
                    webViewLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Must run before readIntentExtras and initData, which use titleText, webView and the
     * navigation buttons.
     */
    private void bindViews() {
        titleMenuView = (RelativeLayout) findViewById(R.id.title_menu_view);
        titleBackLayout = (LinearLayout) findViewById(R.id.titleBack);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (FontTextView) findViewById(R.id.titleContent);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        refreshButton = (FontTextView) findViewById(R.id.btn_refresh);
        webViewLayout = (RelativeLayout) findViewById(R.id.ll_webview);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        leftButton = (ImageView) findViewById(R.id.left);
        rightButton = (ImageView) findViewById(R.id.right);

        // The activity is the click listener for all four views, and onClick routes by view id.
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        updateTopMarginDisplayCutout(titleMenuView);
    }

    private void showQuitDialog() {
        // tngDialog is inherited rather than declared here; the guard stops a second back press
        // from stacking another quit dialog while one is showing.
        if(tngDialog != null && tngDialog.isShowing()){
            return;
        }
        // Each text is a copywriting key with a string resource fallback; the first callback
        // belongs to the cancel button and only dismisses, the second confirms quitting.
        tngDialog = DialogHelper.show(activityInstance,
                MultilingualHelper.MultilingualText.getCopyWritingString("reload_3ds.alert.title.qn", getString(R.string.QuitNow)),
                MultilingualHelper.MultilingualText.getCopyWritingString("reload_3ds.alert.msg.cancel", getString(R.string.QuitNowStr)),
                MultilingualHelper.MultilingualText.getCopyWritingString("reload_result.button.cancel", getString(R.string.CANCEL)),
                MultilingualHelper.MultilingualText.getCopyWritingString("reload_3ds.alert.sure.yes", getString(R.string.yes)),
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }, new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                        // The shared reloading flag is cleared before the cancelled event is
                        // posted and the activity finishes, so listeners of the event already see
                        // it as false.
                        ReloadConstants.isReloading = false;
                        dialog.dismiss();
                        ReloadEvent reloadEvent = new ReloadEvent();
                        reloadEvent.cancelled = true;
                        EventBus.getDefault().post(reloadEvent);
                        ReloadCimbVerifyActivity.this.finish();
                    }
                }
        , false);
    }

    private void readIntentExtras() {
        // With no intent every extra stays null, and setupWebView then loads nothing.
        if (getIntent() == null) {
            return;
        }
        targetUrl = getIntent().getStringExtra(TARGETURLFLAG);
        title = getIntent().getStringExtra(TITLE_NAME);
        param = getIntent().getStringExtra(PARAMFLAG);
        requestId = getIntent().getStringExtra(REQUESTIDFLAG);
        // Defaults to 0; startReloadCimbVerifyActivity never puts this extra.
        requestCode = getIntent().getIntExtra("request_code", 0);
        titleText.setText(title);
    }

    private void setupWebView() {
        // At 100 the progress bar hides and the back and forward buttons are re-enabled from the
        // WebView history; any lower value shows the bar at that percentage.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == PROGRESS_DONE) {
                    progressBar.setVisibility(View.GONE);
                    if (webView != null) {
                        leftButton.setEnabled(webView.canGoBack());
                        rightButton.setEnabled(webView.canGoForward());
                    }

                } else if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        // Both extras must be non-empty; otherwise nothing is loaded and no WebViewClient is set,
        // so result links would not be intercepted and SSL errors get the WebView's default
        // handling.
        if (!TextUtils.isEmpty(targetUrl) && !TextUtils.isEmpty(param)) {
            // Sends param as the POST body, encoded with the platform default charset, which is
            // UTF-8 on Android.
            webView.postUrl(targetUrl, param.getBytes());
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                    // The handler is cancelled before the dialog appears, so this load is aborted
                    // whichever dialog button is pressed.
                    sslErrorHandler.cancel();
                    // Any exception while building or showing the dialog is printed and swallowed
                    // so the WebView callback returns normally.
                    try {
                        showSslErrorDialog(sslErrorHandler, sslError);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public boolean shouldOverrideUrlLoading(WebView webView, String hrefUrl) {

                    LogUtil.logger.e("wq " + hrefUrl);

                    // Connectivity is read again on every navigation rather than cached from the
                    // receiver.
                    ConnectivityManager cm =
                            (ConnectivityManager) activityInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

                    // While offline, links other than the result links show the error layout
                    // through the handler, and loading then falls through to the default WebView
                    // handling.
                    if (!isConnected && !hrefUrl.contains(addCardResultUrl) && !hrefUrl.contains(resultUrl)) {
                        // sendEmptyMessage only queues the layout swap; it runs after this
                        // callback returns.
                        networkHandler.sendEmptyMessage(MSG_LOAD_ERROR);
                        return super.shouldOverrideUrlLoading(webView, hrefUrl);
                    }

                    // Result links are excluded from the offline branch above, so they are handled
                    // here even without a network. Example: "…/reload/result?type=query&id=5"
                    // contains resultUrl and finishes the activity.
                    if (hrefUrl.contains(addCardResultUrl) || hrefUrl.contains(resultUrl)) {
                        ReloadEvent reloadEvent = new ReloadEvent();
                        reloadEvent.cancelled = false;
                        EventBus.getDefault().post(reloadEvent);
                        // setResult only reaches a caller that started this activity for a result;
                        // startReloadCimbVerifyActivity uses plain startActivity.
                        Intent intent = new Intent();
                        intent.putExtra(REQUESTIDFLAG, requestId);
                        intent.putExtra("is3dVerified", true);
                        setResult(RESULT_OK, intent);
                        finish();
                        // Returning true keeps the WebView from trying to load the deep link
                        // itself.
                        return true;
                    }

                    // The default implementation returns false, so the WebView loads the URL
                    // itself.
                    return super.shouldOverrideUrlLoading(webView, hrefUrl);
                }
            });
        }

    }

    /***
     * 过期等 ssl 安全异常处理
     * @param sslErrorHandler
     * @param sslError
     */
    private void showSslErrorDialog(final SslErrorHandler sslErrorHandler, SslError sslError) {
        if (isFinishing()) {
            return;
        }
        // Used for any primary error not matched below.
        String message = "Certificate error.";

        // getPrimaryError reports the most severe of the certificate problems, so only one message
        // is shown even when several apply.
        switch (sslError.getPrimaryError()) {
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
        }
        // The first callback dismisses the dialog and shows the error layout; the second finishes
        // without posting a ReloadEvent or setting a result.
        showDialog("SSL Certificate Error", message, R.string.auto_card_dialog_ssl_ok, R.string.auto_card_dialog_ssl_cancel, new TNGDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                networkHandler.sendEmptyMessage(MSG_LOAD_ERROR);
            }
        }, new TNGDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                ReloadCimbVerifyActivity.this.finish();
            }
        }, true);
    }


    /**
     * Passes only the four extras read back in readIntentExtras, and starts without requesting a
     * result.
     */
    public static void startReloadCimbVerifyActivity(Context context, String targetUrl, String title, String param, String requestId) {
        Intent intent = new Intent(context, ReloadCimbVerifyActivity.class);
        intent.putExtra(TARGETURLFLAG, targetUrl);
        intent.putExtra(TITLE_NAME, title);
        intent.putExtra(PARAMFLAG, param);
        intent.putExtra(REQUESTIDFLAG, requestId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // Registers with the task stack helper as a side effect of supplying the layout; onDestroy
        // removes it with removerActivity.
        ReloadTaskStackHelper.getInstance().addActivity(this);
        return R.layout.activity_reload_cimb_verify;
    }

    protected void initData() {

        // History buttons stay disabled until the first page reports full progress.
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置H5的缓存打开
        webSettings.setDomStorageEnabled(true);

        webSettings.setAppCacheEnabled(false);
        //设置 User-Agent
        a_2.setUpUserAgent(webSettings);
        // Called last so the first POST already uses every setting above.
        setupWebView();

    }

    @Override
    protected void initViews() {
        // Set first because later callbacks reach the system services through it.
        activityInstance = this;
        //绑定view
        bindViews();
        //获取传参
        readIntentExtras();
        //初始化数据
        initData();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click before the id-specific handling below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                showQuitDialog();
                break;
            case R.id.btn_refresh:
                // The layouts are swapped back before reloading; if the network is still down, the
                // next check or failed navigation shows the error again.
                webViewLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                webView.reload();
                break;
            case R.id.left:
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                    // Re-read after moving, because the move can reach either end of the history.
                    leftButton.setEnabled(webView.canGoBack());
                }
                break;
            case R.id.right:
                if (webView != null) {
                    if (webView.canGoForward()) {
                        webView.goForward();
                    }
                    rightButton.setEnabled(webView.canGoForward());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy, and the field is nulled so later
        // callbacks that test webView for null skip their work.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        ReloadTaskStackHelper.getInstance().removerActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses open the quit dialog instead of reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Paired with registerReceiver in onResume, so the receiver only runs while the activity
        // is in the foreground.
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Created once and reused across pause and resume cycles.
        if (networkReceiver == null) {
            networkReceiver = new NetworkConnectChangedReceiver(networkHandler);
        }
        IntentFilter filter = new IntentFilter();
        // Only the connectivity change action is registered for this receiver.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the JavaScript that onStop turns off.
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
        // Pending layout messages are dropped so no error layout swap arrives while the activity
        // is not visible.
        if (networkHandler != null) {
            networkHandler.removeMessages(MSG_LOAD_ERROR);
            networkHandler.removeMessages(MSG_NETWORK_CHECK);
        }
    }

    /**
     * Static, so it keeps no reference to the activity, only the handler it is given.
     */
    public static class NetworkConnectChangedReceiver extends BroadcastReceiver {

        private Handler handler;

        public NetworkConnectChangedReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // For a Wi-Fi state change whose network is not connected, any queued load-error
            // message is removed first.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    boolean isConnected = networkInfo.getState() == NetworkInfo.State.CONNECTED; // Wifi is connected
                    if (!isConnected) {
                        handler.removeMessages(MSG_LOAD_ERROR);
                    }
                }
            }
            // Every broadcast queues a check; the handler shows the error layout only if no
            // network is connected or connecting.
            handler.sendEmptyMessage(MSG_NETWORK_CHECK);
        }
    }

    /**
     * Null until the first onResume creates it.
     */
    private NetworkConnectChangedReceiver networkReceiver;


}
