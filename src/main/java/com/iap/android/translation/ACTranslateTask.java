/*
 * Runs periodic machine translation of text shown in native Android views, one instance per mini
 * app. Callers register root views with addTraverseTask; start then schedules a scan every two
 * seconds after the previous one finishes. Each scan walks those trees, caches each visible
 * TextView's text in textCache, and sends texts that TranslateUtils.matchChinese accepts to the
 * TranslateFacade RPC off the main thread. Replies are written into the cache and applied to the
 * views on the main thread, and stop restores the original texts. The static isInTranslate flag
 * makes a scan skip while another round, from any instance, still holds it.
 */
package com.iap.android.translation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.android.translation.request.TranslateRequest;
import com.iap.android.translation.result.TranslateResult;
import com.iap.android.translation.utils.TranslateUtils;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ACTranslateTask {
    private static final String TAG = "ACTranslateTask";
    /**
     * Held weakly so this task does not keep the app alive; start and stop return early when it
     * was never set, as in the fallback instance.
     */
    private WeakReference<App> appWeakReference;
    private String appId;
    private String instanceKey;
    private static volatile ACTranslateTask mInstance;
    /**
     * Static, so it is shared by every instance: a scan proceeds only after winning
     * compareAndSet(false, true), and the paths that finish a round set it back to false.
     */
    public static AtomicBoolean isInTranslate = new AtomicBoolean(false);
    /**
     * Per-app instances keyed by appId + "_" + app.hashCode(); for example, app id "demo" with
     * hash 42 gives the key "demo_42".
     */
    public static Map<String, ACTranslateTask> instanceMap = new ConcurrentHashMap();
    /**
     * Root views to scan, keyed by String.valueOf(view.hashCode()) and held weakly so a closed
     * window can be collected; the scan skips cleared references.
     */
    private Map<String, WeakReference<View>> viewMap = new ConcurrentHashMap<String, WeakReference<View>>();
    /**
     * One entry per seen TextView, keyed by its hashCode string, holding the view weakly along
     * with its source text and any translation received for it.
     */
    private Map<String, Text> textCache = new ConcurrentHashMap<String, Text>();
    /**
     * Single-thread scheduler for the scan loop; applyUntranslated shuts it down, and start
     * replaces it once it has been shut down.
     */
    private ScheduledExecutorService loopService = Executors.newScheduledThreadPool(1);

    /**
     * Posts view updates to the main thread, since TextView.setText must run on the UI thread.
     */
    private Handler translateHandler = new Handler(Looper.getMainLooper());

    /**
     * True between start and stop; applyTranslate writes translations only while it is set.
     */
    private boolean isTranslated = false;

    public interface Action {
        void perform(View view);
    }

    private ACTranslateTask() {

    }

    private ACTranslateTask(App app, String appId, String instanceKey) {
        appWeakReference = new WeakReference<App>(app);
        this.appId = appId;
        this.instanceKey = instanceKey;
    }

    /**
     * Writes cached translations into their views. When translation is off, it only releases
     * isInTranslate; otherwise the flag is released inside the posted runnable, after the views
     * have been updated.
     */
    private void applyTranslate() {
        if (translateHandler == null || !isTranslated) {
            isInTranslate.set(false);
            return;
        }

        translateHandler.post(new Runnable() {
            @Override
            public void run() {
                if (textCache == null) {
                    return;
                }

                Iterator iterator = textCache.values().iterator();

                while (iterator.hasNext()) {
                    Text text = (Text) iterator.next();
                    if (null == text || text.viewWeakReference == null || text.viewWeakReference.get() == null) {
                        continue;
                    }

                    TextView textView = (TextView) text.viewWeakReference.get();
                    // Sets only a non-empty translation that differs from what is shown, so an
                    // already translated view is left alone and a text with no reply keeps its
                    // source.
                    if (!TextUtils.equals(textView.getText().toString(), text.targetText) &&
                            !TextUtils.isEmpty(text.targetText)) {
                        textView.setText(text.targetText);
                    }
                }

                isInTranslate.set(false);
            }
        });
    }

    /**
     * Undoes translation: stops the scan loop, snapshots and empties textCache so a late reply
     * finds no entries, then restores source texts on the main thread from the snapshot.
     */
    private void applyUntranslated() {
        if (null != loopService) {
            loopService.shutdownNow();
        }

        // The copy is taken before clear() because the posted runnable runs later, when the cache
        // is already empty.
        final Map<String, Text> nativeMap = createMap(textCache);
        if (textCache != null) {
            textCache.clear();
        }

        translateHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeMap == null) {
                    return;
                }

                Iterator iterator = nativeMap.values().iterator();

                while (iterator.hasNext()) {
                    Text text = (Text) iterator.next();
                    if (null == text || text.viewWeakReference == null || text.viewWeakReference.get() == null) {
                        continue;
                    }

                    TextView textView = (TextView) text.viewWeakReference.get();

                    // A view is reset only while it still shows the translation; if the app has
                    // since put other text in it, that text is kept.
                    if (!TextUtils.equals(textView.getText().toString(), text.sourceText) &&
                            TextUtils.equals(textView.getText().toString(), text.targetText)) {
                        textView.setText(text.sourceText);
                    }
                }
            }
        });
    }

    /**
     * Shallow HashMap copy of the given map; a null map yields null.
     */
    private <T, R> Map<T, R> createMap(Map<T, R> destMap) {
        if (null != destMap) {
            HashMap destMapkeyValues = new HashMap(destMap);
            return destMapkeyValues;
        }

        return null;
    }

    /**
     * Fallback instance with no app, returned by getInstance(App) for a null app or an empty app
     * id; its start and stop return at once because no app reference is set.
     */
    public static ACTranslateTask getInstance() {
        if (mInstance == null) {
            synchronized (ACTranslateTask.class) {
                if (mInstance == null) {
                    mInstance = new ACTranslateTask();
                }
            }
        }

        return mInstance;
    }

    public static ACTranslateTask getInstance(App app) {
        if (app == null) {
            return getInstance();
        }

        String appId = app.getAppId();
        if (TextUtils.isEmpty(appId)) {
            return getInstance();
        }

        // The hashCode part keeps two App objects with the same id in separate instances.
        String instanceKey = appId + "_" + app.hashCode();
        if (instanceMap == null) {
            instanceMap = new ConcurrentHashMap<>();
        }

        ACTranslateTask instance = instanceMap.get(instanceKey);
        if (instance == null) {
            instance = new ACTranslateTask(app, appId, instanceKey);
            instanceMap.put(instanceKey, instance);
        }

        return instance;
    }

    /**
     * Sends one batch to the TranslateFacade RPC on a background task, with target language "en";
     * replies are matched back to cache entries by the key each SourceText carried.
     */
    private void startTranslate(final List<TranslateRequest.SourceText> parmas) {
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                TranslateFacade apiService = (TranslateFacade) RPCProxyHost.getInterfaceProxy(TranslateFacade.class, Constants.BIZ_CODE_AC_FOR_MULTI_INSTANCE);

                TranslateRequest request = new TranslateRequest();
                request.appId = appId;
                request.targetLang = "en";
                request.sourceTexts = parmas;

                try {
                    TranslateResult response = apiService.translate(request);
                    // A missing or failed response ends the round here, releasing the flag without
                    // touching any view.
                    if (response == null || !response.success) {
                        isInTranslate.set(false);
                        return;
                    }

                    if (textCache != null) {
                        if (response.translatedTexts != null) {
                            for (TranslateResult.TranslatedText translatedText : response.translatedTexts) {
                                // Items that failed or lack a key are skipped, and keys no longer
                                // in the cache, for example after stop cleared it, are ignored.
                                if (translatedText == null || !translatedText.success || TextUtils.isEmpty(translatedText.key)) {
                                    continue;
                                }

                                Text text = textCache.get(translatedText.key);
                                if (text == null) {
                                    continue;
                                }
                                text.targetText = translatedText.text;
                            }
                        }

                        // applyTranslate releases isInTranslate, either at once if stop ran in the
                        // meantime or after the views are updated.
                        applyTranslate();
                        return;
                    }
                } catch (Exception e) {
                    // An RPC error is logged and the round ends with the flag released, so the
                    // next scheduled scan can try again.
                    ACLog.e(TAG, "translate exception:" + e.getMessage());
                    isInTranslate.set(false);
                }
            }
        });
    }

    /**
     * Depth-first with the parent before its children; the action runs for every view, and
     * recursion goes as deep as the view hierarchy.
     */
    private void traverseViews(View view, Action action) {
        action.perform(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                traverseViews(((ViewGroup) view).getChildAt(i), action);
            }
        }
    }

    /**
     * Registers a root view for scanning; adding the same view again only replaces its entry
     * because the key is its hashCode. Does nothing while the native translation switch is off.
     */
    public void addTraverseTask(View view) {
        if (!ConfigInterceptor.isTranslationNativeEnable()) {
            return;
        }

        if (view != null) {
            if (viewMap == null) {
                viewMap = new ConcurrentHashMap<>();
            }
            viewMap.put(String.valueOf(view.hashCode()), new WeakReference<View>(view));
        }
    }

    /**
     * Forgets all root views and removes this instance from instanceMap, so the next
     * getInstance(app) for the same app builds a new one. Requires both translation switches to be
     * on.
     */
    public void clearTraverseTask() {
        if (!ConfigInterceptor.isTranslationEnable() || !ConfigInterceptor.isTranslationNativeEnable()) {
            return;
        }

        if (viewMap != null) {
            viewMap.clear();
        }

        if (instanceMap != null && !TextUtils.isEmpty(instanceKey)) {
            instanceMap.remove(instanceKey);
        }
    }

    public boolean isTranslated() {
        return isTranslated;
    }

    public void removeTraverseTask(View view) {
        if (!ConfigInterceptor.isTranslationNativeEnable()) {
            return;
        }

        if (view != null) {

            if (viewMap == null) {
                viewMap = new ConcurrentHashMap<>();
            }

            viewMap.remove(String.valueOf(view.hashCode()));
        }
    }

    /**
     * Begins the scan loop: marks the task as translated, recreates the scheduler if stop shut it
     * down, and schedules a scan 100 ms later and then 2000 ms after each scan ends. Does nothing
     * unless TranslateUtils.shouldIntercepted accepts the app.
     */
    public void start() {
        if (appWeakReference == null || !TranslateUtils.shouldIntercepted(appWeakReference.get())) {
            return;
        }
        isTranslated = true;
        if (loopService == null || loopService.isTerminated() || loopService.isShutdown()) {
            loopService = Executors.newScheduledThreadPool(1);
        }

        loopService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (viewMap == null) {
                    return;
                }

                // Another round, possibly from a different app's instance, is still in flight, so
                // this tick is skipped.
                if (!isInTranslate.compareAndSet(false, true)) {
                    return;
                }

                final List<TranslateRequest.SourceText> sourceTexts = new ArrayList<>();

                // Iterates over a copy so that views added or removed during the scan do not
                // affect this round.
                Iterator iterator = new ConcurrentHashMap<String, WeakReference<View>>(viewMap).values().iterator();
                while (iterator.hasNext()) {
                    WeakReference<View> viewWeakReference = (WeakReference<View>) iterator.next();
                    if (null == viewWeakReference || viewWeakReference.get() == null) {
                        continue;
                    }

                    traverseViews(viewWeakReference.get(), new Action() {
                        @Override
                        public void perform(final View child) {
                            // Only the view's own visibility is checked; traverseViews still
                            // descends into the children of a hidden group.
                            if (child == null || child.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            if (textCache == null) {
                                textCache = new ConcurrentHashMap<>();
                            }

                            if (child instanceof TextView) {
                                TextView textses = (TextView) child;
                                String text = textses.getText().toString();
                                String key = String.valueOf(child.hashCode());

                                Text cacheText;

                                if (textCache.get(key) != null) {
                                    cacheText = textCache.get(key);
                                } else {
                                    cacheText = null;
                                }

                                // On the first sighting of this TextView, its text is cached as
                                // the source with no translation yet.
                                if (cacheText == null) {
                                    cacheText = new Text(new WeakReference<TextView>((TextView) child), text, null);
                                }

                                textCache.put(key, cacheText);

                                // The view already shows its translation, so nothing is requested.
                                // For example, a view showing A is cached as source A and sent;
                                // the reply B becomes the target and is applied; the next scan
                                // reads B, which equals the target, and stops here.
                                if (TextUtils.equals(text, cacheText.targetText)) {
                                    return;
                                }

                                // The shown text differs from both source and target, so the app
                                // changed it: the new text becomes the source and the old
                                // translation is dropped. Continuing the example, if the app sets
                                // C, the source becomes C and C is requested.
                                if (!TextUtils.equals(text, cacheText.sourceText)) {
                                    cacheText.sourceText = text;
                                    cacheText.targetText = null;
                                }

                                // Only texts that TranslateUtils.matchChinese accepts are sent; a
                                // text that still matches its source but has no translation is
                                // sent again on every scan.
                                boolean containsNotBasicCharset = TranslateUtils.matchChinese(text);
                                if (containsNotBasicCharset) {
                                    TranslateRequest.SourceText sourceText = new TranslateRequest.SourceText();
                                    sourceText.key = key;
                                    sourceText.text = text;
                                    sourceTexts.add(sourceText);
                                }
                            }
                        }
                    });
                }

                // With nothing to send, applyTranslate is still called so that cached translations
                // are re-applied to the views.
                if (sourceTexts.size() > 0) {
                    startTranslate(sourceTexts);
                } else {
                    applyTranslate();
                    isInTranslate.set(false);
                }
            }
        }, 100, 2000, TimeUnit.MILLISECONDS);

    }

    /**
     * Marks the task as untranslated and restores source texts; guarded by the same app check as
     * start.
     */
    public void stop() {
        if (appWeakReference == null || !TranslateUtils.shouldIntercepted(appWeakReference.get())) {
            return;
        }
        isTranslated = false;

        applyUntranslated();
    }
}
