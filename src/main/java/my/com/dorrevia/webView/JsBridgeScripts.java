/*
 * Builds the JavaScript text the native side runs in a WebView to reach the page's
 * window.tngdJSBridge object, and injects bundled asset scripts. loadLocalJs gets asset text from
 * readAssetJs, evaluates it, then checks that the bridge object exists before flagging a
 * BaseWebView ready. The id and script builders only return strings and touch no WebView.
 */
package my.com.dorrevia.webView;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.ewallet.library.utils.IOUtils;
import my.com.dorrevia.ewallet.library.utils.RandomUtil;

public class JsBridgeScripts {
    /**
     * Returns null when the emergency read fails; otherwise the text is cached under a key for
     * each fileName.
     */
    private static String readAssetJs(Context context, String fileName) {
        // emergency switch: read straight from assets and bypass the memory cache
        if (AMCSConfigCenterUtilsKt.getWebViewJSCacheEmergency()) {
            InputStream bridgeJsIS = null;
            BufferedReader bridgeJSBR = null;
            // Open and read failures are logged and return null without trying the cache; the
            // finally block closes both readers either way.
            try {
                bridgeJsIS = context.getAssets().open(fileName);
                bridgeJSBR = new BufferedReader(new InputStreamReader(bridgeJsIS));
                StringBuilder readJsStringBuilder = new StringBuilder();
                String line;
                // Kept lines are appended with no separator; the final null from readLine ends the
                // loop and is never appended.
                do {
                    line = bridgeJSBR.readLine();
                    // drop lines that hold only a // comment
                    if (line != null && !line.matches("^\\s*\\/\\/.*")) {
                        readJsStringBuilder.append(line);
                    }
                } while (line != null);
                return readJsStringBuilder.toString();
            } catch (Exception e) {
                LogUtils.e(e, true);
                return null;
            } finally {
                IOUtils.Companion.closeStream(bridgeJSBR);
                IOUtils.Companion.closeStream(bridgeJsIS);
            }
        }
        TngdMemoryCache cache = TngdMemoryCache.INSTANCE;
        // One entry per asset, e.g. "bridge.js" maps to "tngd_webview_js_cache_bridge.js".
        String cacheKey = "tngd_webview_js_cache_" + fileName;
        String cachedJs = (String) cache.getValue(cacheKey);
        // An absent or empty entry counts as a miss; an empty read is returned but not stored, so
        // the next call reads the asset again.
        if (TextUtils.isEmpty(cachedJs)) {
            String readJsString = IOUtils.Companion.readAndClose(IOUtils.Companion.quietOpenAssets(context, fileName));
            if (!TextUtils.isEmpty(readJsString)) {
                cache.setValue(cacheKey, readJsString);
            }
            return readJsString;
        }
        return cachedJs;
    }

    /**
     * Joins the parts with underscores: event "scan", callback "done", time 1000 and random
     * "123456" give "bridgeCallback_scan_done_1000_123456"; the random part makes ids built in the
     * same millisecond unlikely to collide.
     */
    public static String buildBridgeCallbackId(String eventName, String callbackName) {
        StringBuilder uniqueId = new StringBuilder();
        uniqueId.append("bridgeCallback");
        uniqueId.append("_");
        uniqueId.append(eventName);
        uniqueId.append("_");
        uniqueId.append(callbackName);
        uniqueId.append("_");
        uniqueId.append(new Date().getTime());
        uniqueId.append("_");
        uniqueId.append(RandomUtil.Companion.randomNumberString(6));
        return uniqueId.toString();
    }

    public static String buildBridgeCallbackScript(String bridgeCallbackId, JSONObject callbackResponse) {
        StringBuilder previewScript = new StringBuilder();
        previewScript.append("javascript:");
        previewScript.append("window.tngdJSBridge.postBridgeCallback");
        previewScript.append("(\"");
        previewScript.append(bridgeCallbackId);
        previewScript.append("\",");
        // The response is serialized twice, so it reaches the page as a JSON string literal, e.g.
        // {"a":1} becomes "{\"a\":1}", not an object; a null response throws NullPointerException.
        previewScript.append(JSON.toJSONString(callbackResponse.toJSONString()));
        previewScript.append(")");
        return previewScript.toString();
    }

    public static String buildTriggerScript(String eventName, JSONObject jsonParam) {
        StringBuilder previewScript = new StringBuilder();
        previewScript.append("javascript:");
        previewScript.append("window.tngdJSBridge.trigger");
        previewScript.append("(\"");
        previewScript.append(eventName);
        previewScript.append("\",");
        // Uses the same double serialization as the callback script.
        previewScript.append(JSON.toJSONString(jsonParam.toJSONString()));
        previewScript.append(")");
        return previewScript.toString();
    }

    public static void loadLocalJs(WebView webView, String fileName) {
        // A null read yields the text "javascript:null".
        String jsScript = "javascript:" + readAssetJs(webView.getContext(), fileName);
        webView.evaluateJavascript(jsScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The ready flag is set only when the page reports that the bridge object exists.
                if (webView instanceof BaseWebView) {
                    webView.evaluateJavascript("typeof window.tngdJSBridge", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String type) {
                            // evaluateJavascript returns results JSON-encoded, so an undefined
                            // type arrives as "\"undefined\"" with its quotes; any other type sets
                            // the flag.
                            if (type != null && !"\"undefined\"".equals(type)) {
                                ((BaseWebView) webView).setJsAlreadyReady(true);
                            }
                        }
                    });
                }
                // Logs the script result whether or not the view is a BaseWebView.
                LogUtils.d("webViewLoadLocalJs " + value);
            }
        });
    }

}
