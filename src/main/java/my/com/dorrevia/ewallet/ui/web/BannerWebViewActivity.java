/*
 * Shows a promotional banner page in a WebView. The banner name comes from the launching Intent
 * and is turned into a page URL of ApiUrl.BANNER_URL plus the name plus '.html'. The WebViewClient
 * intercepts link loads: intent: URIs go to a matching installed activity, PDF links open inside a
 * Google Docs viewer iframe, one fixed redirect URL opens a native prepaid screen chosen by a
 * config flag, and every other URL loads in the same WebView. The title back button and the
 * hardware back key both walk WebView history before closing, and onDestroy detaches and destroys
 * the WebView.
 */
package my.com.dorrevia.ewallet.ui.web;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.iap.android.common.log.LoggerWrapper;

import java.net.URI;
import java.net.URISyntaxException;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.newprepaid.PrepaidListActivity;
import my.com.dorrevia.ewallet.ui.newprepaid.PrepaidServiceActivity;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * Banner web
 *
 */
public class BannerWebViewActivity extends BaseActivity {

    /**
     * This exact string is compared against each intercepted URL and is never loaded as a page.
     */
    private static final String PREPAID_REDIRECT_URL = "tngd://redirect/prepaid";
    private static final String PDF_SUFFIX = ".pdf";
    private static final String ENCODING_UTF8 = "utf-8";
    private static final String MIME_TEXT_HTML = "text/html";


    private WebView webView;
    private String bannerName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_banner;
    }

    @Override
    protected void initView() {
        // readBannerExtra must run first, because setupWebView builds the load URL from
        // bannerName.
        readBannerExtra();
        setupWebView();
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    private void readBannerExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                bannerName = intent.getStringExtra("BANNER");
            } catch (Exception e) {
            }

        }
    }

    private void setupWebView() {
        webView = (WebView) findView(R.id.banner_web);
        // Both icons use this activity as their click listener and are told apart by view id in
        // onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        //设置加载进来的页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes page loads fetch from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, HTTP subresources on an HTTPS page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.loadUrl(ApiUrl.BANNER_URL + bannerName + ".html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.info("tools  Promotion 拦截的" + url);
                URI uri = null;
                try {
                    // URI.create throws IllegalArgumentException on a malformed URL; returning
                    // false then hands the URL back to the WebView's default handling.
                    uri = URI.create(url);
                } catch (Exception e) {
                    LoggerWrapper.e("BannerWebView", "shouldOverrideUrlLoading error " + url, e);
                    return false;
                }
                // intent: URIs are never loaded in the WebView; openIntentUrl tries to start an
                // app for them, and nothing happens if none resolves.
                if (TextUtils.equals(uri.getScheme(), "intent")) {
                    openIntentUrl(url);
                    return true;
                }
                if (url.endsWith(PDF_SUFFIX)) {
                    //.pdf后缀
                    String webHtml = "<iframe src='https://docs.google.com/gview?embedded=true&url=" + url + "' " +
                            "width='100%' height='100%' style='border: none;'></iframe>";
                    LogUtils.info("" + webHtml);
                    view.loadData(webHtml, MIME_TEXT_HTML, ENCODING_UTF8);

                } else if (TextUtils.equals(PREPAID_REDIRECT_URL, url)) {

                    // When the flag is off, PrepaidListActivity opens; when it is on,
                    // PrepaidServiceActivity opens. The WebView stays on its current page in both
                    // cases.
                    boolean is = ConfigCenterUtils.isPrepaidSecondPhaseOn();
                    //如果开启预付二期（true）,新的页面逻辑
                    if (!is) {
                        PrepaidListActivity.start(BannerWebViewActivity.this);
                    } else {
                        PrepaidServiceActivity.launch(BannerWebViewActivity.this);
                    }

                } else {

                    // The URL is loaded explicitly here, and returning true below stops the
                    // WebView from loading it a second time.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private void openIntentUrl(String url) {
        try {
            // Turns the intent: URI into an Intent; a URI that cannot be parsed lands in the catch
            // and is only logged.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if (intent != null) {
                // Adding the browsable category and clearing both component and selector mean the
                // intent can resolve only through activities whose filters accept browsable
                // intents, never through a component named in the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                PackageManager packageManager = getPackageManager();
                // The activity starts only if some default-category activity resolves, so an
                // unmatched intent is dropped instead of throwing ActivityNotFoundException.
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    startActivity(intent);
                }
            }
        } catch (URISyntaxException e) {
            // Can't resolve this intent, so just ignore it.
            LoggerWrapper.e("BannerWebView", "Can't resolve intent://", e);
        }
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            goBackOrFinish();
        } else if (viewId == R.id.iv_delete) {
            finish();
        }
    }

    /**
     * 功能：返回键逻辑处理
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that WebView history is popped before the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();

            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy(), and the field is set to null
        // afterwards; the parent check skips all of this when the view is already detached.
        if (webView != null && webView.getParent() != null) {
            // The hardware layer set in setupWebView is turned off before the view is torn down.
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
