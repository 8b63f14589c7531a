/*
 * Opens the eKycUrl page through WebViewMicroApp's title-color helper when the route has at least
 * two path segments; query parameters are never read.
 */
package my.com.dorrevia.ewallet.router;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.urls.CdpActionType;

import java.util.List;
import java.util.Map;

import my.com.dorrevia.common.router.WebViewMicroApp;

/**
 * MBG列表
 */
public class MbgMicroApp extends BaseMicroAppImp{

    @Override
    public void launch(@Nullable Activity fromActivity, @NonNull List<String> paths, @NonNull Map<String, String> parameters) {
        if (paths.size() < 2) {
            return;
        }
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(fromActivity, CdpActionType.eKycUrl);
    }
}
