/*
 * Routes a URI string to the first registered handler whose regular expression matches it.
 * registerHandler turns a scheme, host and path into a regex, which becomes the key in the
 * handlers map. dispatch parses the URI, finds a handler through findHandler, lets an optional
 * interceptor veto it, calls the handler, and reports the result through MonitorWrapper. Compiled
 * patterns are cached in a small LRU cache that is used under the instance lock.
 */
package com.sellania.android.product.microapp;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.Nullable;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.sellania.android.product.microapp.api.IFilterInterceptor;
import com.sellania.android.product.microapp.api.URIHandler;
import my.com.dorrevia.deeplink.URIDispatcherUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URIDispatcher {

    /**
     * Only ten compiled patterns are kept. With more handlers than that, an evicted pattern is
     * compiled again on its next lookup.
     */
    private final int maxCacheSize = 10;

    private IFilterInterceptor interceptor = null;

    private Map<String, URIHandler> handlers = new HashMap<>();
    private LruCache<String, Pattern> patternCache = new LruCache<>(maxCacheSize);

    private static URIDispatcher instance;

    private String buildPattern(String scheme, String host, String path) {
        return String.format(
                "^%s://%s/%s([?|/]+[\\S]+)?$",
                TextUtils.isEmpty(scheme) ? "[\\S]+" : scheme,
                TextUtils.isEmpty(host) ? "[\\S]+" : host,
                TextUtils.isEmpty(path) ? "[\\S]+" : path);
    }

    /**
     * Tries each pattern against the whole URI string. When several patterns match, HashMap
     * iteration order decides which handler is returned.
     */
    private synchronized URIHandler findHandler(Uri uri) {
        String pattern = null;
        for (String p : this.handlers.keySet()) {
            Pattern r = this.compilePattern(p);
            Matcher m = r.matcher(uri.toString());
            if (m.matches()) {
                pattern = p;
                break;
            }
        }
        if (pattern != null) {
            return this.handlers.get(pattern);
        }

        return null;
    }

    private URIDispatcher() {
    }

    public static URIDispatcher getInstance() {
        synchronized (URIDispatcher.class) {
            if (instance == null) {
                instance = new URIDispatcher();
            }
        }
        return instance;
    }

    private synchronized Pattern compilePattern(String pattern) {
        Pattern p = this.patternCache.get(pattern);
        if (p == null) {
            p = Pattern.compile(pattern);
            this.patternCache.put(pattern, p);
        }
        return p;
    }

    /**
     * A URI needs a scheme or a host to be dispatched, so a bare path is refused.
     */
    private boolean isValidUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        return !(TextUtils.isEmpty(uri.getScheme()) && TextUtils.isEmpty(uri.getHost()));
    }

    public boolean dispatch(@Nullable Activity activity, String uri) {

        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri requestUri = Uri.parse(uri);

        if (!isValidUri(requestUri)) {
            return false;
        }

        URIHandler handler = this.findHandler(requestUri);

        if (handler != null) {
            // The interceptor is consulted only when the URI has at least one path segment. If it
            // returns true, dispatch returns false and the handler is never called.
            if (this.interceptor != null) {
                try {
                    List<String> params = requestUri.getPathSegments();
                    if (params.size() > 0) {
                        Map<String, String> attrs = URIDispatcherUtils.INSTANCE.calcParameters(requestUri);
                        if (this.interceptor.shouldIntercept(activity, params, attrs, uri)) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    LoggerWrapper.e("URIDispatcher", "Interceptor error:" + e.getMessage());
                }
            }
            boolean handled = handler.handleURI(activity, uri);
            
            Map<String, String> bureau = new HashMap<>(2);
            bureau.put("uri", uri);
            bureau.put("handled", String.valueOf(handled));
            MonitorWrapper.behaviour("iap_deeplink_uri_dispatch", bureau);
            return handled;
        } else {
            return false;
        }
    }

    /**
     * Dispatches without an activity, so the handler receives null.
     */
    public boolean dispatchUri(String uri) {
        return this.dispatch(null, uri);
    }

    public synchronized boolean registerHandler(String scheme, String host, String path, URIHandler handler) {
        String pattern;
        if (handler == null) {
            return false;
        }
        // At least one part must be given. A colon in the scheme or a slash in the host is
        // rejected, since buildPattern supplies "://" and "/" between the parts.
        if (TextUtils.isEmpty(scheme) && TextUtils.isEmpty(host) && TextUtils.isEmpty(path)) {
            return false;
        }
        if (scheme != null && scheme.contains(":")) {
            return false;
        }
        if (host != null && host.contains("/")) {
            return false;
        }
        pattern = this.buildPattern(scheme, host, path);
        // The same three parts always build the same pattern, so registering them again replaces
        // the previous handler.
        this.handlers.put(pattern, handler);
        return true;
    }

    public synchronized void setInterceptor(IFilterInterceptor interceptor) {
        this.interceptor = interceptor;
    }


}
