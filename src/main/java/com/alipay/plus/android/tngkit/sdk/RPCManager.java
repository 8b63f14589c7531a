/*
 * Connects the RPC layer to the configured gateway and keeps the login cookies in step with it.
 * initRpc must run first. It stores the active config in the shared static field and configures
 * the Quake client. It installs a proxy factory, plus a request interceptor that stamps requests
 * with the current config. It builds a cookie jar backed by the WebView cookie store and registers
 * a user observer. Login and user-change events then write userId, sessionId and loginId cookies
 * for the gateway host, switchRpcConfig swaps the config and rewrites those cookies for the new
 * host, and removeCookie writes expiring copies of every cookie the WebView holds for the gateway
 * URL.
 */
package com.alipay.plus.android.tngkit.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.product.delegate.IAPLoginUserInfo;
import com.alipay.iap.android.common.product.delegate.IAPUserChangeObserver;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.rpcintegration.RpcInvocationHandlerHost;
import com.alipay.imobile.network.quake.NetworkResponse;
import com.alipay.imobile.network.quake.Quake;
import com.alipay.imobile.network.quake.QuakeConfig;
import com.alipay.imobile.network.quake.Request;
import com.alipay.imobile.network.quake.request.RequestInterceptor;
import com.alipay.imobile.network.quake.rpc.IQuakeRpc;
import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.alipay.imobile.network.quake.transport.http.Cookie;
import com.alipay.imobile.network.quake.transport.http.CookieJar;
import com.alipay.imobile.network.quake.transport.http.JavaNetCookieJar;
import com.alipay.multigateway.sdk.GatewayController;
import com.alipay.multigateway.sdk.adapter.network.quake.QuakeGatewayControllerFactory;
import com.alipay.plus.android.tngkit.sdk.rpc.TNGRPCConfig;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.CookieHandler;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * manager class for rpc
 */
public final class RPCManager {
    private static final String TAG                    = "RPCManager";

    /**
     * Simple interface names whose proxies go to the config's own irpcProxy when one is set;
     * matching uses getSimpleName, so the package is ignored.
     */
    private static       List<String>        transitRpcInterfaceMap = new ArrayList<>();

    static {
        /* transit feature **/
        transitRpcInterfaceMap.add("TransitCertificateRpcFacade");
        transitRpcInterfaceMap.add("TransitClientLogUploadRpcFacade");
    }

    /**
     * Last user seen by the login observer; switchRpcConfig reuses it to rewrite cookies for a new
     * gateway, and logout clears it.
     */
    protected static     IAPLoginUserInfo   iapLoginUserInfoGlobal;
    /**
     * Active config, replaced by initRpc and switchRpcConfig; the interceptor and the observer
     * read it at call time, so a switch applies to later requests without registering them again.
     */
    private static       TNGRPCConfig       tngrpcConfigGlobal;
    private static       CookieManager      cookieManager;
    /**
     * Cookie jar handed to the RPC side; stays null if buildDefaultCookie failed, and then
     * setCookie writes nothing.
     */
    private static       CookieJar          mCookieJar;

    /**
     * build default cookie
     */
    private static void buildDefaultCookie() {

        // Bridges a java.net CookieHandler onto the WebView CookieManager so RPC calls and web
        // pages share one cookie store; any failure is only logged and leaves mCookieJar unset.
        try {
            cookieManager = CookieManager.getInstance();
            CookieHandler androidPlatformCookieHandler = new CookieHandler() {

                @Override
                public Map<String, List<String>> get(URI uri,
                                                     Map<String, List<String>> requestHeaders) throws IOException {
                    if (uri == null) {
                        return null;
                    }

                    // The WebView store returns every cookie for the URL as one header string,
                    // e.g. "a=1; b=2", so the result is a single-element Cookie list; with no
                    // cookie the method returns null rather than an empty map.
                    String cookie = cookieManager.getCookie(uri.toString());
                    if (TextUtils.isEmpty(cookie)) {
                        return null;
                    }

                    List<String> cookieValues = new ArrayList<>();
                    cookieValues.add(cookie);

                    Map<String, List<String>> resultMap = new HashMap<>();
                    resultMap.put("Cookie", cookieValues);
                    return resultMap;
                }

                @Override
                public void put(URI uri, Map<String, List<String>> responseHeaders)
                        throws IOException {
                    if (uri == null || responseHeaders == null || responseHeaders.isEmpty()) {
                        return;
                    }

                    // Each value of each entry is written as a cookie for the URL, whatever the
                    // header name is.
                    for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
                        List<String> cookieValues = entry.getValue();
                        for (String cookieValue : cookieValues) {
                            cookieManager.setCookie(uri.toString(), cookieValue);
                        }
                    }

                    // Persists the writes, using flush on Lollipop and later and CookieSyncManager
                    // before it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cookieManager.flush();
                    } else {
                        CookieSyncManager.getInstance().sync();
                    }
                }

            };

