/*
 * Opens the rewards web page in the shared web-view container when the router launches this micro
 * app.
 */
package my.com.dorrevia.ewallet.router;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellania.android.product.microapp.api.BaseMicroApp;

import java.util.List;
import java.util.Map;

import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.api.ApiUrl;

public class RewardsMicroApp extends BaseMicroApp {
    public RewardsMicroApp() {
    }

    @Override
    public void launch(@Nullable Activity activity, @NonNull List<String> path, @NonNull Map<String, String> params) {
        if (activity == null) {
            return;
        }
        // A null activity or a path with fewer than two segments is ignored without feedback, and
        // params are never read.
        if (path.size() < 2) {
            return;
        }
        WebViewMicroApp.Companion.splicingContainerParameters(activity, ApiUrl.REWARDS_URL);
    }
}
