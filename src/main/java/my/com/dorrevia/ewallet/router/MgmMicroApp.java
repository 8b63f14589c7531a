/*
 * Opens the mgmHistoryUrl page through WebViewMicroApp's title-color helper, but only for routes
 * whose third path segment is earnlist. MGM_LIST_URI is the public link other code can use to
 * reach it.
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
 * 好友推荐赚取奖励列表
 * <p>
 * tngdwallet://client/dl/mgm/earnlist
 */
public class MgmMicroApp extends BaseMicroAppImp {

    public static final String MGM_LIST_URI = "tngdwallet://client/dl/mgm/earnlist";

    private static final String ROUTE_MGM_LIST = "earnlist";// mgm 奖励列表

    @Override
    public void launch(@Nullable Activity fromActivity, @NonNull List<String> paths, @NonNull Map<String, String> parameters) {
        // A path that is too short and any other third segment are both ignored, and query
        // parameters are not read.
        if (!(paths.size() >= 3 && ROUTE_MGM_LIST.equals(paths.get(2)))) {
            return;
        }
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(fromActivity, CdpActionType.mgmHistoryUrl);
    }
}
