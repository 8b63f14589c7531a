/*
 * Decides whether an incoming app link is opened. While the outside-open whitelist switch is on, a
 * link is dropped only if it is a dl/webview link whose embedded url names a host outside a
 * configured list. Every other link is tracked as opened and handed to URIDispatcher with the
 * activity; dropped links are tracked as not opened.
 */
package my.com.dorrevia.ewallet.biz.applinks;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.sellania.android.product.microapp.URIDispatcher;
import com.sellania.android.product.microapp.utils.URIDispatcherUtils;

import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.h5.monitor.H5OpenUrlEventTrack;
import my.com.dorrevia.ewallet.router.TngEndeCodeUtils;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class ImpAppLinks implements AppLinksModule.IAppLinksCallBack {

    private static final String DL_PATH = "dl";
    private static final String WEBVIEW_PATH = "webview";

    @Override
    public void openUrl(Activity activity, String url) {
        LogUtils.info("ImpAppLinks url = " + url);
        // A link opens unless both the switch is on and the check fails; with the switch off,
        // isTrustedUrl is never called.
        if (!(ConfigCenterUtils.isOutsideOpenH5UrlWhitelistOn() && !isTrustedUrl(url))) {
            H5OpenUrlEventTrack.trackOutsideOpenUrl(url);
            URIDispatcher.a().a(activity, url);
        }else {
            H5OpenUrlEventTrack.trackOutsideNotOpenUrl(url);
        }
    }

    /**
     * Returns true for any url not shaped as /dl/webview with a "url" key in the map from
     * URIDispatcherUtils. For example, /dl/other or /pay is trusted as is. "dl" matches ignoring
     * case, "webview" only exactly.
     */
    private boolean isTrustedUrl(String url) {
        boolean isOpenTrustedUrl = true;
        Uri uri = Uri.parse(url);
        List<String> paths = uri.getPathSegments();
        if (paths != null && paths.size() > 1) {
            String appId = paths.get(0);
            if (DL_PATH.equalsIgnoreCase(appId)) {
                appId = paths.get(1);
                LogUtils.info("ImpAppLinks appId " + appId);
                if (TextUtils.equals(appId, WEBVIEW_PATH)) {
                    Map<String, String> params = URIDispatcherUtils.a(uri);
                    if (params.containsKey("url")) {
                        String pathUrl = params.get("url");
                        // The embedded url is decoded before its host is read. A url with no host
                        // yields null, which matches no entry, so the link is untrusted.
                        pathUrl = TngEndeCodeUtils.decode(pathUrl);
                        LogUtils.info("ImpAppLinks pathUrl " + pathUrl);
                        String host = Uri.parse(pathUrl).getHost();
                        LogUtils.info("ImpAppLinks host " + host);
                        String hostList = ConfigCenter.getInstance().getStringConfig("from_universallink_url_host_whitelist");
                        // An empty or missing config falls back to the built-in two-host list.
                        // Entries are split on commas and compared to the host exactly, with no
                        // trimming or case folding.
                        if (TextUtils.isEmpty(hostList)) {
                            hostList = "cdn.ewallet.example,m.ewallet.example";
                        }
                        String[] whiteUrlArr = hostList.split(",");
                        boolean isWhiteUrl = false;
                        for (String urlWhitelist : whiteUrlArr) {
                            if (TextUtils.equals(host, urlWhitelist)) {
                                LogUtils.info("ImpAppLinks host = " + host + "  urlWhitelist = " + urlWhitelist);
                                isWhiteUrl = true;
                                break;
                            }
                        }
                        isOpenTrustedUrl = isWhiteUrl;
                    }
                }
            }
        }

        return isOpenTrustedUrl;
    }


}
