/*
 * Routes incoming app links and custom-scheme deep links to a callback that opens them. handleUrl
 * filters a Uri by its path against a fixed set of short-link segments, then dispatchUrl either
 * wraps the whole link as the encoded url parameter of a webview deep link or, when a dluri query
 * parameter is present, delivers that value after passing it through urlDecode. handleDeepLink and
 * dispatchUrl share one lazily created callback, calling it at once when more than one activity is
 * tracked and otherwise two seconds later. The is-methods classify a Uri, and spliceParams appends
 * a source=outlink parameter.
 */
package my.com.dorrevia.ewallet.biz.applinks;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import my.com.dorrevia.common.ActivityTracker;
import my.com.dorrevia.common.util.UrlHelper;

public class AppLinksModule {


    /**
     * Lazily created singleton; getInstance creates it on first call without any locking.
     */
    private static AppLinksModule instance;

    public static AppLinksModule getInstance() {
        if (instance == null) {
            instance = new AppLinksModule();
        }
        return instance;
    }

    public static final String ONELINK_HOST = "touchngoewallet.onelink";

    public static final String SCHEME = "tngdwallet";

    private static final String AUTHORIZE_PATH = "/s/authorize/";

    private static final String LANDING_PATH = "/s/landing/";

    private static final String CASHIER_PATH = "/s/cashier/";

    // ac授权
    private static final String AC_AUTHORIZE_PATH = "/s/ac-authorize/";

    // 跳转到收银台短链
    private static final String AC_CASHIER_INTERMEDIATE_PATH = "/s/ac-cashier-intermediate/";

    /**
     * Set to a DefaultAppLinksCallBack by the handling methods on first use when still null, then
     * reused for every later link.
     */
    private IAppLinksCallBack callback;

    /**
     * dispatchUrl appends the URL-encoded link directly after the trailing url=.
     */
    String deepLinkPrefix = "tngdwallet://client/dl/webview?url=";

    /**
     * Passes the Uri's full string to the callback unchanged, with no path filtering or wrapping.
     */
    public void handleDeepLink(Activity activity, Uri intent){

        final String url = intent.toString();

        if(callback == null){
            callback = new DefaultAppLinksCallBack();
        }
        // With one tracked activity or none, delivery is posted 2000 ms later on a Handler bound
        // to the calling thread's Looper, so the calling thread must have a Looper.
        if(ActivityTracker.getInstance().getActivityCounts() > 1){
            callback.handleAppLinks(activity, url);
        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.handleAppLinks(activity, url);
                }
            }, 2000);
        }
    }

    /**
     * A null or empty path, or one containing none of the five segments, is ignored without any
     * callback. Matching is by substring, so a path such as /x/s/landing/abc also matches.
     */
    public void handleUrl(Activity activity, Uri intent){
        String path = intent.getPath();
        if(!TextUtils.isEmpty(path)){
            if(path.contains(AUTHORIZE_PATH) || path.contains(LANDING_PATH)
                    || path.contains(CASHIER_PATH) || path.contains(AC_AUTHORIZE_PATH) || path.contains(AC_CASHIER_INTERMEDIATE_PATH)){
                dispatchUrl(activity, intent);
            }
        }
    }

    private void dispatchUrl(Activity activity, Uri intent){
        String dlUrl = intent.getQueryParameter("dluri");
        if(TextUtils.isEmpty(dlUrl)){

            // Encoding keeps the link's own ? and & from being read as parameters of the wrapper
            // URL.
            final String dLinkUrl = UrlHelper.codec.urlEncode(intent.toString());
            final String url = new StringBuilder(deepLinkPrefix).append(dLinkUrl).toString();

            if(callback == null){
                callback = new DefaultAppLinksCallBack();
            }
            if(ActivityTracker.getInstance().getActivityCounts() > 1){
                callback.handleAppLinks(activity, url);
            }else{
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.handleAppLinks(activity, url);
                    }
                }, 2000);
            }
        }else {
            final String url = UrlHelper.codec.urlDecode(dlUrl);
            if(callback == null){
                callback = new DefaultAppLinksCallBack();
            }
            if(ActivityTracker.getInstance().getActivityCounts() > 1){
                callback.handleAppLinks(activity, url);
            }else{
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.handleAppLinks(activity, url);
                    }
                }, 2000);
            }
        }
    }

    /**
     * True only when the Uri is an app link or uses the wallet scheme, and also carries a
     * non-empty ACCodeValue parameter.
     */
    public boolean isACQRCodeLink(Uri intent){
        return (isAppLinks(intent) || isDeepLinks(intent)) &&
                !TextUtils.isEmpty(intent.getQueryParameter("ACCodeValue"));
    }

    /**
     * Unlike handleUrl, this searches the whole string, including the query, so a segment that
     * appears only inside a query value also counts.
     */
    public boolean isAppLinks(Uri intent){
        final String url = intent.toString();
        return !TextUtils.isEmpty(url) &&
                (url.contains(AUTHORIZE_PATH) || url.contains(LANDING_PATH) || url.contains(CASHIER_PATH) || url.contains(AC_AUTHORIZE_PATH) || url.contains(AC_CASHIER_INTERMEDIATE_PATH));
    }

    /**
     * Compares the scheme exactly and case-sensitively with SCHEME. An empty string form gives
     * false.
     */
    public boolean isDeepLinks(Uri intent){
        if (!TextUtils.isEmpty(intent.toString())) {
            return TextUtils.equals(SCHEME, intent.getScheme());
        } else {
            return false;
        }
    }

    /**
     * Examples: a/b becomes a/b?source=outlink, and a/b?x=1 becomes a/b?x=1&source=outlink. For
     * a/b? and a/b?x=1& the parameter is added with no separator. For a/b& the trailing & is
     * dropped before ?source=outlink is added. Null or empty input returns an empty string. An
     * existing source parameter is not checked, so it can end up twice.
     */
    public String spliceParams(String url){
        if(!TextUtils.isEmpty(url)){

            if(url.contains("?")){
                if(url.endsWith("?")){
                    url = url + new StringBuilder()
                            .append("source=")
                            .append("outlink")
                            .toString();
                }else {
                    if (url.endsWith("&")) {
                        url = url + new StringBuilder()
                                .append("source=")
                                .append("outlink")
                                .toString();
                    } else {
                        url = url + new StringBuilder()
                                .append("&source=")
                                .append("outlink")
                                .toString();
                    }
                }
            }else {
                if (url.endsWith("&")) {
                    url = url.substring(0, url.length() - 1);
                    url = url + "?" + new StringBuilder()
                            .append("source=")
                            .append("outlink")
                            .toString();
                }else {
                    url = url + "?" + new StringBuilder()
                            .append("source=")
                            .append("outlink")
                            .toString();
                }
            }
            return url;
        }else {
            return "";
        }
    }


    /**
     * Receives the final URL to open, together with the activity the link arrived in.
     */
    public interface IAppLinksCallBack{
        void handleAppLinks(Activity activity, String url);
    }
}
