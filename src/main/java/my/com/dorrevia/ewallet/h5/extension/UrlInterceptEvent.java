/*
 * Takes over three url schemes inside the web container and reports them as handled. Market urls
 * open an activity that can view them, tngdwallet urls go to URIDispatcher, and intent urls are
 * parsed into Android intents and started. Any other scheme, a null page or url, or text that
 * cannot be parsed returns false.
 */
package my.com.dorrevia.ewallet.h5.extension;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.api.common.page.GriverInterceptUrlEvent;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.sellania.android.product.microapp.URIDispatcher;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Intercepts market, wallet and intent scheme URLs
 */
public class UrlInterceptEvent implements GriverInterceptUrlEvent {

    private static final String TAG = "EnvironmentEvent";

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public boolean interceptUrl(Page page, String urlString) {
        if (page == null || urlString == null) {
            return false;
        }
        // Set after each helper returns, so a known scheme counts as handled even when no activity
        // could be found for it.
        boolean handled = false;
        try {
            // URI.create throws on malformed text, and the catch below turns that into false.
            URI uri = URI.create(urlString);
            String scheme = uri.getScheme();
            if ("market".equals(scheme)) {
                // Jump to app market
                goToAppMarket(urlString);
                handled = true;
            } else if ("tngdwallet".equals(scheme)) {
                URIDispatcher.getInstance().dispatchURI(urlString);
                handled = true;
            } else if ("intent".equals(scheme)) {
                handleIntentScheme(urlString);
                handled = true;
            }
        } catch (Exception ignore) {
            LoggerWrapper.e(TAG, "url cannot handle " + urlString, ignore);
        }
        return handled;
    }


    private void goToAppMarket(@NonNull String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Application app = GriverEnv.getApplicationContext();
            // Checks first that some activity resolves the intent, so startActivity is only called
            // when a receiver exists.
            if (app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                // Needed because the activity is started from the application context, not from an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
            } else {
                LoggerWrapper.w(TAG, "No app can handle intent url " + url);
            }
        } catch (Exception ignore) {
            LoggerWrapper.e(TAG, "url cannot handle " + url, ignore);
        }
    }

    private void handleIntentScheme(String url) {
        try {
            Application ctx = GriverEnv.getApplicationContext();
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if (intent != null) {
                // Adds the browsable category and drops any explicit component and selector from
                // the parsed intent. Only activities matched by the intent's other fields and
                // accepting browsable intents can then open it.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if (ctx.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }
            }
        } catch (URISyntaxException use) {
            // Only a syntax error is caught here; other exceptions reach interceptUrl's catch,
            // which logs them and returns false.
            LoggerWrapper.e("BannerWebView", "Can't resolve intent://", use);
        }
    }
}
