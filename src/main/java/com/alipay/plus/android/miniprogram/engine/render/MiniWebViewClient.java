/*
 * Implements the web view client for a mini-program page. It answers resource requests from, in
 * order, the page's resource-load extension, bundled asset scripts, or a manifest preload cache,
 * and records each request it leaves to the network in a map keyed by URL. It reacts to load, HTTP
 * and SSL errors by notifying the render side, flagging the launch as errored and showing or
 * suppressing an error page. Most callbacks first merge the virtual host into the URL with
 * VHostUrlInterceptor.mergeVHost, using a vhost cached from the app model. onResourceResponse acts
 * only on URLs that shouldInterceptRequest recorded earlier, so that call must come first for a
 * URL.
 */
package com.alipay.plus.android.miniprogram.engine.render;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.EmbedType;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVPerformanceTracker;
import com.alibaba.ariver.app.api.point.page.PageStartedPoint;
import com.alibaba.ariver.app.api.point.page.ShouldLoadUrlResultPoint;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.common.CommonBackPerform;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.extension.resolver.ResultResolver;
import com.alibaba.ariver.kernel.api.track.EventTracker;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.TypeUtils;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.resource.api.content.OfflineResource;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.api.common.config.GriverAppConfig;
import com.alibaba.griver.api.webview.GriverWebViewReceivedErrorExtension;
import com.alibaba.griver.api.webview.PageFinishedPoint;
import com.alibaba.griver.base.api.ShouldLoadUrlPoint;
import com.alibaba.griver.base.common.config.GriverInnerConfig;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.monitor.GriverMonitor;
import com.alibaba.griver.base.common.monitor.MonitorMap;
import com.alibaba.griver.base.common.utils.KitUtils;
import com.alibaba.griver.base.manifest.ManifestCachePageRecord;
import com.alibaba.griver.base.manifest.MpManifestPreloadManager;
import com.alibaba.griver.base.resource.utils.ErrorPageUtils;
import com.alibaba.griver.core.jsapi.logging.RVPerformanceModel;
import com.alibaba.griver.core.utils.GriverDialogUtils;
import com.alipay.plus.android.miniprogram.engine.api.APHttpAuthHandler;
import com.alipay.plus.android.miniprogram.engine.api.APSslErrorHandler;
import com.alipay.plus.android.miniprogram.engine.api.APWebResourceRequest;
import com.alipay.plus.android.miniprogram.engine.api.APWebView;
import com.alipay.plus.android.miniprogram.engine.api.APWebViewClient;
import com.alipay.plus.android.miniprogram.engine.api.ResourceInfo;
import com.alipay.plus.android.miniprogram.engine.render.event.GriverReceivedSslErrorHandler;
import com.alipay.plus.android.miniprogram.engine.render.script.H5ScriptLoader;
import com.iap.android.container.resource.manifest.model.ResourceResponseContent;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiniWebViewClient implements APWebViewClient {
    private static final String TAG = "MiniWebViewClient";
    private static final String ERROR_CODE_RESOURCE_LOST = "1";

    private MiniRender mMiniRender;
    private Page mAriverPage;
    private APWebView mAPWebView;
    private H5ScriptLoader mH5ScriptLoader;
    /**
     * Virtual host of the app. The page constructor resolves it, and getVhost keeps looking it up
     * again for as long as it stays empty.
     */
    private String mVHost;
    /**
     * Pending requests that were not intercepted, keyed by merged URL. shouldInterceptRequest adds
     * to it and onResourceResponse removes from it. It is created only by the page constructor, so
     * it stays null with the no-argument constructor.
     */
    private Map<String, ResourceInfo> requestMap;

    /**
     * Returns true only when the remote config object exists and its 403 flag is set. A missing
     * config or a missing flag gives false, so a 403 suppresses the error page by default.
     */
    private boolean isCustomizeErrorPage() {
        JSONObject resourceConfig = GriverInnerConfig.getConfigJSONObject("android_customize_error_page_usage_config");
        if (resourceConfig != null ) {
            boolean isUseError = JSONUtils.getBoolean(resourceConfig, "use_customize_error_page_when_403", false);
            return isUseError;
        }
        return false;
    }

    /**
     * Serves two known script URLs from bundled assets instead of the network, when the app config
     * allows injection for this app. A missing page or app, any other URL, or an empty or
     * unreadable asset yields null, so the caller can fall back to the preload cache.
     */
    private WebResourceResponse interceptT2JsRequest(String url) {
        if (mAriverPage == null || mAriverPage.getApp() == null) {
            return null;
        }
        if (GriverAppConfig.getInstance().isInjectT2(mAriverPage.getApp().getAppId(), mAriverPage.getApp().isTinyApp())) {
            // Stays empty unless url matches one of the two addresses exactly; the empty check
            // below then returns null for every other URL.
            String assetPath = "";
            if (TextUtils.equals(url, "https://gw.alipayobjects.com/os/lib/ali/t2/1.8.7/dist/alipay.min.js")) {
                assetPath = "PelnevanBridge" + File.separator + "alipay_min_1_8_7.js";
            } else if (TextUtils.equals(url, "https://gw.alipayobjects.com/os/lib/ali/t2/1.8.7/dist/preload.min.js")) {
                assetPath = "PelnevanBridge" + File.separator + "preload_min_1_8_7.js";
            }
            if (TextUtils.isEmpty(assetPath)) {
                return null;
            }
            RVLogger.d(TAG, "T2 start load resource from assets: " + url);
            byte[] data = KitUtils.getAssetBytesContent(GriverEnv.getApplicationContext(), assetPath);
            if (data != null && data.length > 0) {
                // OfflineResource derives the mime type, encoding and stream from the URL and the
                // asset bytes.
                OfflineResource offlineResource = new OfflineResource(url, data);
                WebResourceResponse webResourceResponse = new WebResourceResponse(offlineResource.getMimeType(),
                        offlineResource.getEncoding(), offlineResource.getStream());
                Map<String, String> headers = new HashMap<>();
                // The CORS header is the page's origin as computed by UrlUtils.getCORSUrl. This
                // differs from the wildcard used for extension-loaded resources.
                headers.put("Access-Control-Allow-Origin", UrlUtils.getCORSUrl(mAriverPage.getPageURI()));
                webResourceResponse.setResponseHeaders(headers);
                return webResourceResponse;
            }
        }
        return null;
    }

    /**
     * Returns true when the generic error extension must not run. That covers 404; 403 unless the
     * custom-error config is on; advertisement pages, whose container is hidden; and pages started
     * with tt set but tsam unset, which are popped instead. For example, a 403 with the flag off
     * stops at the first check, while a 500 falls through to the bizType and transparency checks.
     */
    private boolean preventShowErrorPage(String url, int errCode) {
        if ((errCode == 403 && !isCustomizeErrorPage()) || errCode == 404) {
            GriverLogger.d(TAG, "loadErrorPage 404 or 403, return ");
            return true;
        }
        String bizType = BundleUtils.getString(mAriverPage.getStartParams(), "bizType");
        GriverLogger.d(TAG, "bizType:" + bizType);
        if (TextUtils.equals(bizType, "Advertisement")) {
            try {
                // Any exception in this getter chain is only logged, and the advertisement page is
                // still reported as handled.
                mAriverPage.getPageContext().getPageContainer().getView().setVisibility(View.GONE);
            } catch (Exception e) {
                GriverLogger.w(TAG, "hide advertisement view exception", e);
            }
            return true;
        }
        if (BundleUtils.getBoolean(mAriverPage.getStartParams(), "tt", false)
                && !BundleUtils.getBoolean(mAriverPage.getStartParams(), "tsam", false)) {
            GriverLogger.d(TAG, "loadErrorPage in transparent case return directly");
            // Leaves the app instead of showing an error inside a transparent page.
            mAriverPage.getApp().popPage(null);
            return true;
        }
        return false;
    }

    /**
     * Loads a host-supplied H5 error page, only for apps that are not tiny apps and whose start
     * params carry h5ErrorPageURL. It returns false, so the caller can fall back, when that
     * parameter is empty, equals the failing URL, cannot be parsed, the render is not a
     * MiniRender, or the template asset is missing.
     */
    private boolean showErrorPage(final String url, int errorCode) {
        if (mAriverPage.getApp().isTinyApp()) {//小程序不展示h5错误页
            return false;
        }
        String h5ErrorPage = mAriverPage.getStartParams().getString("h5ErrorPageURL", "");
        if (TextUtils.isEmpty(h5ErrorPage)) {
            return false;
        }
        // If the error page itself fails, it is not loaded again, so the error page cannot keep
        // reloading itself.
        if (h5ErrorPage.equals(url)) {
            return false;
        }
        Uri uri = Uri.parse(h5ErrorPage);
        if (uri == null) {
            return false;
        }

        // The failing URL and code are passed as query parameters. For example, error page x with
        // code 500 and url u becomes x?errorCode=500&url=u, with the values encoded by
        // Uri.Builder.
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("errorCode", String.valueOf(errorCode));
        builder.appendQueryParameter("url", url);
        final String hybridUrl = builder.build().toString();

        final Render render = mAriverPage.getRender();
        if (render instanceof MiniRender) {
            final Handler handler = new Handler(Looper.getMainLooper());
            final MiniRender webRender = (MiniRender) render;
            String template = IOUtils.readAsset(GriverEnv.getResources(), "PelnevanErrorPage/pelnevan_custom_h5_page_error.html");
            if (template != null) {
                // The template contains a literal placeholder token; every occurrence is replaced
                // with the built error-page URL.
                template = template.replace("&&&&", hybridUrl);
                String newUrl = ErrorPageUtils.appendRTLSupportParams(url);
                // The failing URL, with RTL parameters appended, serves as both the base URL and
                // the history URL of the loaded template.
                webRender.loadDataWithBaseURL(newUrl, template, "text/html", "utf-8", newUrl);
                //加载错误页后重新加载h5的js，使jsapi可以被调用
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        H5ScriptLoader h5ScriptLoader = webRender.getH5ScriptLoader();
                        if (null != h5ScriptLoader) {
                            // The bridge is reset before the script loads again, so the reloaded
                            // script attaches to a fresh bridge.
                            h5ScriptLoader.resetBridge();
                            h5ScriptLoader.loadScript();
                        }
                    }
                }, 300);
                return true;
            }
        }
        return false;
    }

    /**
     * Shared error path for the error callbacks. It does nothing when no page is attached.
     * Otherwise it marks dsl_error in the start params, tries the H5 error page, then applies the
     * suppression rules, and finally hands off to the received-error extension from RVProxy. The
     * webView and description arguments are not used.
     */
    private void loadErrorPage(APWebView webView, String url, int errorCode, String description) {
        RVLogger.d(TAG, "loadErrorPage " + url + " statusCode " + errorCode);
        if (mAriverPage != null){
            url = VHostUrlInterceptor.mergeVHost(url, getVhost(mAriverPage));
            if (mAriverPage.getStartParams() != null)
                mAriverPage.getStartParams().putBoolean("dsl_error", true);
            if (!showErrorPage(url, errorCode)) {
                if (preventShowErrorPage(url, errorCode)) {
                    return;
                }
                GriverWebViewReceivedErrorExtension webViewErrorExtension = RVProxy.get(GriverWebViewReceivedErrorExtension.class);

                webViewErrorExtension.showError(mAriverPage, url, errorCode);

            }
        }

    }

    /**
     * Applies the configured way. Both cancel and ok cancel the request, lost leaves the handler
     * undecided, and any other value shows a dialog whose buttons proceed or cancel. A config
     * without a way key does nothing, and a dialog failure is logged without a decision.
     */
    private void processSslError(JSONObject config, final APWebView webView, final APSslErrorHandler handler, final SslError sslError) {
        GriverLogger.d(TAG, "ssl process");
        if (config.containsKey("way")) {
            String way = config.getString("way");
            switch (way) {
                case "cancel":
                case "ok":
                    handler.cancel();
                    break;
                case "lost":
                    break;
                default:
                    try {
                        GriverDialogUtils.showMessageBox(webView.getView().getContext(),
                                "SSL error: " + sslError.getUrl(),
                                "continue",
                                "cancel",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        handler.proceed();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        handler.cancel();
                                    }
                                });
                    } catch (Exception e) {
                        GriverLogger.e(TAG, "showMessageBox", e);
                    }
                    return;
            }
        }
    }
    /**
     * Sends an h5ResourceLost action with url, error code, message and client to the render. It is
     * skipped when the render or its bridge is missing, or when the code string is 200, 302 or
     * 304. The code is compared as text, so a 0 produced by an unparsable status is still sent.
     */
    private void sendErrorResource(String url, String errCode, String description){
            if(mAriverPage == null || mAriverPage.getRender() == null
                    || mAriverPage.getRender().getRenderBridge()==null){
                return;
            }
            if(TextUtils.equals(errCode,"200")||TextUtils.equals(errCode,"302")||TextUtils.equals(errCode,"304")) {
                return;
            }
            RVLogger.debug(TAG,"sendErrorResource:"+url+"  errorCode:"+errCode+" description:"+description);
            JSONObject json = new JSONObject();
            json.put("url",url);
            json.put("error", errCode);
            json.put("errorMessage",description);
            json.put("client","android");
            JSONObject params = new JSONObject();
            params.put("data",json);
            RenderCallContext renderCallContext = new RenderCallContext.Builder(mAriverPage.getRender()).action("h5ResourceLost").param(json).build();
            mAriverPage.getRender().getRenderBridge().sendToRender(renderCallContext,null);
    }

    /**
     * Leaves the page, render and request map null, so the page-dependent callbacks return early.
     */
    public MiniWebViewClient() {

    }

    /**
     * Reads the web view from the render, so render must be non-null. The vhost is resolved once
     * here, and later calls reuse it.
     */
    public MiniWebViewClient(Page page, MiniRender render, H5ScriptLoader h5ScriptLoader) {
        mAriverPage = page;
        mMiniRender = render;
        mAPWebView = mMiniRender.getAPWebView();
        mH5ScriptLoader = h5ScriptLoader;
        requestMap = new ConcurrentHashMap<>();
        mVHost = getVhost(page);
    }

    @Override
    public void doUpdateVisitedHistory(APWebView view, String url, boolean isReload) {

    }

    @Override
    public String getJSBridge() {
        return null;
    }

    @Override
    public String getPageUrl() {
        // Returns an empty string instead of null when no page is attached.
        return mAriverPage == null? "" : mAriverPage.getPageURI();
    }

    @Override
    public String getRedirectUrl() {
        return "";
    }

    @Override
    public Map getRequestMap() {
        return null;
    }

    @Override
    public String getShareUrl() {
        return "";
    }


    /**
     * Returns the cached vhost once it is non-empty. While it is empty, each call reads the app
     * model again and caches whatever it finds, and a null page leaves the cache as it is.
     */
    public String getVhost(Page page) {
        if(TextUtils.isEmpty(mVHost) && page != null){
            AppModel appModel = page.getApp().getData(AppModel.class);
            if(appModel != null) {
                mVHost = appModel.getAppInfoModel().getVhost();
            }
        }
        return mVHost;
    }

    /**
     * Tells the render side that the first visual render happened, sending the web view's current
     * URL (left out when webView is null). It also stubs the WEB_PageRender tracking event. The
     * render and its bridge are used without a null check.
     */
    @Override
    public void onFirstVisuallyRender(APWebView webView) {
        if (mAriverPage == null) {
            return;
        }
        JSONObject params = new JSONObject();
        if (webView != null) {
            params.put("url", webView.getUrl());
        }
        RenderCallContext renderCallContext = new RenderCallContext.Builder(mAriverPage.getRender())
                .action("h5PageRender").param(params).build();
        mAriverPage.getRender().getRenderBridge().sendToRender(renderCallContext, null);
        RVProxy.get(EventTracker.class).stub(mAriverPage, "WEB_PageRender");
    }

    @Override
    public void onFormResubmission(APWebView APWebView, Message message, Message message1) {

    }

    @Override
    public void onLoadResource(APWebView webView, String url) {
        if (mAriverPage == null) {
            return;
        }
        // Uses the cached field directly rather than getVhost, and the merged URL is only logged.
        url = VHostUrlInterceptor.mergeVHost(url, mVHost);
        RVLogger.d(TAG, "onLoadResource: " + url);
    }

    /**
     * Marks the render as finished before the PageFinishedPoint extensions see the merged URL, so
     * extensions observe the updated status.
     */
    @Override
    public void onPageFinished(APWebView webView, String url, long timestamp) {
        if (mAriverPage == null) {
            return;
        }
        url = VHostUrlInterceptor.mergeVHost(url, getVhost(mAriverPage));
        RVLogger.d(TAG, "onPageFinished: " + url);

        if (mMiniRender != null) {
            mMiniRender.updatePageStatus(CommonBackPerform.FINISHED);
        }

        PageFinishedPoint pageFinishedPoint = ExtensionPoint.as(PageFinishedPoint.class).node(mAriverPage).create();
        pageFinishedPoint.onPageFinished(url);

    }

    @Override
    public void onPageStarted(APWebView webView, String url, Bitmap favicon) {
        if (mAriverPage == null) {
            return;
        }
        // The started extensions receive the vhost-merged URL rather than the raw one the web view
        // passed.
        url = VHostUrlInterceptor.mergeVHost(url, getVhost(mAriverPage));
        RVLogger.d(TAG, "onPageStarted: " + url);

        PageStartedPoint pageStartedPoint = ExtensionPoint.as(PageStartedPoint.class).node(mAriverPage).create();
        pageStartedPoint.onStarted(url);

    }

    /**
     * Reports every load error to the render side first. Code -97 stops there; any other code also
     * flags the launch error and goes through loadErrorPage with the merged URL.
     */
    @Override
    public void onReceivedError(APWebView webView, int errorCode, String description, String failingUrl) {
        if (mAriverPage == null) {
            return;
        }
        String mergeUrl = VHostUrlInterceptor.mergeVHost(failingUrl, getVhost(mAriverPage));
        RVLogger.d(TAG, "onReceivedError: " +
                "errorCode " + errorCode + " description " + description + " url " + mergeUrl);

        sendErrorResource(mergeUrl, errorCode + "", description);
        switch (errorCode) {
            case -97:
                break;
            default:{
                handleErrorLoadPoint();
                loadErrorPage(webView, mergeUrl, errorCode, description);
            }
        }
    }

    /**
     * Records mini_app_launch_error = 1 in the app's scene params when the app and its bundle
     * exist. Otherwise it does nothing.
     */
    private void handleErrorLoadPoint() {
        if (null != mAriverPage && null != mAriverPage.getApp()) {
            BaseBundle bundle = mAriverPage.getApp().getSceneParams();
            if (null != bundle) {
                bundle.putInt("mini_app_launch_error", 1);
            }
        }
    }


    @Override
    public void onReceivedHttpAuthRequest(APWebView childWebView, APHttpAuthHandler httpAuthHandler, String s1,
                                          String s2) {

    }

    /**
     * Branches on whether the failing URL is the page itself. For the page, it flags the launch
     * error and runs the error page path whatever the status. For a subresource with status 400 or
     * above, it only tracks and monitors, leaving the page as shown. Subresource statuses below
     * 400, and empty URLs, are ignored.
     */
    @Override
    public void onReceivedHttpError(APWebView webView, String url, String method, String type, int statusCode) {
        if (mAriverPage == null) {
            return;
        }
        String requestUrl = VHostUrlInterceptor.mergeVHost(url, getVhost(mAriverPage));
        RVLogger.d(TAG, "onReceivedHttpError "
                + "statusCode : " + statusCode + " requestUrl : " + requestUrl
                + " method : " + method + " mimeType : " + type);

        if (!TextUtils.isEmpty(requestUrl) && mAriverPage != null) {
            if (!TextUtils.equals(mAriverPage.getPageURI(), requestUrl)) {
                if (statusCode >= 400) {
                    try {
                        // Falls back to the active page's original URI when this page has none, so
                        // the tracking call still gets a page URL.
                        String pageUrl = mAriverPage.getOriginalURI();
                        App app = mAriverPage.getApp();
                        if (app != null) {
                            if (TextUtils.isEmpty(pageUrl) && app.getActivePage() != null) {
                                pageUrl = app.getActivePage().getOriginalURI();
                            }
                            RVProxy.get(RVPerformanceTracker.class).track(app, pageUrl, RVPerformanceModel.LOAD_PAGE_RESOURCE_FAILED_TRACK_KEY);
                        }
                        // Built inside the try, so any failure while building or reporting the
                        // monitor entry is logged and does not escape the callback.
                        MonitorMap monitorMap = new MonitorMap.Builder()
                                .appId(mAriverPage.getApp().getAppId())
                                .version(mAriverPage.getApp())
                                .url(mAriverPage.getOriginalURI())
                                .append("targetUrl", requestUrl)
                                .requestUrl(requestUrl)
                                .pageUrl(pageUrl)
                                .append("method", method)
                                .append("type", type)
                                .code(String.valueOf(statusCode))
                                .message("load resource failed")
                                .needAsynAppType(true)
                                .build();
                        GriverMonitor.error("mini_resource_exception",
                                "PelnevanAppContainer", monitorMap);
                    } catch (Exception e) {
                        GriverLogger.e(TAG, "send monitor failed", e);
                    }
                }
            } else {
                handleErrorLoadPoint();
                loadErrorPage(webView, requestUrl, statusCode, "");
            }
        }
    }

    @Override
    public void onReceivedLoginRequest(APWebView APWebView, String s, String s1, String s2) {

    }

    @Override
    public void onReceivedResponseHeader(String url, Map<String, List<String>> header) {

    }

    /**
     * An SSL error extension registered on the page takes over completely. nullable() makes create
     * return null when none exists, and only then does the remote config decide.
     */
    @Override
    public void onReceivedSslError(final APWebView webView, final APSslErrorHandler handler, final SslError sslError) {
        GriverLogger.e(TAG, "onReceivedSslError");
        // error handler plugin
        GriverReceivedSslErrorHandler errorHandler =
                ExtensionPoint.as(GriverReceivedSslErrorHandler.class).node(mAriverPage).nullable().create();
        if (errorHandler != null){
            GriverLogger.d(TAG, "error handler process");
            errorHandler.onReceivedSslError(webView.getView().getContext(), handler, sslError);
            return;
        }
        // Without a remote value, the way is select. It matches none of the named cases, so it
        // reaches the dialog branch of processSslError.
        JSONObject config = JSONUtils.parseObject(GriverInnerConfig.getConfig("android_ssl_error_handle", "{\"way\": \"select\"}"));
        processSslError(config, webView, handler, sslError);
    }

    @Override
    public boolean onRenderProcessGone(APWebView webView, boolean renderGone) {
        return false;
    }

    @Override
    public void onResourceFinishLoad(APWebView webView, String url, long timestamp) {

    }

    /**
     * Matches a response to a request that shouldInterceptRequest recorded, and removes the entry
     * so each recorded URL is handled once. Every matched response goes to sendErrorResource. Only
     * main documents with 301, 302 or a code of 400 or more also dismiss the loading view.
     */
    @Override
    public void onResourceResponse(APWebView webView, HashMap<String, String> response) {
        if (requestMap == null) {
            return;
        }
        // A missing or unparsable httpcode becomes 0, which sendErrorResource does not filter out.
        int errorCode = TypeUtils.parseInt(response.get("httpcode"), 0);
        String url = response.get("url");
        if (requestMap.containsKey(url)) {
            ResourceInfo info = requestMap.remove(url);
            if (mAriverPage == null || info == null) {
                return;
            }
            sendErrorResource(url, errorCode + "", "");

            // Updates the removed entry, which is no longer in the map, so these fields are not
            // read back through requestMap.
            info.mMimeType = response.get("mimetype");
            info.mStatusCode = errorCode;

            // 如果是主文档请求，根据情况捕获错误
            if (!info.mIsMainDoc) {
                return;
            }

            if (errorCode == 301 || errorCode == 302 || errorCode >= 400) {
                try {
                    // Dismissal failures, including a missing loading view, are only logged.
                    mAriverPage.getPageContext().getLoadingView().dismiss();
                } catch (Exception e) {
                    RVLogger.e(TAG, "hide loading");
                }
            }
        }
    }

    /**
     * Applies the new scale to the web view taken from the render at construction, not to the view
     * argument.
     */
    @Override
    public void onScaleChanged(APWebView view, float oldScale, float newScale) {
        if(mAPWebView != null){
            mAPWebView.setScale(newScale);
        }
    }

    @Override
    public void onTooManyRedirects(APWebView webView, Message cancelMsg, Message continueMsg) {

    }

    @Override
    public void onUnhandledKeyEvent(APWebView webView, KeyEvent keyEvent) {

    }

    @Override
    public void onWebViewEvent(APWebView webView, int eventId, Object parma) {

    }

    /**
     * The URL-only variant is treated as a GET with empty headers and not marked as main frame.
     * The core method can still classify it as a main document when it equals the page URI.
     */
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(APWebView childWebView,
                                                      String url) {
        if (mAriverPage == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        return shouldInterceptRequest(childWebView, Uri.parse(url), "GET", headers, false);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(APWebView childWebView,
                                                      APWebResourceRequest request) {
        if (mAriverPage == null) {
            return null;
        }
        // 判断请求是否来自 MainFrame
        boolean isForMainFrame = request.isForMainFrame();
        Uri uri = request.getUrl();
        String method = request.getMethod();
        Map<String, String> headers = request.getRequestHeaders();
        return shouldInterceptRequest(childWebView, uri, method, headers, isForMainFrame);
    }

    /**
     * Returns null for a URL already pending in requestMap, so the web view loads it itself.
     * Otherwise it tries the page's ResourceLoadPoint, then the bundled script assets, then the
     * manifest preload cache, and the first non-null response wins. A request that is not answered
     * is recorded for onResourceResponse.
     */
    private WebResourceResponse shouldInterceptRequest(APWebView APWebView,
                                                       Uri uri, String method, Map<String, String> headers, boolean isSureMainDoc) {
        if (uri != null && !requestMap.containsKey(uri.toString())) {

            String url = VHostUrlInterceptor.mergeVHost(uri.toString(), getVhost(mAriverPage));

            RVLogger.d(TAG, "shouldInterceptRequest " + url);
            // As in onReceivedHttpError, an empty original URI falls back to the active page's, so
            // every request is tracked against a page URL.
            String pageUrl = mAriverPage.getOriginalURI();
            App app = mAriverPage.getApp();
            if (app != null) {
                if (TextUtils.isEmpty(pageUrl) && app.getActivePage() != null) {
                    pageUrl = app.getActivePage().getOriginalURI();
                }
                RVProxy.get(RVPerformanceTracker.class).track(app,
                        pageUrl, RVPerformanceModel.LOAD_PAGE_RESOURCE_TRACK_KEY);
            }

            WebResourceResponse response = null;
            boolean isMainDoc = false;
            // 既非确定的主文档请求、也不是当前页面地址时，isMainDoc = false
            if (!(isSureMainDoc || TextUtils.equals(mAriverPage.getPageURI(), url))) {
                isMainDoc = false;
            } else {
                isMainDoc = true;
            }

            Resource resource = ExtensionPoint.as(ResourceLoadPoint.class)
                    .node(mAriverPage).create()
                    .load(ResourceLoadContext.newBuilder()
                            .originUrl(url)
                            .isMainDoc(isMainDoc)
                            .build());

            // Extension-loaded resources get a wildcard CORS header, unlike asset scripts, which
            // get the page origin.
            if (resource != null) {
                RVLogger.d(TAG, "shouldInterceptRequest got resource: " + resource);
                response = new WebResourceResponse(resource.getMimeType(), resource.getEncoding(),
                        resource.getStream());
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Access-Control-Allow-Origin", "*");
                response.setResponseHeaders(headerMap);
            } else {
                response = interceptT2JsRequest(url);
                //如果被t2拦截，则response不为null

                if (response == null && MpManifestPreloadManager.INSTANCE.isFeatureEnable()) {
                    // 如果response为null，说明没有被t2拦截，这个时候需要去检查有无预置的资源包缓存
                    if (mAriverPage != null && mAriverPage.getApp() != null) {

                        // The cache is used only for full-embed pages. Each such request counts
                        // toward the page record whether or not the cache is allowed or hit.
                        if (mAriverPage.getEmbedType() == EmbedType.FULL) {
                            String fullUrl = getPageUrl();
                            String appId = mAriverPage.getApp().getAppId();
                            // add resource request count
                            ManifestCachePageRecord record = MpManifestPreloadManager.INSTANCE.getOrCreateCacheRecord(mAriverPage);
                            record.addRequestNumber();

                            // 判断该页面是否允许使用缓存
                            if (MpManifestPreloadManager.INSTANCE.canUseCache(appId, fullUrl)) {
                                // 判断当前url对应的的资源是否有缓存可用
                                ResourceResponseContent resourceResponseContent = MpManifestPreloadManager.INSTANCE.getResourceCache(appId, url);
                                if (resourceResponseContent != null) {
                                    response = resourceResponseContent.getResponse();
                                    // add cache used resource request count
                                    record.addCacheUsedNumber(isSureMainDoc, resourceResponseContent.getRenderMode());
                                    GriverLogger.d(TAG, "appId: " + appId + " resourceUrl: " + url + " is hit resource cache");
                                } else {
                                    GriverLogger.d(TAG, "appId: " + appId + " resourceUrl: " + url + " didn't hit resource cache");
                                }
                            } else {
                                GriverLogger.d(TAG, "appId: " + appId + " pageUrl: " + fullUrl + " is not allowed use resource cache");
                            }
                        }
                    }
                }

            }

            // The response is null when every source declined, and only then is the request
            // recorded as pending.
            boolean Interecpt = (response != null);
            String connectionId = "";
            if (!TextUtils.isEmpty(url)) {
                // A connection id is the URL hash plus the current milliseconds, for example
                // 12345_1700000000000; it is empty for an empty URL.
                connectionId = url.hashCode() + "_" + System.currentTimeMillis();
            }
            ResourceInfo info = new ResourceInfo(System.currentTimeMillis(), method);
            info.mConnectionId = connectionId;
            info.mUrl = url;
            info.mIsSureMainDoc = isSureMainDoc;
            info.mIsMainDoc = isMainDoc;
            if (!Interecpt) {
                // A new main document clears every pending entry, so late responses from the
                // previous document no longer match in onResourceResponse.
                if (url != null && isMainDoc) {
                    requestMap.clear();
                }
                requestMap.put(url, info);
            }

            return response;
        }
        RVLogger.d(TAG, "shouldInterceptRequest return  " + (uri != null ? uri.toString() : ""));
        return null;
    }

    /**
     * Statuses from 101 to 399 pass through unchanged, and a missing httpcode parses as 200 and
     * also passes. Any other code, including 100, schedules loadErrorPage on the main thread after
     * 20 ms when a web view is given. The method then returns false for 403 and 404 and true for
     * the rest; for example, 500 returns true and 404 returns false.
     */
    @Override
    public boolean shouldInterceptResponse(APWebView childWebView, HashMap<String, String> info) {
        if (mAriverPage == null) {
            return false;
        }
        String msgStr = info.get("httpcode");
        String url = info.get("url");
        int msg = TypeUtils.parseInt(msgStr, 200);

        if (msg > 100 && msg < 400) {
            return false;
        }

        if (childWebView != null) {
            final int errorCode = msg;
            final APWebView webView = childWebView;
            final String failingUrl = url;
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    loadErrorPage(webView, failingUrl, errorCode, "");
                }
            }, 20);

            if (errorCode == 403 || errorCode == 404) {
                RVLogger.d(TAG, "404 or 403,shouldInterceptResponse return false ");
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideKeyEvent(APWebView APWebView, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Asks every ShouldLoadUrlPoint extension whether to load. The first explicit false refuses
     * the load; an empty list, or only true or null results, allows it. The decision is reported
     * to ShouldLoadUrlResultPoint and then inverted, because returning true to the web view means
     * the navigation is overridden rather than loaded.
     */
    @Override
    public boolean shouldOverrideUrlLoading(APWebView webView, String url) {
        if (mAriverPage == null) {
            return false;
        }
        url = VHostUrlInterceptor.mergeVHost(url, getVhost(mAriverPage));
        RVLogger.d(TAG, "shouldOverrideUrlLoading: " + url);
        ShouldLoadUrlPoint shouldLoadUrlPoint = ExtensionPoint.as(ShouldLoadUrlPoint.class)
                .node(mAriverPage).defaultValue(Boolean.TRUE).resolve(new ResultResolver<Boolean>() {
                    @Override
                    public Boolean resolve(List<Boolean> list) {
                        if (null == list || list.isEmpty()) {
                            return Boolean.TRUE;
                        }
                        for (int i=0; i<list.size(); i++) {
                            Boolean result = list.get(i);
                            if (null != result && !result) {
                                RVLogger.w(TAG, "shouldLoad false in index " + i + " !!!");
                                return Boolean.FALSE;
                            }
                        }
                        return Boolean.TRUE;
                    }
                }).create();
        final boolean shouldLoad = shouldLoadUrlPoint.shouldLoad(null, url);

        ShouldLoadUrlResultPoint resultPoint = ExtensionPoint.as(ShouldLoadUrlResultPoint.class).node(mAriverPage).create();
        resultPoint.shouldOverrideUrlLoading(url, shouldLoad);

        return !shouldLoad;
    }

    @Override
    public boolean shouldOverrideUrlLoadingForUC(APWebView webView, String url, int flag) {
        return false;
    }
}
