/*
 * Serves the mini-app translation bridge calls and drives a floating translate button for the
 * active page. translateStateReady must run first. It creates the FloatingWindowManager, wires the
 * button clicks and registers a local broadcast receiver that can show or hide the button.
 * antTranslate picks the texts containing Chinese ideographs and answers from an in-memory cache
 * keyed by source text where it can. It sends the rest to a remote TranslateFacade on a background
 * task, then posts the reply and UI update back to the main thread. A 15-second handler timeout
 * raises a failure event unless a translate call or page exit cancels it. onFinalized unregisters
 * the receiver and removes the button.
 */
package com.iap.android.translation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.app.api.point.page.PageResumePoint;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.core.jsapi.translation.ACTranslationEvent;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.android.translation.request.TranslateRequest;
import com.iap.android.translation.result.TranslateResult;
import com.iap.android.translation.utils.SPManager;
import com.iap.android.translation.utils.TranslateUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ACMiniTranslationExtension implements ACTranslationEvent, NodeAware<App>, PageEnterPoint,
        PageExitPoint, PageResumePoint {

    private static final String TAG = "ACTranslationExtension";
    /**
     * Broadcast action the receiver listens for. Senders put an int "status" extra on intents with
     * this action.
     */
    private String KEY_ACTION = "translate-action";
    /**
     * Boolean key in a page's scene params that holds that page's translation status.
     */
    private String KEY_STATUS = "translate-status";
    /**
     * Created lazily by translateStateReady or by a 1000 broadcast. antTranslate answers with an
     * error while it is still null.
     */
    private FloatingWindowManager manager;
    private WeakReference<App> appWeakReference;
    /**
     * Maps source text to translated text. It is synchronized because the RPC task writes it on a
     * background thread while antTranslate reads it on the calling thread.
     */
    private Map<String, Object> cacheMap = Collections.synchronizedMap(new HashMap<String, Object>());
    private LocalBroadCastReceiver localBroadCastReceiver;
    /**
     * Matches any single character from U+4E00 to U+9FA5, the CJK Unified Ideographs range. Only
     * texts with at least one such character are sent for translation.
     */
    private Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5]");
    /**
     * Bound to the main looper so the timeout runnable updates the UI on the main thread. Calling
     * removeCallbacksAndMessages(null) on it cancels every pending timeout.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 获取Activity
     */
    private Activity getActivity(App app) {
        if (app == null) return null;
        PageContext pageContext = null;
        Page page = app.getActivePage();
        if (page != null) {
            pageContext = page.getPageContext();
        }
        // Falls back to the top activity held by GriverEnv when the active page has no context or
        // activity.
        Activity activity = pageContext == null ? null : pageContext.getActivity();
        if (activity == null) {
            Reference topActivity = GriverEnv.getTopActivity();
            activity = topActivity != null ? (Activity) topActivity.get() : null;
        }
        if (activity == null) {
            Reference topActivity = GriverEnv.getTopActivity();
            activity = topActivity != null ? (Activity) topActivity.get() : null;
        }
        return activity;
    }

    /**
     * 获取翻译状态
     */
    private boolean getTranslateStatus(Page page) {
        if (page == null || page.getSceneParams() == null) return false;
        return page.getSceneParams().getBoolean(KEY_STATUS);
    }

    private boolean match(String str) {
        if (str == null) {
            return false;
        }
        ACLog.d(TAG, "match input:" + str);
        // find() succeeds on a single ideograph anywhere in the string, so "Hi 你" matches while
        // "Hello" does not.
        Matcher m = pattern.matcher(str);
        boolean res = m.find();
        ACLog.d(TAG, "match res:" + res);
        return res;
    }

    private void saveTranslationStatus(Page page, boolean status) {
        if (page == null || page.getSceneParams() == null) {
            return;
        }
        page.getSceneParams().putBoolean(KEY_STATUS, status);
    }

    @Override
    public void setNode(WeakReference<App> weakReference) {
        this.appWeakReference = weakReference;
        ACLog.e(TAG, "setNode->weakReference:" + (weakReference != null));
        ACLog.e(TAG, "setNode->weakReference.get():" + (weakReference != null && weakReference.get() != null));

    }


    @Override
    public Class<App> getNodeType() {
        return App.class;
    }

    @Override
    public void onFinalized() {
        // Any exception during this teardown is caught and only logged, so finalizing does not
        // throw.
        try {
            // Nothing is torn down unless translation is enabled in config.
            if (!ConfigInterceptor.isTranslationEnable()) {
                return;
            }
            if (appWeakReference == null || appWeakReference.get() == null) {
                return;
            }

            Activity activity = getActivity(appWeakReference.get());
            if (activity == null) {
                ACLog.e(TAG, "activity is null");
                // Without an activity, the receiver is unregistered through the app context
                // instead, and the floating window is not removed.
                App app = appWeakReference.get();
                if (app != null && app.getAppContext() != null && app.getAppContext().getContext() != null) {
                    LocalBroadcastManager.getInstance(app.getAppContext().getContext()).unregisterReceiver(localBroadCastReceiver);
                }
                return;
            }
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(localBroadCastReceiver);
            //最后移除浮窗
            if (manager != null) {
                manager.removeFloatingWindow();
            }
        } catch (Exception e) {
            ACLog.e(TAG, "exception:" + e.getMessage());
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onPageEnter(Page page) {

    }

    @Override
    public void onPageExit(Page page) {
        // Leaving a page cancels every pending 15-second timeout posted by translateTimeout.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPageResume(Page page) {
        if (manager == null) {
            return;
        }
        // On resume, the page gets event 1 with UI state 3 when the manager reports that
        // translation is needed, and event 3 otherwise.
        if (manager.isNeedTranslated()) {
            manager.updateUI(3);
            TranslateEventHandler.sendTranslateEvent(page, 1, "en");
        } else {
            TranslateEventHandler.sendTranslateEvent(page, 3, "en");
        }
    }

    @Override
    public boolean shouldIntercepted(App app, JSONObject jsParameters) {
        return TranslateUtils.shouldIntercepted(app);
    }


    @Override
    public void translateStateReady(Page page, JSONObject jsParameters, BridgeCallback callback) {
        // The page's activity serves as the window context and as the source of the application
        // context for the receiver, so without it the call fails with UNKNOWN_ERROR.
        if (page == null || page.getPageContext() == null || page.getPageContext().getActivity() == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        Context context = page.getPageContext().getActivity();
        //初始化悬浮窗
        if (manager == null) {
            // Created only once; later calls reuse the same manager.
            manager = new FloatingWindowManager(context);
        }
        //创建浮窗
        if (SPManager.getTranslationStatus(context)) {
            // The button is shown only when the stored user translation status is on. The listener
            // reads the state before handleButtonClick changes it. State 0 starts the translate
            // task plus a 15-second timeout, and state 5 stops the task. Other states are only
            // passed to handleButtonClick.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //浮标交互 点击时触发
                    int state = manager.getCurrentState();
                    manager.handleButtonClick(state);
                    if (state == 0) {
                        // 翻译逻辑
                        ACTranslateTask.getInstance(page.getApp()).start();
                        translateTimeout();
                        TranslateEventHandler.sendTranslateEvent(appWeakReference.get().getActivePage(), 1, "en");
                    } else if (state == 5) {
                        // 停止翻译逻辑
                        ACTranslateTask.getInstance(page.getApp()).stop();
                        TranslateEventHandler.sendTranslateEvent(appWeakReference.get().getActivePage(), 3, "en");
                    }
                }
            };
            manager.showFloatingWindow().setOnClickListener(onClickListener);
        }
        //注册超时事件和转换状态
        if (manager != null) {
            // Hands the manager a retry callback that restarts the 15-second timeout and sends
            // event 1 to the active page.
            manager.translateAgain(new TranslateAgainRequest() {
                @Override
                public void onTranslate() {
                    translateTimeout();
                    TranslateEventHandler.sendTranslateEvent(appWeakReference.get().getActivePage(), 1, "en");
                }
            });
        }

        IntentFilter intentFilter = new IntentFilter(KEY_ACTION);
        //注册接收事件
        if (localBroadCastReceiver == null) {
            // The receiver is registered once, on the application context. onFinalized unregisters
            // it.
            localBroadCastReceiver = new LocalBroadCastReceiver(context);
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(
                    localBroadCastReceiver, intentFilter);
        }
        //返回订阅状态成功
        callback.sendBridgeResponse(BridgeResponse.SUCCESS);
    }

    /**
     * Posts a check 15000 ms ahead. Unless antTranslate or onPageExit clears the handler first,
     * event 2 goes to the active page and the button UI is set to state 0. Example: a click at t=0
     * with no antTranslate call by t=15s ends in event 2.
     */
    private void translateTimeout() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateEventHandler.sendTranslateEvent(appWeakReference.get().getActivePage(), 2, "en");
                manager.updateUI(0);
            }
        }, 15 * 1000);
    }

    @Override
    public void antTranslate(App app, Page page, JSONObject jsParameters, BridgeCallback callback) { //执行翻译
        // Without a manager, translateStateReady has not run and the callback gets an error.
        if (manager == null) {
            if (callback != null) {
                callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            }
            return;
        }
        // A manager that rejects translation for this page gets 60002 before any timeout is
        // cancelled or the UI changes.
        if (manager.isRejectTranslation()) {
            if (callback != null) {
                callback.sendBridgeResponse(BridgeResponse.newError(60002, "Translation is not enabled on the current page"));
            }
            return;
        }
        // An incoming translate call cancels the pending timeout, so from here event 2 comes from
        // sendFailedResponse instead.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        manager.updateUI(2);
        ACLog.d(TAG, "Interceptor4antTranslate#handle, start to translate");
        if (jsParameters == null) {
            ACLog.e(TAG, "antTranslate#handle, jsParameters is null");
            //发送错误
            String errMsg = "Required input param missing";
            sendFailedResponse(page,
                    BridgeResponse.newError(60001, errMsg),
                    callback);
            return;
        }

        if (jsParameters.getJSONObject("texts") == null) {
            String errMsg = "Parameter: texts missing";
            sendFailedResponse(page,
                    BridgeResponse.newError(60001, errMsg),
                    callback);
            return;
        }
        JSONObject texts = jsParameters.getJSONObject("texts");
        Map<String, Object> originSourceMap = new HashMap<>();
        // String values are kept as they are. An object value becomes a map of just its string
        // members, and any other value type is dropped.
        for (Map.Entry<String, Object> entry : texts.entrySet()) {
            Object value = null;
            if (entry.getValue() instanceof String) {
                value = (String) entry.getValue();
            } else if (entry.getValue() instanceof JSONObject) {
                Map<String, Object> map = new HashMap<>();
                JSONObject jsonObject = (JSONObject) entry.getValue();
                for (Map.Entry<String, Object> subEntry : jsonObject.entrySet()) {
                    if (subEntry.getValue() instanceof String) {
                        map.put(subEntry.getKey(), (String) subEntry.getValue());
                    }
                }
                value = map;
            }
            if (value == null) {
                continue;
            }
            originSourceMap.put(entry.getKey(), value);
        }

        Map<String, Object> cacheTranslate = new HashMap<>();
        Map<String, String> tmp = new HashMap<>();
        for (Map.Entry<String, Object> entry : originSourceMap.entrySet()) {
            // Only plain string values with a non-empty key go on. Map values gathered above are
            // skipped here, so they are neither answered nor translated.
            if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null || !(entry.getValue() instanceof String)) {
                continue;
            }
            // A cache hit answers without RPC. A miss is sent only if it contains an ideograph;
            // otherwise the key gets no entry in the response. Example: texts {a:"你好", b:"hello"}
            // with "你好" cached as "Hello" give cacheTranslate {a:"Hello"}, an empty tmp, and the
            // response {a:"Hello"}.
            final String valueText = (String) entry.getValue();
            // 缓存判断
            if (cacheMap != null && cacheMap.get(valueText) != null) {
                cacheTranslate.put(entry.getKey(), cacheMap.get(valueText));
            } else {
                boolean needAddToTranslateCache = match(valueText);
                if (needAddToTranslateCache) {
                    tmp.put(entry.getKey(), valueText);
                }
            }
        }

        // When nothing needs the service, the reply is built from cache hits alone, possibly as an
        // empty object.
        if (tmp.size() == 0) {
            sendSuccessResponse(page, new JSONObject(cacheTranslate), callback);
            return;
        }

        final List<TranslateRequest.SourceText> sourceTextList = new ArrayList<>();
        for (Map.Entry<String, String> entry : tmp.entrySet()) {
            if (entry == null) {
                continue;
            }
            TranslateRequest.SourceText sourceText = new TranslateRequest.SourceText();
            sourceText.key = entry.getKey();
            sourceText.formatType = "text";
            sourceText.text = entry.getValue();
            sourceTextList.add(sourceText);
        }
        long time = System.currentTimeMillis();
        ACLog.d(TAG, "antTranslate:" + (time + ""));
        // The RPC runs off the calling thread. The send helpers post the outcome back to the main
        // thread.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                TranslateFacade translateFacade = RPCProxyHost.getInterfaceProxy(TranslateFacade.class,
                        "ac_biz");
                TranslateRequest request = new TranslateRequest();
                request.appId = app.getAppId();
                // Target language is fixed to English.
                request.targetLang = "en";
                request.sourceTexts = sourceTextList;
                TranslateResult serviceResponse;
                try {
                    serviceResponse = translateFacade.translate(request);
                    if (serviceResponse == null || !serviceResponse.success) {
                        String errMsg = "Translate failed";
                        sendFailedResponse(page,
                                BridgeResponse.newError(60003, errMsg),
                                callback);
                        return;
                    }

                    List<TranslateResult.TranslatedText> receivedItems = serviceResponse.translatedTexts;
                    JSONObject result = new JSONObject();
                    if (receivedItems != null) {
                        for (TranslateResult.TranslatedText item : receivedItems) {
                            // Items that failed or have no key are left out of the response and
                            // are not cached.
                            if (item == null || !item.success || TextUtils.isEmpty(item.key)) {
                                continue;
                            }
                            result.put(item.key, item.text);
                            if (cacheMap == null) {
                                cacheMap = Collections.synchronizedMap(new HashMap<String, Object>());
                            }
                            // The cache is keyed by the item's source text, so the same text
                            // arriving under another key is answered from the cache next time.
                            cacheMap.put(item.source, item.text);
                        }
                    }
                    //拼合缓存翻译
                    result.putAll(cacheTranslate);

                    sendSuccessResponse(page, result, callback);
                } catch (Exception e) {
                    String errMsg = "Translate failed";
                    // Any exception from the proxy or the translate call ends in the same 60003
                    // failure as an unsuccessful response.
                    sendFailedResponse(page,
                            BridgeResponse.newError(60003, errMsg),
                            callback);
                }
            }
        });
    }

    /**
     * 失败回调
     */
    private void sendFailedResponse(Page page, BridgeResponse response, BridgeCallback callback) {
        // On the main thread, sends event 2 and sets the button UI to state 4, even when there is
        // no callback to answer.
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                TranslateEventHandler.sendTranslateEvent(appWeakReference.get().getActivePage(), 2, "en");
                manager.updateUI(4);
                if (callback == null) {
                    return;
                }
                callback.sendBridgeResponse(response);
            }
        });
    }

    /**
     * 成功回调
     */
    private void sendSuccessResponse(Page page, JSONObject result, BridgeCallback callback) {
        // On the main thread, sets UI state 3, then answers with the SUCCESS fields plus
        // translatedTexts holding the key-to-translation map.
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                manager.updateUI(3);
                if (callback == null) {
                    return;
                }
                JSONObject response = BridgeResponse.SUCCESS.get();
                response.put("translatedTexts", result);
                callback.sendBridgeResponse(new BridgeResponse(response));
            }
        });
    }

    @Override
    public void setAntTranslateTargetLanguage(App app, String lang, JSONObject jsParameters, BridgeCallback callback) { //开发者设置翻译的目标语言
        if (callback == null) {
            return;
        }
        // Any caller with a callback gets error 60001, whatever language it asks for.
        callback.sendBridgeResponse(BridgeResponse.newError(60001, "Failed to set target language for translation."));
    }

    @Override
    public void getAntTranslateOption(App app, JSONObject jsParameters, BridgeCallback callback) {//开发者获取用户设置的翻译选项
        if (callback == null) {
            return;
        }
        // isOpen falls back to true when no app context is available. enable is always true, the
        // target language is always English and multi-language support is always false.
        boolean isOpen = true;
        if (app != null && app.getAppContext() != null && app.getAppContext().getContext() != null) {
            isOpen = SPManager.getTranslationStatus(app.getAppContext().getContext());
        }
        JSONObject response = BridgeResponse.SUCCESS.get();
        response.put("enable", Boolean.TRUE);
        response.put("isOpen", isOpen);
        response.put("targetLanguage", "en");
        response.put("isSupportMultiLanguage", Boolean.FALSE);
        callback.sendBridgeResponse(new BridgeResponse(response));
    }

    @Override
    public void setAntTranslateOption(App app, boolean enable, JSONObject jsParameters, BridgeCallback callback) {//开发者设置用户设置的翻译选项
        if (callback == null) {
            return;
        }
        boolean isOpen = true;
        if (app != null && app.getAppContext() != null && app.getAppContext().getContext() != null) {
            isOpen = SPManager.getTranslationStatus(app.getAppContext().getContext());
        }
        // The outcome depends only on the stored translation status, not on the enable argument:
        // success when it is on or cannot be read, and 60001 otherwise.
        if (isOpen) {
            callback.sendBridgeResponse(BridgeResponse.SUCCESS);
        } else {
            callback.sendBridgeResponse(BridgeResponse.newError(60001, "Translation unavailable, failed to disable/enable."));
        }
    }

    /**
     * 翻译交互触发端
     */
    public class LocalBroadCastReceiver extends BroadcastReceiver {
        /**
         * Held weakly so the receiver does not keep the registering context alive. Once the
         * reference is cleared, onReceive ignores every intent.
         */
        private WeakReference<Context> weakReference;

        public LocalBroadCastReceiver(Context context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (weakReference != null && weakReference.get() != null &&
                    KEY_ACTION.equals(action)) {
                // Status 1000 shows the button, creating the manager from the held context if
                // needed. Status 1001 hides it and stops translation. Other values, including the
                // default 0, do nothing.
                int status = intent.getIntExtra("status", 0);
                if (1000 == status) {
                    if (manager == null) {
                        manager = new FloatingWindowManager(weakReference.get());
                    }
                    // Same click handling as in translateStateReady, except that a click in state
                    // 0 posts no timeout.
                    manager.showFloatingWindow().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //浮标交互 点击时触发
                            int state = manager.getCurrentState();
                            manager.handleButtonClick(state);
                            if (state == 0) {
                                // 翻译逻辑
                                ACTranslateTask.getInstance(appWeakReference.get()).start();
                                TranslateEventHandler.sendTranslateEvent(appWeakReference.get().getActivePage(),
                                        1, "en");
                            } else if (state == 5) {
                                // 停止翻译逻辑
                                ACTranslateTask.getInstance(appWeakReference.get()).stop();
                                TranslateEventHandler.sendTranslateEvent(appWeakReference.get().getActivePage(),
                                        3, "en");
                            }
                        }
                    });
                } else if (1001 == status) {
                    // The manager is moved through state 5 and event 3 is sent before the window
                    // is removed and the task is stopped.
                    manager.handleButtonClick(5);
                    TranslateEventHandler.sendTranslateEvent(appWeakReference.get().getActivePage(),
                            3, "en");
                    // 移除浮标逻辑
                    manager.removeFloatingWindow();
                    // 停止翻译逻辑
                    ACTranslateTask.getInstance(appWeakReference.get()).stop();
                }
            }
        }
    }

}