            // quake use java.net cookie handler
            mCookieJar = new JavaNetCookieJar(androidPlatformCookieHandler);
        } catch (Exception ex) {
            LoggerWrapper.e(TAG, ex.getMessage());
        }
    }

    @SuppressWarnings({ "deprecation" })
    private static String getCookie(String url) {
        try {
            return CookieManager.getInstance().getCookie(url);
        } catch (Exception e) {
            LoggerWrapper.w(TAG, e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            LoggerWrapper.w(TAG, e.getMessage());
        }
        return null;
    }

    private static HashSet<String> getDomainSet(@NonNull String url) {
        HashSet<String> domains = new HashSet<String>();
        String domain = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(domain)) {
            return domains;
        }
        domains.add(domain);
        domains.add("." + domain);

        // True only when the host has at least two dots, so a two-label host never adds its bare
        // top-level suffix.
        if (domain.indexOf(".") != domain.lastIndexOf(".")) {

            // parent domain, e.g. a.b.c -> .b.c
            String subDomain = domain.substring(domain.indexOf('.'));
            domains.add(subDomain);
        }
        return domains;
    }

    @NonNull
    public static GatewayController getGatewayController(@NonNull Context context) {
        // Passes straight to the gateway controller factory; no state of this class is involved.
        return QuakeGatewayControllerFactory.createController(context);
    }

    /**
     * 获取当前切换到的RPC配置
     */
    protected static TNGRPCConfig getSwitchRpcConfig() {
        // Same value as getTngrpcConfigGlobal; null until initRpc or switchRpcConfig receives a
        // non-null config.
        return tngrpcConfigGlobal;
    }

    public static TNGRPCConfig getTngrpcConfigGlobal() {
        return tngrpcConfigGlobal;
    }

    /**
     * init rpc
     */
    protected static void initRpc(Context context, final TNGRPCConfig tngrpcConfig) {

        // With a null config, nothing is installed: no proxy, interceptor, cookie jar or observer.
        if (tngrpcConfig == null) {
            return;
        }
        tngrpcConfigGlobal = tngrpcConfig;
        String gwUrl = tngrpcConfig.gwUrl;

        // The Quake client gets this config's app credentials and gateway URL; the interceptor
        // below reads the app id back from Quake.instance(), not from the config.
        IQuakeRpc rpc = QuakeRpc.createInstance(context);
        QuakeConfig quakeConfig = new QuakeConfig(tngrpcConfig.appId, tngrpcConfig.appKey,
                tngrpcConfig.authCode, gwUrl, 4);
        rpc.getQuake().config(quakeConfig);

        RPCProxyHost.IRPCProxy rpcImplement = new RPCProxyHost.IRPCProxy() {
            @Override
            public <T> T getInterfaceProxy(Class<T> rpcInterface) {
                // Transit interfaces go to tngrpcConfig.irpcProxy when it exists. Every other
                // interface, and transit ones when irpcProxy is null, gets a JDK dynamic proxy run
                // by RpcInvocationHandlerHost. tngrpcConfig here is the config captured at init,
                // not the one a later switch sets.
                boolean isTransit = false;
                if (null != rpcInterface) {
                    LoggerWrapper.d(TAG,
                            "rpcInterface = " + rpcInterface.getSimpleName());
                    if (transitRpcInterfaceMap.contains(rpcInterface.getSimpleName())) {
                        isTransit = true;
                    }
                }

                LoggerWrapper.d(TAG, "isTransit = " + isTransit);

                RPCProxyHost.IRPCProxy irpcProxy = tngrpcConfig.irpcProxy;
                if (null != irpcProxy && isTransit) {
                    return irpcProxy.getInterfaceProxy(rpcInterface);
                }
                // The unchecked cast holds because the proxy implements exactly rpcInterface.
                return (T) Proxy.newProxyInstance(rpcInterface.getClassLoader(),
                        new Class[] { rpcInterface }, new RpcInvocationHandlerHost());
            }
        };
        RPCProxyHost.setRPCImplement(rpcImplement);

        // new QuakeRpc Interceptor
        Quake.instance().addRequestInterceptor(new RequestInterceptor() {
            @Override
            public void beforeSendRequest(@NonNull Request request) {
                // Reads the global at send time, so after switchRpcConfig the next request carries
                // the new version, workspace, tenant and gateway.
                if (tngrpcConfigGlobal == null) {
                    return;
                }

                HashMap<String, String> externalInfoMap = new HashMap<>();
                externalInfoMap.put("version", tngrpcConfigGlobal.version);
                externalInfoMap.put("AppId", Quake.instance().getConfig().getAppId());
                externalInfoMap.put("workspaceId", tngrpcConfigGlobal.workspaceId);
                externalInfoMap.put("tenantId", tngrpcConfigGlobal.tenantId);
                request.addExternalInfo(externalInfoMap);
                // Points the request at the current gateway rather than the URL given to
                // QuakeConfig at init.
                request.setOriginUrl(tngrpcConfigGlobal.gwUrl);

            }

            @Override
            public void afterReceiveResponse(@NonNull Request request,
                                             @NonNull NetworkResponse response) {

            }
        });

        // Must exist before the observer fires, since setCookie skips silently while mCookieJar is
        // null.
        buildDefaultCookie();
        UserInfoManager.instance().addUserChangeObserver(new IAPUserChangeObserver() {
            @Override
            public void onUserLogin(IAPLoginUserInfo iapLoginUserInfo) {
                if (tngrpcConfigGlobal == null) {
                    return;
                }
                // Stored before the cookies are written, so a later switchRpcConfig can replay
                // this user for the new gateway.
                iapLoginUserInfoGlobal = iapLoginUserInfo;
                setCookie(tngrpcConfigGlobal.gwUrl, iapLoginUserInfo);
            }

            @Override
            public void onUserLogout() {
                // Only forgets the user; cookies already written stay until removeCookie runs.
                iapLoginUserInfoGlobal = null;
            }

            @Override
            public void onUserChanged(IAPLoginUserInfo iapLoginUserInfo) {
                if (tngrpcConfigGlobal == null) {
                    return;
                }
                iapLoginUserInfoGlobal = iapLoginUserInfo;
                setCookie(tngrpcConfigGlobal.gwUrl, iapLoginUserInfo);
            }
        });
    }

    /**
     * 移除 cookie
     */
    public static void removeCookie() {
        // Nothing to remove before a config exists or when the WebView holds no cookie for the
        // gateway URL.
        if (tngrpcConfigGlobal == null) {
            return;
        }
        String gwUrl = tngrpcConfigGlobal.gwUrl;
        String cookie = getCookie(gwUrl);
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        try {
            CookieManager cookieManager = CookieManager.getInstance();

            // delete value
            String[] cookies = cookie.split(";");
            for (String c : cookies) {
                String[] keyAndValue = c.split("=");
                if (keyAndValue != null && keyAndValue.length > 0) {
                    for (String domain : getDomainSet(gwUrl)) {
                        // An empty value with a past expiry under each domain form makes the
                        // WebView drop that cookie.
                        cookieManager.setCookie(domain, keyAndValue[0]
                                + "=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
                    }

                    // One more expiring write on the gateway URL itself. It carries an explicit
                    // Domain equal to the URL authority, which includes any port, and the Secure
                    // flag, so a cookie stored with those attributes is covered as well.
                    String format = "%s=; Expires=Wed, 31 Dec 2015 23:59:59 GMT; Domain=%s; Secure";
                    String newCookie = String.format(format, keyAndValue[0],
                            Uri.parse(gwUrl).getAuthority());
                    cookieManager.setCookie(gwUrl, newCookie);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            }
        } catch (Exception ex) {
            LoggerWrapper.e(TAG, ex.getMessage());
        }
    }

    /**
     * 保存登录用户的Cookie
     */
    private static void setCookie(String gwUrl, IAPLoginUserInfo iapLoginUserInfo) {
        // Does nothing without a user or before the jar exists; a malformed gwUrl raises
        // MalformedURLException, which is only logged.
        if (iapLoginUserInfo != null && mCookieJar != null) {
            try {
                URL baseUrl = new URL(gwUrl);
                List<Cookie> cookies = new ArrayList<>();
                {
                    // Each block builds one HttpOnly, path-/ cookie for the gateway host with its
                    // own builder, carrying userID, sessionID and loginID under the names userId,
                    // sessionId and loginId.
                    Cookie.Builder builder = new Cookie.Builder();
                    builder.domain(baseUrl.getHost());
                    builder.httpOnly();
                    builder.path("/");
                    builder.value(iapLoginUserInfo.userID);
                    builder.name("userId");
                    cookies.add(builder.build());
                }
                {
                    Cookie.Builder builder = new Cookie.Builder();
                    builder.domain(baseUrl.getHost());
                    builder.httpOnly();
                    builder.path("/");
                    builder.value(iapLoginUserInfo.sessionID);
                    builder.name("sessionId");
                    cookies.add(builder.build());
                }
                {
                    Cookie.Builder builder = new Cookie.Builder();
                    builder.domain(baseUrl.getHost());
                    builder.httpOnly();
                    builder.path("/");
                    builder.value(iapLoginUserInfo.loginID);
                    builder.name("loginId");
                    cookies.add(builder.build());
                }
                // The jar wraps the CookieHandler built in buildDefaultCookie, so these cookies
                // are handed on to the WebView store.
                mCookieJar.saveFromResponse(baseUrl, cookies);
            } catch (Exception ex) {
                LoggerWrapper.e(Quake.TAG, "save cookie exception" + ex.getMessage());
            }
        }
    }

    /**
     * 切换RPC网关地址
     */
    protected static void switchRpcConfig(TNGRPCConfig tngrpcConfig) {
        // A null config keeps the current one and its cookies.
        if (tngrpcConfig == null) {
            return;
        }
        tngrpcConfigGlobal = tngrpcConfig;
        // Rewrites the current user's cookies for the new gateway host and does nothing when no
        // user is logged in; cookies on the old host are left in place.
        setCookie(tngrpcConfig.gwUrl, iapLoginUserInfoGlobal);
    }

}
