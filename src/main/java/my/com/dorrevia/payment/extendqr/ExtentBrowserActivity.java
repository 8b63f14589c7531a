package my.com.dorrevia.payment.extendqr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import my.com.dorrevia.common.aliservice.amcs.ExtendQRConfigCenter;
import my.com.dorrevia.common.router.CustomTabsHelper;

/**
 * Opens a scanned extended-QR link outside the app, the way HandleBarcodeHelper asks for it:
 * REDIRECT_CCT_SVC in a Chrome custom tab, REDIRECT_EXTERNAL_BROWSER in the phone's browser; then
 * it closes.
 */
@AndroidEntryPoint
public class ExtentBrowserActivity extends Hilt_ExtentBrowserActivity {

    static final String EXTRA_URL = "url";
    static final String EXTRA_ACTION = "action";

    public static void startExtendBrowserActivity(Context context, String url, String action) {
        Intent intent = new Intent(context, ExtentBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ACTION, action);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (ExtendQRConfigCenter.REDIRECT_CCT_SVC.equals(getIntent().getStringExtra(EXTRA_ACTION))) {
            CustomTabsHelper.INSTANCE.launchUrl(this, url);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        finish();
    }
}
