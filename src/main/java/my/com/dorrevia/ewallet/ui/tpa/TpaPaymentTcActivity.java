/*
 * Shows the TPA payment terms and conditions in a WebView loaded from ApiUrls.TPA_TC_URL.
 * initViews binds the views, routes the back and delete clicks to onClick, configures the WebView
 * and starts the load. The title back button and the hardware back key step back through the page
 * history before closing, while the delete icon closes at once. onDestroy detaches and destroys
 * the WebView.
 */
package my.com.dorrevia.ewallet.ui.tpa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

/**
 * TPA 支付条款（T&C）展示页面
 */

public class TpaPaymentTcActivity extends BaseActivity {

    /**
     * 删除按钮
     */
    private ImageView tcDeleteIcon;

    /**
     * tc显示web
     */
    private WebView tcWebView;
    /**
     * 标题栏附加视图
     */
    private View titleMenuView;
    /**
     * 头部返回按钮
     */
    private View titleBackView;
    /**
     * tc 标题
     */
    private FontTextView tcContentText;

    /**
     * Layout that provides the ids initBindViews looks up.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_tpa_payment_tc;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * 控件初始化
     */
    private void initBindViews() {
        titleMenuView = findViewById(R.id.title_menu_view);
        titleBackView = findViewById(R.id.titleBack);
        tcContentText = findViewById(R.id.iv_tpa_tc_content);
        tcDeleteIcon = findViewById(R.id.iv_tpa_tc_delete);
        tcWebView = findViewById(R.id.web_tpa_tc_show);
    }

    /**
     * Needs initBindViews to have run first; the activity itself is the click listener and
     * dispatches by view id in onClick.
     */
    private void initEventListener() {
        titleBackView.setOnClickListener(this);
        tcDeleteIcon.setOnClickListener(this);
        updateTopMarginDisplayCutout(titleMenuView);
    }

    @Override
    protected void initViews() {
        initBindViews();
        initEventListener();
        // Settings are applied before loadUrl so the first page load already uses them.
        WebSettings webSettings = tcWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // 打开js支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        //不支持缩放例表
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        //打开底层dom storage
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE fetches from the network each time instead of using cached pages.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check; NEVER_ALLOW blocks
        // http resources on an https page.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        tcWebView.requestFocus();
        tcWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        tcWebView.loadUrl(ApiUrls.TPA_TC_URL);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titleBack:
                goBackOrFinish();
                break;
            case R.id.iv_tpa_tc_delete:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy and the field is cleared; the
        // parent check skips all of this when it is not attached.
        if (null != tcWebView && null != tcWebView.getParent()) {
            ((ViewGroup) tcWebView.getParent()).removeView(tcWebView);
            tcWebView.destroy();
            tcWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that back walks the page history before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the title back button and the back key; it relies on tcWebView having been bound
     * in initViews.
     */
    private void goBackOrFinish() {
        if (tcWebView.canGoBack()) {
            tcWebView.goBack();
        } else {
            finish();
        }
    }
    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, as the platform requires
     * for such launches.
     */
    public static void paymentashBackTc(Context context) {
        Intent intent = new Intent(context, TpaPaymentTcActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
