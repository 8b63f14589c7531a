/*
 * Hosts a movie or flight booking web page and links it to the wallet's native authorization and
 * payment requests. initView chooses the page URL and product code from an Intent extra, then
 * loadWebPage appends a Base64 'wallet' parameter built from the stored login and loads the page.
 * The page asks for native work by navigating to two custom URLs. getUserToken sends an
 * authorization request through AuthorizationPresenter, and safePay asks for a PIN and then sends
 * a payment request through OauthPaymentPresenter. Both are honoured only while the current page
 * shares scheme and host with pageUrl, and presenter callbacks pass responses back by running
 * JavaScript on the page.
 */
package my.com.dorrevia.ewallet.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.HashMap;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.net.JSONUtils;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.common.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.AuthorizationMvp;
import my.com.dorrevia.ewallet.mvp.OauthPaymentMvp;
import my.com.dorrevia.ewallet.presenter.AuthorizationPresenter;
import my.com.dorrevia.ewallet.presenter.OauthPaymentPresenter;
import my.com.dorrevia.ewallet.utils.AndroidWorkaround;
import my.com.dorrevia.ewallet.utils.Base64Utils;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.KeyBoardListener;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.MD5Util;
import my.com.dorrevia.common.pincode.PinCodeInputDialogUtil;

import net.sf.json.JSONObject;

import org.json.JSONException;

public class NewMoviesActivity extends BaseActivity implements AuthorizationMvp, OauthPaymentMvp {

    private WebView webView;
    private ProgressBar progressBar;
    private AuthorizationPresenter authorizationPresenter;
    private OauthPaymentPresenter oauthPaymentPresenter;
    /**
     * The page URL to load, and also the origin that isFromPageOrigin checks custom-URL requests
     * against.
     */
    private String pageUrl;
    /**
     * Set to empty in both branches of initView; it is prefixed to the login id when building the
     * token hash.
     */
    private String partnerId;
    /**
     * Read from secure storage in loadWebPage and passed into the payment request after a PIN is
     * entered.
     */
    private String sessionId;
    private RelativeLayout webContainer;
    private CommonTitleView titleView;
    private String interfaceVersion;   //interface version
    private String productCode;   //product code

