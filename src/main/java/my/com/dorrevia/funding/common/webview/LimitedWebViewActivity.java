/*
 * Shows one web page: callers build the intent with getStartIntent, and onCreate inflates the
 * layout and loads the url from that intent's extra into the container's web view.
 */
package my.com.dorrevia.funding.common.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityLimitedWebviewBinding;

/**
 * Plain web page opened by the tngdOpenWebNative bridge with the url it was given.
 */
@AndroidEntryPoint
public class LimitedWebViewActivity extends Hilt_LimitedWebViewActivity {

    /**
     * Key written by getStartIntent and read in onCreate, so both must use this same constant.
     */
    static final String EXTRA_URL = "url";

    FundActivityLimitedWebviewBinding binding;

    public static Intent getStartIntent(Context context, String url) {
        return new Intent(context, LimitedWebViewActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityLimitedWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no url extra, the empty container is still shown and nothing is loaded.
        if (url != null) {
            binding.webViewContainer.getWebView().loadUrl(url);
        }
    }
}
