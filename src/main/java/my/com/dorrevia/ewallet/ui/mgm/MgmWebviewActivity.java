/*
 * Shows one of two static pages in a WebView, chosen by a string extra. If the extra equals
 * MgmReferralCodeActivity.TYPE_HOW_TO_INVITE, the screen gets the how-to-invite title and loads
 * the how-to-invite image. Any other value, including a missing extra, gets the terms title and
 * the terms page. initView reads the extra and sets the title before initWebView loads the URL,
 * because the choice of URL depends on webName.
 */
package my.com.dorrevia.ewallet.ui.mgm;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

public class MgmWebviewActivity extends BaseActivity {
    /**
     * Intent key shared by start and initView for the page selector.
     */
    private static String EXTRA_WEB_NAME = "MGMWEBNAME";
    private String webName;
    private WebView webView;
    private CommonTitleView titleView;
    /**
     * Both addresses are built from ApiUrl.STATIC_RESOURCE_BASE, so they follow whatever base that
     * constant holds.
     */
    private String howToInviteUrl = ApiUrl.STATIC_RESOURCE_BASE + "s/m2m/image/how_to_invite.jpg";
    private String termsUrl = ApiUrl.STATIC_RESOURCE_BASE + "s/m2m/tc.html";

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mgmwebviewactivity;
    }

    @Override
    protected void initView() {
        if (getIntent() == null) {
            return;
        }
        webName = getIntent().getStringExtra(EXTRA_WEB_NAME);
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        // TextUtils.equals is null-safe, so a missing extra falls into the terms branch.
        if (TextUtils.equals(webName, MgmReferralCodeActivity.TYPE_HOW_TO_INVITE)) {
            titleView.setTitleViesibledefault(getResources().getString(R.string.HowtoInvite));
        } else {
            titleView.setTitleViesibledefault(getResources().getString(R.string.TermsandConditions));
        }
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        initWebView();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.mgm_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes the page zoom out to fit the screen
        // width, which suits a fixed-width image or page.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // Pinch zoom stays available through the built-in handling while the on-screen zoom
        // buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A cached copy is used whenever one exists, even if it has expired, so updated content
        // may not appear until the cache is gone.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        if (TextUtils.equals(webName, MgmReferralCodeActivity.TYPE_HOW_TO_INVITE)) {
            webView.loadUrl(howToInviteUrl);
        } else {
            webView.loadUrl(termsUrl);
        }

    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, so the context is expected to be an Activity.
     */
    public static void start(Context context, String name) {
        Intent intent = new Intent(context, MgmWebviewActivity.class);
        intent.putExtra(EXTRA_WEB_NAME, name);
        context.startActivity(intent);
    }
}