    @Override
    @RequiresApi(api = 23)
    protected void initView() {

        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                // The title back button pops WebView history first; the null check covers the time
                // after onDestroy has cleared the field.
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }

                } else {
                    finish();
                }
            }
        });


        AndroidWorkaround.assistLayout(findViewById(R.id.movie_webview));
        KeyBoardListener.create(this).attach();
        webContainer = (RelativeLayout) findView(R.id.web_rl);
        webView = (WebView) findView(R.id.movie_webview);
        progressBar = (ProgressBar) findView(R.id.movie_progress);
        // 处理如果有虚拟按键的话就向上移动
        if (TngDeviceUtils.hasNavigationBar(this)) {
            // The cast requires web_rl's parent to be a LinearLayout. The bottom margin is set to
            // the navigation bar height so content is not hidden behind it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webContainer.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            params.bottomMargin = TngDeviceUtils.getNavigationBarHeight(this);
            webContainer.setLayoutParams(params);
        }
        // 根据传进来的类型区分电影还是机票
        String demo = getIntent().getStringExtra("airormovie");
        // Only the exact extra value "0" selects movie; any other value, including a missing
        // extra, selects flight.
        if (TextUtils.equals("0", demo)) {
            //movie
            pageUrl = TngSecurityStorage.getStringOrDefault(this, Constantsutils.movieUrlKey, ApiUrl.MOVIE_URL);
            titleView.setTitleViesibledefault(getResources().getString(R.string.Movies));
            productCode = "Movie";
            interfaceVersion = "2.0";
            partnerId = "";
        } else {
            //airplene
            pageUrl = TngSecurityStorage.getStringOrDefault(this, Constantsutils.planeUrlKey, ApiUrl.FLIGHT_URL);
            titleView.setTitleViesibledefault(getResources().getString(R.string.Flight));
            productCode = "Flight";
            interfaceVersion = "2.0";
            partnerId = "";
        }
        // Both presenters are created before loadWebPage, so callbacks started by the page find
        // them set.
        authorizationPresenter = new AuthorizationPresenter<>(this);
        oauthPaymentPresenter = new OauthPaymentPresenter<>(this);
        loadWebPage();
    }

    @SuppressLint("JavascriptInterface")
    private void loadWebPage() {
        String login = TngSecurityStorage.getString(this, "loginId");
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        TngSecurityStorage.getString(this, "programCode");
        TngSecurityStorage.getString(this, "");
        // The check value is computed as partnerId + loginId, Base64-encoded, then MD5-hashed.
        // With partnerId empty, a login of 601234 is Base64-encoded, and that text is then hashed.
        String plainToken = partnerId + login;
        String base64Str = Base64Utils.encode(plainToken);
        String md5Str = MD5Util.md5(base64Str);
        String wallet = ApiService
                .buildGatewayPaymentJson(partnerId, "",
                        "", login,
                        md5Str, "wallet://showPayView",
                        "wallet://returnToHome",
                        "","");
        String wal = Base64Utils.encode(wallet);
        // A '?' is appended directly, so pageUrl is expected to have no query string of its own.
        String url = pageUrl + "?wallet=" + wal;
        LogUtils.info("str" + plainToken + "||||||" + base64Str + "||||||" + md5Str + "||||||" + url);
        // The URL is built before this check, but nothing is configured or loaded when the WebView
        // is missing.
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true); //设置支持Javascript
        WebViewSettingUtils.appendUserAgent(webSettings);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.loadUrl(url);
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(webView, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar hides only at 100 and shows again on any lower value, for
                // example when a new navigation starts.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {

                super.onPageFinished(webView, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 根据我们制定的协议处理对应的方法
                LogUtils.info("" + url);
                // Matching uses contains, so the custom prefix is found anywhere in the URL
                // string.
                if (url.contains("evvenor://getUserToken")) {
                    // The request is ignored unless the current page has pageUrl's scheme and
                    // host. Returning true in every branch also keeps the WebView from trying to
                    // load the custom URL.
                    if (!isFromPageOrigin(webView)) {
                        return true;
                    }
                    // The payload is the text after the first 'data='. If 'data=' appears again,
                    // only the part up to the second one is used.
                    String[] datas = url.split("data=");
                    if (datas.length < 2) {
                        return true;
                    }
                    showLoading();
                    String data = datas[1];
                    // The payload is decoded from Base64 and must parse as a JSON object before
                    // any request is sent.
                    String descrypt = Base64Utils.decode(data);
                    // 调用解密方法， 给H5返回结果
                    if (!isValidJson(descrypt)) {
                        return true;
                    }
                    LogUtils.info("解密出来的数据" + descrypt);
                    // The page's JSON fields are kept, and a 'data' field holding the encoded
                    // login and session is written over any 'data' field the page sent.
                    String jm = ApiService.encodeYapLogin(TngSecurityStorage.getString(NewMoviesActivity.this, "loginId"),
                            TngSecurityStorage.getString(NewMoviesActivity.this, "sessionId"));
                    HashMap map = JSONUtils.toHashMap(descrypt);
                    map.put("data", jm);
                    String token = JSONObject.fromObject(map).toString();
                    // The authorization response arrives later in onAuthorizationResult or
                    // onAuthorizationError.
                    authorizationPresenter.requestAuthorization(NewMoviesActivity.this, ApiUrl.AUTHORIZATION_URL, token);
                    return true;
                } else if (url.contains("evvenor://safePay")) {
                    if (!isFromPageOrigin(webView)) {
                        return true;
                    }
                    String[] data = url.split("data=");
                    if (data.length < 2) {
                        return true;
                    }
                    // The same 'data=' split and JSON check apply as for getUserToken.
                    String payData = data[1];
                    String de = Base64Utils.decode(payData);
                    LogUtils.info("解密出来的数据" + de);
                    if (!isValidJson(de)) {
                        return true;
                    }
                    // 弹出密码框
                    PinCodeInputDialogUtil.show(NewMoviesActivity.this, new PinCodeInputDialogUtil.Callback<String>() {
                        @Override
                        public void call(String pin) {
                            showLoading();
                            String paySignData = ApiService.buildEncryptedLoginRequest(de, NewMoviesActivity.this.sessionId
                                    , pin, "", interfaceVersion, productCode);
                            oauthPaymentPresenter.requestOauthPayment(NewMoviesActivity.this,
                                    ApiUrl.OAUTH_PAYMENT_URL, paySignData);

                        }
                    });
                    return true;
                } else {
                    // Any other URL gets the default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
                // The primary error code selects the message; codes not listed keep the generic
                // text.
                int errorCode = error.getPrimaryError();
                String errorMsg = "Certificate error.";
                switch (errorCode) {
                    case SslError.SSL_NOTYETVALID:
                        errorMsg = "The certificate is not yet valid.";
                        break;
                    case SslError.SSL_EXPIRED:
                        errorMsg = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        errorMsg = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_UNTRUSTED:
                        errorMsg = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_DATE_INVALID:
                        errorMsg = "The certificate date is invalid.";
                        break;
                }
                // Both dialog buttons call cancel(), so the load with the bad certificate never
                // goes ahead, whichever button the user picks.
                DialogHelper.show(NewMoviesActivity.this, "SSL Certificate Error", errorMsg, getString(R.string.auto_card_dialog_ssl_ok), getString(R.string.auto_card_dialog_ssl_cancel), new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        handler.cancel();
                    }
                }, new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        handler.cancel();
                    }
                }, true);

            }
        });

    }

    @Override
    public void onAuthorizationResult(String result) throws JSONException {
        // Skips the callback once the activity is finishing, so no script is run on a closing
        // page.
        if (isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(result)) {
            // The response is Base64-encoded before being embedded. The Base64 alphabet has no
            // quote characters, so the single-quoted JavaScript argument cannot be broken.
            String resultData = Base64Utils.encode(result);
            LogUtils.info("");
            if (webView != null) {
                // Runs the page's didGetUserToken function with the encoded response.
                String fun = "javascript:didGetUserToken" + "('" + resultData + "')";
                webView.loadUrl(fun);
            }
        }
    }

    @Override
    public void onAuthorizationError(String msg) {
        // Authorization failures are shown natively and are not passed to the page.
        showError(msg);
    }

    @Override
    public void onOauthPaymentError(String result) throws JSONException {
        if (isFinishing()) {
            return;
        }
        // A non-empty response is Base64-encoded in the same way and passed to the page's
        // didFinishedPayOrder function.
        if (!TextUtils.isEmpty(result)) {
            // 调用我们的js
            String resultData = Base64Utils.encode(result);
            LogUtils.info("");
            if (webView != null) {
                String fun = "javascript:didFinishedPayOrder" + "('" + resultData + "')";
                webView.loadUrl(fun);
            }
        }
    }

    @Override
    public void onOauthPaymentResult(String msg) {
        // This callback shows its message as an error and does not reach the page.
        showError(msg);
    }


    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String a) {
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy(), and the field is set to null
        // so later callbacks skip it.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private boolean isFromPageOrigin(WebView view) {
        String current = view.getUrl();
        // If either URL is empty, the request is rejected.
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri currentUri = Uri.parse(current);
        Uri pageUri = Uri.parse(pageUrl);
        String currentHost = currentUri.getHost();
        return currentHost != null
                && currentHost.equalsIgnoreCase(pageUri.getHost())
                && TextUtils.equals(currentUri.getScheme(), pageUri.getScheme());
    }

    /**
     * Accepts only text that parses as a JSON object; empty text and a JSON array such as [1] both
     * return false.
     */
    private static boolean isValidJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            new org.json.JSONObject(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_movies;
    }
}
