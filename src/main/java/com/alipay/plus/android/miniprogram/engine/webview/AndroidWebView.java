/*
 * Adapts the platform WebView to the APWebView interface by wrapping a WebViewEx and forwarding
 * most calls to it, with some results wrapped in the AP types (history lists, hit-test results,
 * download and client callbacks). The outward view is a LegacyEmbedViewParentView that holds the
 * WebView and the native views placed over the page by element id. Embedded views are found by
 * running page script through evaluateJavascript and turning the JSON it returns into onRender
 * callbacks, recursing into nested arrays. The inner WebViewEx reads the outer scroll flag, scroll
 * callback and listener, so those setters change how later scroll, over-scroll and detach events
 * are handled. Several interface methods return fixed values or do nothing.
 */
package com.alipay.plus.android.miniprogram.engine.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.PatternUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.api.APWebSettings;
import com.alipay.plus.android.miniprogram.engine.api.APDownloadListener;
import com.alipay.plus.android.miniprogram.engine.api.APHitTestResult;
import com.alipay.plus.android.miniprogram.engine.api.APWebBackForwardList;
import com.alipay.plus.android.miniprogram.engine.api.APWebChromeClient;
import com.alipay.plus.android.miniprogram.engine.api.APWebMessage;
import com.alipay.plus.android.miniprogram.engine.api.APWebMessagePort;
import com.alipay.plus.android.miniprogram.engine.api.APWebView;
import com.alipay.plus.android.miniprogram.engine.api.APWebViewClient;
import com.alipay.plus.android.miniprogram.engine.api.APWebViewListener;
import com.alipay.plus.android.miniprogram.engine.api.H5ScrollChangedCallback;
import com.alipay.plus.android.miniprogram.engine.api.IH5EmbedViewJSCallback;
import com.alipay.plus.android.miniprogram.engine.api.WebViewType;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AndroidWebView implements APWebView, ILegacyEmbedViewRenderer {

    private static final String TAG = "AndroidWebView";

    /**
     * Created once in the constructor and never replaced; nearly every public method delegates to
     * it.
     */
    private WebView mWebView;

    private APWebViewListener mAPWebViewListener;

    private APWebChromeClient mAPWebChromeClient;

    private APWebViewClient mAPWebViewClient;

    private APWebSettings mAPWebSettings;

    /**
     * When non-null, WebViewEx.onScrollChanged reports scroll deltas here instead of calling the
     * platform onScrollChanged.
     */
    private H5ScrollChangedCallback mAPScrollChangedCallbackl;

    /**
     * Returned by getView, so this, not the raw WebView, is the view callers put into their
     * layouts; it also receives scroll changes before the callback does.
     */
    private LegacyEmbedViewParentView mDelegateView;

    private boolean mIsPreload;

    /**
     * Empty until the first getVersion call, which fills it, so the user agent is parsed at most
     * once per non-empty result.
     */
    private String mSystemChromeVersion;

    //save current scale factor
    private float mScale = 1.0f;

    /**
     * Read by WebViewEx.overScrollBy; false makes every over-scroll request return false before
     * the platform logic runs.
     */
    private boolean mScrollable = true;

    /**
     * Once set by disableCanGoBack it stays true; no method clears it, and it affects only
     * canGoBack, not goBack or goBackOrForward.
     */
    private boolean mDisableCanGoBack = false;

    /**
     * Builds the WebView first because the delegate view and the settings wrapper both need it.
     */
    public AndroidWebView(Context context) {
        mWebView = new WebViewEx(context);
        // Returning false leaves the long press unconsumed, so the WebView's own long-press
        // handling still runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        mDelegateView = new LegacyEmbedViewParentView(context);
        mDelegateView.setAndroidWebView(mWebView);
        // Wraps the WebView's own settings object, so changes made through getSettings act on the
        // live WebView.
        mAPWebSettings = new AndroidWebSettings(mWebView.getSettings());
        //enable transparent webview background
        mWebView.setBackgroundColor(0);
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie call is wrapped so that a throw from CookieManager is only logged and
        // construction still finishes.
        try {
            //enable third party cookies
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } catch (Throwable e) {
            RVLogger.e(TAG, "setAcceptThirdPartyCookies", e);
        }
        // Turns off saved passwords for every instance, whatever the caller sets up later.
        mAPWebSettings.setSavePassword(false);
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public APWebSettings getSettings() {
        return mAPWebSettings;
    }

    @Override
    public WebViewType getType() {
        return WebViewType.SYSTEM_BUILD_IN;
    }

    @Override
    public void setAPWebViewListener(APWebViewListener webLifeListener) {
        mAPWebViewListener = webLifeListener;
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
        mWebView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        mWebView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    @Override
    public void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // The only method here that checks mWebView for null before use; the field is always set
        // by the constructor.
        if (mWebView != null) {
            mWebView.addJavascriptInterface(object, name);
        }
    }

    @Override
    public Picture capturePicture() {
        return mWebView.capturePicture();
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        mWebView.clearCache(includeDiskFiles);
    }

    @Override
    public void clearFormData() {
        mWebView.clearFormData();
    }

    @Override
    public void clearHistory() {
        mWebView.clearHistory();
    }

    @Override
    public void clearSslPreferences() {
        mWebView.clearSslPreferences();
    }

    @Override
    public APWebBackForwardList copyBackForwardList() {
        // The platform list is wrapped only when present; a null copy is passed back as null.
        WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
        if (webBackForwardList != null) {
            return new AndroidWebBackForwardList(webBackForwardList);
        }
        return null;
    }

    @Override
    public APWebMessagePort[] createWebMessageChannel() {
        // No channel is created; callers always get null and must handle it.
        return null;
    }

    @Override
    public void evaluateJavascript(String javascript, ValueCallback<String> resultCallback) {
        mWebView.evaluateJavascript(javascript, resultCallback);
    }

    @Override
    public void flingScroll(int velocityX, int velocityY) {
        mWebView.flingScroll(velocityX, velocityY);
    }

    @Override
    public void forceMeasurePreRenderLayout(Context context) {
        if (mWebView != null) {
            // Gives the WebView a full-screen frame and a measure pass without a parent layout;
            // for a 1080x2340 screen it gets left 0, top 0, right 1080, bottom 2340 and is
            // measured at that size.
            int screenHeight = DimensionUtil.getScreenHeight(context);
            int screenWidth = DimensionUtil.getScreenWidth(context);
            mWebView.setTop(0);
            mWebView.setBottom(screenHeight);
            mWebView.setLeft(0);
            mWebView.setRight(screenWidth);
            // The same mode value is used for both specs, so width and height are measured alike
            // from the screen size.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, 1073741824);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, 1073741824);
            mWebView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void freeMemory() {
        mWebView.freeMemory();
    }

    @Override
    public SslCertificate getCertificate() {
        return mWebView.getCertificate();
    }

    @Override
    public int getContentHeight() {
        return mWebView.getContentHeight();
    }

    @Override
    public int getContentWidth() {
        // Always returns 0 after logging a warning, so callers can't use it to size content.
        RVLogger.w(TAG, "getContentWidth() is currently not supported yet");
        return 0;
    }

    @Override
    public boolean getCurrentPageSnapshot(Rect boundsInContent, Rect windowBounds,
                                          Bitmap output, boolean stitchVisibleAreaBitmap, int viewPortScale) {
        // Always false; the output bitmap is never written.
        return false;
    }

    @Override
    public Bitmap getFavicon() {
        return mWebView.getFavicon();
    }

    @Override
    public APHitTestResult getHitTestResult() {
        // A null platform result stays null rather than being wrapped.
        WebView.HitTestResult result = mWebView.getHitTestResult();
        if (result == null) {
            return null;
        }
        return new AndroidHitTestResult(result);
    }

    @Override
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        return mWebView.getHttpAuthUsernamePassword(host, realm);
    }

    @Override
    public String getLastCommittedUrl() {
        //not supported
        return null;
    }

    @Override
    public String getOriginalUrl() {
        return mWebView.getOriginalUrl();
    }

    @Override
    public int getProgress() {
        return mWebView.getProgress();
    }

    @Override
    public float getScale() {
        // Returns only the value last stored by setScale (1.0 at start); the WebView's real zoom
        // is never read.
        return mScale;
    }

    @Override
    public void setScale(float scale) {
        // Only stores the factor; nothing is applied to the WebView.
        mScale = scale;
    }

    @Override
    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public int getScrollY() {
        return mWebView.getScrollY();
    }

    @Override
    public String getTitle() {
        return mWebView.getTitle();
    }

    @Override
    public String getUrl() {
        return mWebView.getUrl();
    }

    @Override
    public String getUserAgentString() {
        // Read from the settings wrapper, which reflects the WebView's current user agent.
        return mAPWebSettings.getUserAgentString();
    }

    @Override
    public String getVersion() {
        // Parses once and caches; a later user-agent change doesn't update an already cached
        // version.
        if (TextUtils.isEmpty(mSystemChromeVersion)) {
            // Fallback kept when the pattern can't be compiled, the user agent has no Chrome
            // token, or parsing throws, for example on a null user agent.
            String webViewVersion = "1.1";
            String userAgentString = mAPWebSettings.getUserAgentString();
            try {
                // Needs four dot-separated number groups after "Chrome/", so a three-part version
                // doesn't match and the fallback is used.
                Pattern pattern = PatternUtils.compile("Chrome/\\d+\\.\\d+\\.\\d+\\.\\d+");
                if (pattern != null) {
                    Matcher matcher = pattern.matcher(userAgentString);
                    if (matcher.find()) {
                        // group(0) is the whole match, so the result keeps the prefix: a user
                        // agent holding "Chrome/99.0.4844.88 Mobile" gives "Chrome/99.0.4844.88".
                        webViewVersion = matcher.group(0);
                    }
                }
            } catch (Throwable e) {
                RVLogger.e(TAG, "catch exception ", e);
            }
            mSystemChromeVersion = webViewVersion;
        }
        return mSystemChromeVersion;
    }

    @Override
    public View getView() {
        // The delegate view, not the WebView, so embedded views and the web content share one
        // parent.
        return mDelegateView;
    }

    @Override
    public APWebChromeClient getWebChromeClient() {
        return mAPWebChromeClient;
    }

    @Override
    public APWebViewClient getWebViewClient() {
        return mAPWebViewClient;
    }

    @Override
    public void goBack() {
        mWebView.goBack();
    }

    @Override
    public void goBackOrForward(int steps) {
        mWebView.goBackOrForward(steps);
    }

    @Override
    public void goForward() {
        mWebView.goForward();
    }

    @Override
    public boolean canGoBack() {
        // After disableCanGoBack this reports false even when the WebView has history.
        if (mDisableCanGoBack) {
            return false;
        }
        return mWebView.canGoBack();
    }

    @Override
    public void disableCanGoBack() {
        mDisableCanGoBack = true;
    }

    @Override
    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        return mWebView.canGoBackOrForward(steps);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return mWebView.dispatchKeyEvent(event);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        mWebView.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(final String url) {
        // Loads at once on the main thread; from any other thread the load is posted to main, so
        // the call returns before loading starts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mWebView.loadUrl(url);
        } else {
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(url);
                }
            });
        }
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        // Same thread rule as the one-argument loadUrl; the header map is captured and used later
        // when posted, so it should not be changed after the call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mWebView.loadUrl(url, additionalHttpHeaders);
        } else {
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(url, additionalHttpHeaders);
                }
            });
        }
    }

    @Override
    public void onPause() {
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
    }

    @Override
    public boolean overlayHorizontalScrollbar() {
        return mWebView.overlayHorizontalScrollbar();
    }

    @Override
    public boolean overlayVerticalScrollbar() {
        return mWebView.overlayVerticalScrollbar();
    }

    @Override
    public boolean pageDown(boolean bottom) {
        return mWebView.pageDown(bottom);
    }

    @Override
    public boolean pageUp(boolean top) {
        return mWebView.pageUp(top);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        mWebView.postUrl(url, postData);
    }

    @Override
    public void postWebMessage(APWebMessage message, Uri targetOrigin) {
    }

    @Override
    public void reBindContext(Context context) {
        // Takes effect only when the WebView was built with a MutableContextWrapper; any other
        // context makes this a no-op.
        if (mWebView != null && mWebView.getContext() instanceof MutableContextWrapper) {
            MutableContextWrapper contextWrapper = (MutableContextWrapper) mWebView.getContext();
            contextWrapper.setBaseContext(context);
        }
    }

    @Override
    public void reload() {
        mWebView.reload();
    }

    @TargetApi(11)
    @Override
    public void removeJavascriptInterface(String interfaceName) {
        mWebView.removeJavascriptInterface(interfaceName);
    }

    @Override
    public APWebBackForwardList restoreState(Bundle inState) {
        // Wraps the restored list when present; null from the platform means the state could not
        // be restored and is passed through.
        WebBackForwardList webBackForwardList = mWebView.restoreState(inState);
        if (webBackForwardList != null) {
            return new AndroidWebBackForwardList(webBackForwardList);
        }
        return null;
    }

    @Override
    public void savePassword(String host, String username, String password) {
        mWebView.savePassword(host, username, password);
    }

    @Override
    public APWebBackForwardList saveState(Bundle outState) {
        WebBackForwardList webBackForwardList = mWebView.saveState(outState);
        if (webBackForwardList != null) {
            return new AndroidWebBackForwardList(webBackForwardList);
        }
        return null;
    }

    @Override
    public void setDownloadListener(APDownloadListener downloadListener) {
        // A new adapter is made on each call, replacing any earlier download listener on the
        // WebView.
        mWebView.setDownloadListener(new AndroidDownloadListener(downloadListener));
    }

    @Override
    public void setForceDarkAllowed(boolean allow) {
        // Below API 29 the call is ignored, since the platform method doesn't exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mWebView.setForceDarkAllowed(allow);
        }
    }

    @Override
    public void setHorizontalScrollbarOverlay(boolean overlay) {
        mWebView.setHorizontalScrollbarOverlay(overlay);
    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        mWebView.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    @Override
    public void setInitialScale(int scaleInPercent) {
        mWebView.setInitialScale(scaleInPercent);
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        // Goes through the settings wrapper, the same object getSettings returns.
        mAPWebSettings.setJavaScriptEnabled(flag);
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        mWebView.setNetworkAvailable(networkUp);
    }

    @Override
    public void setOnScrollChangedCallback(H5ScrollChangedCallback callback) {
        // Stored for WebViewEx and also handed to the delegate view, so both paths see the same
        // callback.
        mAPScrollChangedCallbackl = callback;
        if (mDelegateView != null) {
            mDelegateView.setOnScrollChangedCallback(callback);
        }
    }

    @Override
    public void setVerticalScrollbarOverlay(boolean overlay) {
        mWebView.setVerticalScrollbarOverlay(overlay);
    }

    @Override
    public void setWebChromeClient(APWebChromeClient chromeClient) {
        // The caller's client is kept for getWebChromeClient, while the WebView gets an adapter
        // holding this wrapper and that client.
        mAPWebChromeClient = chromeClient;
        mWebView.setWebChromeClient(new AndroidWebChromeClient(this, mAPWebChromeClient));
    }

    @Override
    public void setWebViewClient(APWebViewClient viewClient) {
        mAPWebViewClient = viewClient;
        // Same pattern as setWebChromeClient: the raw client is kept for the getter and an adapter
        // is set on the WebView.
        mWebView.setWebViewClient(new AndroidWebViewClient(this, mAPWebViewClient));
    }

    @Override
    public void stopLoading() {
        mWebView.stopLoading();
    }

    @Override
    public boolean zoomIn() {
        return mWebView.zoomIn();
    }

    @Override
    public boolean zoomOut() {
        return mWebView.zoomOut();
    }

    @Override
    public void destroy() {
        mWebView.destroy();
    }

    @Override
    public void addEmbedView(String elementId, @Nullable View view, int x, int y, int w, int h) {
        // Placement and lookup by elementId are handled by the delegate view; removeEmbedView uses
        // the same id.
        mDelegateView.addEmbedView(elementId, view, x, y, w, h);
    }

    @Override
    public void removeEmbedView(String elementId) {
        mDelegateView.removeEmbedView(elementId);
    }

    @Override
    public void execJavaScript4EmbedView(String script, IH5EmbedViewJSCallback embedViewJSCallback) {
        //not implemented
    }

    @Override
    public boolean tryRenderEmbedView(String funCall, @NonNull final EmbedViewRenderCallback callback) {
        // funCall is put between double quotes inside the script literal, so the value must be
        // valid inside a JavaScript string.
        evaluateJavascript("document.androidEmbedViewManager.render(\"" + funCall + "\");", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // evaluateJavascript returns the script result as JSON text; an empty result is
                // reported as an error and nothing is rendered.
                if (TextUtils.isEmpty(value)) {
                    callback.onError("empty render value!");
                    return;
                }

                if (TextUtils.isEmpty(value)) {
                    callback.onError("empty render value!");
                    return;
                }
                // A leading "[" selects the array path, which renders each element in order;
                // anything else is parsed as a single object.
                if (value.startsWith("[")) {
                    JSONArray jsonArray = JSONUtils.parseArray(value);
                    if (jsonArray != null) {
                        renderArrayView(jsonArray, callback);
                    } else {
                        callback.onError("render value exception: " + value);
                    }
                } else {
                    JSONObject jsonObject = JSONUtils.parseObject(value);
                    if (jsonObject != null) {
                        renderView(jsonObject, callback);
                    } else {
                        callback.onError("render value exception: " + value);
                    }
                }
            }
        });
        // Always true, since the render outcome only comes later through the callback's onRender
        // or onError.
        return true;
    }

    private void renderArrayView(JSONArray jsonArray, EmbedViewRenderCallback callback) {
        // Calls renderView for each element, so one array value can give several onRender calls on
        // a single callback.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            renderView(jsonObject, callback);
        }
    }

    private void renderView(JSONObject jsonObject, EmbedViewRenderCallback callback) {
        // Reads elementId, type, x, y, width and height from each object; "data" is passed only
        // when the key is present, otherwise null.
        callback.onRender(jsonObject.getString("elementId"), jsonObject.getString("type"),
                jsonObject.getInteger("x"), jsonObject.getInteger("y"), jsonObject.getInteger("width")
                , jsonObject.getInteger("height"), jsonObject.containsKey("data") ? jsonObject.getJSONObject("data") : null);
        // A nested "array" is rendered after its parent, depth first: an object with id "a" whose
        // array holds "b" gives onRender("a") and then onRender("b").
        if (jsonObject.containsKey("array")) {
            renderArrayView(jsonObject.getJSONArray("array"), callback);
        }
    }

    @Override
    public boolean isPreCreate() {
        // Fixed false for this type; no pre-creation state is kept.
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void setPage(Page page) {
    }

    @Override
    public void setApp(App app) {
    }

    @Override
    public void setPreload(boolean isPreload) {
        // Only stored and read back by isPreload; nothing else here uses it.
        mIsPreload = isPreload;
    }

    @Override
    public boolean isPreload() {
        return mIsPreload;
    }

    /**
     * Inner, not static, so it can read the outer listener, scroll callback, delegate view and
     * mScrollable at event time.
     */
    private final class WebViewEx extends WebView {

        WebViewEx(Context context) {
            super(context);
            // Tags the view so it can be found by tag in the view tree.
            this.setTag("H5WebView");
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Runs after the platform detach, and only if a listener has been set.
            if (mAPWebViewListener != null) {
                mAPWebViewListener.onDetachedFromWindow();
            }
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            //delegate view must receive this callback before listener
            if (mDelegateView != null) {
                mDelegateView.onWebViewScrollChanged(l, t, oldl, oldt);
            }
            // Deltas are new minus old: scrolling from top 100 to 120 with no horizontal move
            // gives onScroll(0, 20); when a callback is set the platform onScrollChanged is
            // skipped.
            if (mAPScrollChangedCallbackl != null) {
                mAPScrollChangedCallbackl.onScroll(l - oldl, t - oldt);
            } else {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            if (!mScrollable) {
                return false;
            }
            // dragging down at the top edge (deltaY < 0 and scrollY == 0) is handed to the listener
            if (deltaY < 0 && scrollY == 0 && mAPWebViewListener != null) {
                // The listener gets only the deltas and scroll positions, not the ranges or the
                // touch flag, and its result is returned as is.
                return mAPWebViewListener.overScrollBy(deltaX, deltaY, scrollX, scrollY);
            }
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                                      maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
    }

    /**
     * Static adapter that only wraps the platform result and forwards getExtra and getType
     * unchanged.
     */
    private static class AndroidHitTestResult implements APHitTestResult {
        WebView.HitTestResult droidHitTestResult;

        AndroidHitTestResult(WebView.HitTestResult result) {
            droidHitTestResult = result;
        }

        @Override
        public String getExtra() {
            return droidHitTestResult.getExtra();
        }

        @Override
        public int getType() {
            return droidHitTestResult.getType();
        }
    }
}
