/*
 * Shows terms and conditions in a WebView: either a promotional PDF wrapped in an iframe for the
 * document viewer, or the regular terms page whose address comes from secure storage with a
 * built-in fallback. Callers go through launch or launchWithFlag, which store a boolean extra;
 * initViews reads it to choose the title, the URL and the way the page is loaded. The activity
 * adds itself to the reload task stack when getLayoutId runs and removes itself in onDestroy.
 */
package my.com.dorrevia.ewallet.ui.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

public class TcTermsActivity extends BaseActivity{
    private CommonTitleView titleView;
    private WebView webView;
    private String url;

    public static void launch(Context context) {
        launchWithFlag(context,false);
    }

    /**
     * A non-Activity context such as the application has no task to join, so
     * FLAG_ACTIVITY_NEW_TASK is added; without it, startActivity from such a context throws.
     */
    public static void launchWithFlag(Context context , boolean promotionalFlag) {
        Intent intent = new Intent(context, TcTermsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Constantsutils.promotionalFlagKey,promotionalFlag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // This registration is paired with the removal in onDestroy, so the activity stays in the
        // reload stack only while it exists.
        ReloadTaskStackHelper.getInstance().addActivity(this);
        return R.layout.activity_tc_pdf;
    }

    @Override
    protected void initViews() {

        // The value falls back to false when the extra is absent, so an intent built without
        // launchWithFlag shows the regular terms.
        Boolean promotionalFlag = getIntent().getBooleanExtra(Constantsutils.promotionalFlagKey,false);

        titleView = (CommonTitleView)findViewById(R.id.commontitleview);
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                TcTermsActivity.this.finish();
            }
        });

        if(promotionalFlag){
            titleView.setTitleViesibledefault("PROMOTIONAL T&C's");
            url = "http://www.wallet-docs.example/WebLITE/Applications/WCM/uploaded/docs/Reload-Cashback.pdf";
        }else{
            titleView.setTitleViesibledefault(getString(R.string.tc));
            // A URL saved under tcUrlKey takes precedence; if none is stored, the fixed default
            // page is used.
            url = TngSecurityStorage.getStringOrDefault(TcTermsActivity.this, Constantsutils.tcUrlKey,"https://cdn.wallet-content.example/s/tc_pages/tc.html");
        }



        // 加载web
        webView = (WebView) this.findViewById(R.id.web);
        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        //webVie支持文件操作
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        //支持缩放按钮的选择
        webView.getSettings().setBuiltInZoomControls(true);
        webView.requestFocus();
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if(promotionalFlag){
            // Show the PDF through the Google Docs viewer
            String html = "<iframe src='https://docs.google.com/gview?embedded=true&url="+ url + "' width='100%' height='100%' style='border: none;'></iframe>";
            // The PDF itself is not loaded. The WebView renders this small HTML page, and its
            // iframe fetches the viewer with the PDF address as the url parameter.
            webView.loadData(html, "text/html", "UTF-8");
        }else{
            // The regular terms are an HTML page, so they are loaded directly.
            webView.loadUrl(url);
        }


    }

    @Override
    protected void onDestroy() {
        ReloadTaskStackHelper.getInstance().removerActivity(this);
        super.onDestroy();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
