/*
 * Launches a registered micro app from a deep link whose scheme and host match this handler. The
 * constructor keeps the first segment of the configured path as a prefix. handleURI checks the
 * scheme and host, requires the prefix as the first path segment, takes the second segment as the
 * app id, and asks MicroAppManagerImpl to launch that app. When no app is registered under the id,
 * an optional default app is launched instead, and each attempt is reported through
 * MonitorWrapper.
 */
package com.sellania.android.product.microapp;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.sellania.android.product.microapp.api.MicroApp;
import com.sellania.android.product.microapp.api.URIHandler;
import my.com.dorrevia.deeplink.URIDispatcherUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationURIHandler implements URIHandler {

    private String pathPrefix;
    private String scheme;
    private String host;
    private String path;

    private MicroApp defaultApp;

    public ApplicationURIHandler(String scheme, String host, String path) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        parsePathPrefix(path);
    }

    /**
     * Keeps the first path segment, so "/apps/x" and "apps" both give "apps". An empty path leaves
     * pathPrefix null, and then no URI passes the prefix check in handleURI.
     */
    private void parsePathPrefix(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.startsWith("/")) {
            path = path.substring("/".length());
        }
        int index = path.indexOf('/');
        if (-1 == index) {
            this.pathPrefix = path;
        } else {
            this.pathPrefix = path.substring(0, index);
        }
    }

    private boolean matchesSchemeAndHost(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        // Plain http and https links are accepted as well as the configured scheme, and all
        // comparisons ignore case.
        if (!scheme.equalsIgnoreCase(this.scheme) && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
            return false;
        }
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        if (host.equalsIgnoreCase(this.host)) {
            return true;
        } else {
            return false;
        }
    }

    public void setDefaultApp(MicroApp defaultApp) {
        this.defaultApp = defaultApp;
    }

    @Override
    public boolean handleURI(Activity activity, String uri) {

        if (TextUtils.isEmpty(uri)) {
            return false;
        }

        Uri requestUri = Uri.parse(uri);

        if (!matchesSchemeAndHost(requestUri)) {
            return false;
        }

        List<String> params = requestUri.getPathSegments();
        if (params.size() > 1) {
            if (!params.get(0).equalsIgnoreCase(pathPrefix)) {
                return false;
            }
            String appId = params.get(1);
            Map<String, String> attrs = URIDispatcherUtils.INSTANCE.calcParameters(requestUri);
            // The full segment list, including the prefix and the app id, is passed on together
            // with the query attributes.
            boolean handled = MicroAppManagerImpl.getInstance().launchApp(activity, appId, params, attrs);

            Map<String, String> behaviour = new HashMap<>(3);
            behaviour.put("uri", uri);
            behaviour.put("handled", String.valueOf(handled));
            behaviour.put("appID", appId);
            MonitorWrapper.behaviour("iap_deeplink_uri_handler_trigger", behaviour);

            // As a fallback, the default app gets the same segments and attributes, and the link
            // then counts as handled.
            if (!handled && defaultApp != null) {
                defaultApp.launch(activity, params, attrs);

                behaviour = new HashMap<>(2);
                behaviour.put("uri", uri);
                behaviour.put("appID", appId);
                MonitorWrapper.behaviour("iap_deeplink_default_app", behaviour);

                handled = true;
            }
            return handled;
        }
        return false;

    }


}
