/*
 * Shows the FAQ web page in a WebView with a progress bar. Both the title-bar back area and the
 * system back key step through the page history before they close the activity. initViews
 * configures the settings, loads the fixed FAQ address and attaches two clients: a chrome client
 * that toggles the progress bar and a view client that keeps followed links inside the same
 * WebView. onDestroy detaches the WebView from its parent and destroys it.
 */
package my.com.dorrevia.ewallet.ui.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

public class WebFaqActivity extends BaseActivity {
    private WebView faqWebView;
    private ProgressBar progressBar;
    private LinearLayout titleBackLayout;
    private CommonTitleView titleView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, WebFaqActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_faq;
    }


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews() {

        titleView = (CommonTitleView)findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getString(R.string.faq));

        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                WebFaqActivity.this.finish();
            }
        });

        faqWebView = (WebView) findViewById(R.id.faq_wv);
        progressBar = (ProgressBar) findViewById(R.id.faq_pb);
        titleBackLayout = (LinearLayout) findViewById(R.id.titleBack);

        WebSettings webSettings = faqWebView.getSettings();

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getFilesDir().getPath ());
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        faqWebView.requestFocus();
        faqWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        faqWebView.loadUrl("https://cdn.wallet-content.example/ewallet-faq/index.min.html");
        faqWebView.setWebChromeClient(new ProgressChromeClient(progressBar));
        faqWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });

        addClickListener(titleBackLayout);
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of the view hierarchy before destroy is called, and the field
        // is cleared so the destroyed instance is not reused.
        if (faqWebView != null && faqWebView.getParent() != null) {
            ((ViewGroup) faqWebView.getParent()).removeView(faqWebView);
            faqWebView.destroy();
            faqWebView = null;
        }
        super.onDestroy();
    }

    // Shows the progress bar while a page loads and hides it once loading completes
    private static class ProgressChromeClient extends WebChromeClient {
        /**
         * A static nested class holds no reference to the activity, and the weak reference keeps
         * this client from holding the ProgressBar, and through it the activity, in memory.
         */
        private WeakReference<ProgressBar> progressBarRef;
        ProgressChromeClient(ProgressBar progressBar) {
            // A null bar is rejected here at construction, so a missing view shows up at once
            // rather than during loading.
            if (progressBar == null) {
                throw new NullPointerException("Caught NullPointerException in Progress Bar.");
            }
            progressBarRef = new WeakReference<>(progressBar);
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Once the bar has been garbage collected, get returns null and progress updates are
            // ignored.
            if (progressBarRef.get() != null) {
                // Progress runs from 0 to 100 and only exactly 100 hides the bar; for example, 80
                // keeps it visible, and a new navigation that starts below 100 shows it again.
                if (newProgress == 100) {
                    progressBarRef.get().setVisibility(View.GONE);
                } else {
                    progressBarRef.get().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the titleBack view is handled here; clicks from any other id are ignored.
        if (v.getId() == R.id.titleBack) {
            // For example, after two links have been followed, two taps step back to the FAQ start
            // page and a third tap closes the activity.
            if(faqWebView.canGoBack()) {
                faqWebView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Applies the same history-first rule to the system back key; super is not called, so the
     * default behaviour cannot close the screen while history remains.
     */
    @Override
    public void onBackPressed() {
        if(faqWebView.canGoBack()) {
            faqWebView.goBack();
        } else {
            finish();
        }
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
