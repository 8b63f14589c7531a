/*
 * Tracks page visits and emits one auto_openPage behaviour log per visit. onPageStart creates a
 * record keyed by class name or string plus hash code. The record stores the start time, a page id
 * derived from it, and the previous page's refer. onPageResumed sends the record once, and
 * scheduleRemovePage drops it one second later. lastRefer links each new page to the one before
 * it, and the actionRefer context param is seeded from it. The records live in a plain HashMap,
 * and their removal is posted to the main looper.
 */
package com.alipay.iap.android.aplog.track;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.alipay.iap.android.aplog.log.behavior.BehaviourLog;
import com.alipay.iap.android.aplog.track.api.ParamUtils;
import com.alipay.iap.android.aplog.track.exposure.MergeCenter;
import com.alipay.iap.android.aplog.track.xpath.XPathFinder;
import com.alipay.iap.android.aplog.util.IntUtil;

import java.util.HashMap;
import java.util.Map;

public class TrackAutoHelper {

    private static TrackAutoHelper instance;

    private TrackAutoHelper() {
        initActionRefer();
    }

    private void initActionRefer() {
        // Sets actionRefer only when it is absent, so an existing value is kept. lastRefer already
        // holds "first" here, because field initializers run before the constructor body.
        String actionRefer = LoggerFactory.getLogContext().getContextParam(
                "actionRefer"
        );
        if (TextUtils.isEmpty(actionRefer)) {
            LoggerFactory.getLogContext().putContextParam(
                    "actionRefer", lastRefer
            );
        }
    }


    /**
     * A string names itself; any other object uses its class name, which becomes the record's tag.
     */
    private String getObjectName(Object object) {
        if (object == null) {
            return null;
        }

        try {
            if (object instanceof String) {
                return (String) object;
            } else {
                return object.getClass().getName();
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error("TrackAutoHelper", t);
        }

        return null;
    }

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 延迟删除 page 缓存
     */
    void scheduleRemovePage(final Object object) {
        // Acts only on pages that have a record. Removal runs one second later on the main thread,
        // so the record stays reachable during that window.
        if (!AutoTracker.getInstance().isEnableAutoPage() || object == null) {
            return;
        }
        final String pageKey = getPageKey(object);
        TrackIntegrator.EventRecord pageRecord = pageStates.get(pageKey);
        if (pageKey == null || pageRecord == null) {
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageStates.remove(pageKey);
            }
        }, 1000);
    }

    /**
     * The hash code is appended so that two live instances of one class get separate records. For
     * example, a class named a.Home with hash 42 gives a.Home42.
     */
    private String getPageKey(Object object) {
        if (object == null) {
            return null;
        }
        // page key 包含 hashcode
        if (object instanceof String) {
            return object.toString() + object.hashCode();
        }
        return object.getClass().getName() + object.hashCode();
    }

    /**
     * Prefers the interceptor's page spm. When that is empty, a fragment falls back to the xpath
     * of its view and any other object to its class name.
     */
    private String getPageSpm(Object object) {
        String objectId = TrackIntegrator.getInstance()
                .getEventInterceptorManager().getPageSpm(object);

        if (TextUtils.isEmpty(objectId)) {
            if (object instanceof Fragment) {
                return XPathFinder.getXpath(
                        ((Fragment) object).getView());
            } else {
                return getClassName(object);
            }
        }
        return objectId;
    }

    private String getClassName(Object object) {
        if (object == null) {
            return null;
        }
        return object.getClass().getName();
    }

    static TrackAutoHelper getInstance() {
        if (instance == null) {
            synchronized (TrackAutoHelper.class) {
                if (instance == null) {
                    instance = new TrackAutoHelper();
                }
            }
        }
        return instance;
    }

    void onPageResumed(final Object object) {
        if (object == null) {
            return;
        }
        // Pending merged exposures for this class are flushed first, even when page tracking is
        // off.
        MergeCenter.INSTANCE.commitImmediately(object.getClass().getName());
        if (!AutoTracker.getInstance().isEnableAutoPage()) {
            return;
        }
        String objectId = getPageSpm(object);
        String pageKey = getPageKey(object);
        if (TextUtils.isEmpty(pageKey)) {
            return;
        }

        TrackIntegrator.EventRecord pageRecord = pageStates.get(pageKey);

        // Sends only a started record that has not been sent, so a second resume without a new
        // start sends nothing.
        if (pageRecord != null && !pageRecord.sent) {
            pageRecord.sent = true;
            reportOpenPage(object, objectId, pageRecord);
        }
    }

    private String lastRefer = "first";
    private HashMap<String, TrackIntegrator.EventRecord> pageStates = new HashMap<String, TrackIntegrator.EventRecord>();

    void onPageStart(Object object) {
        if (!TrackIntegrator.getInstance().getEventInterceptorManager().isPageTrackable(object)) {
            return;
        }

        if (!AutoTracker.getInstance().isEnableAutoPage() || object == null) {
            return;
        }
        String objectId = getPageSpm(object);
        String key = getPageKey(object);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        TrackIntegrator.EventRecord pageRecord = pageStates.get(key);
        // A missing or already sent record begins a new visit. An unsent record is kept and only
        // its name and referer are updated, so a repeated start before resume keeps the first
        // start time.
        if (pageRecord == null || pageRecord.sent) {

            pageRecord = new TrackIntegrator.EventRecord();
            pageRecord.startTime = System.currentTimeMillis();
            // The page id comes from the start time through c10to64. controlId joins the spm,
            // device id and page id with double underscores, and extra is the same without the
            // device id.
            pageRecord.pageId = IntUtil.c10to64(pageRecord.startTime);
            pageRecord.controlId = objectId + "__" + LoggerFactory.getLogContext().getDeviceID() + "__" + pageRecord.pageId + "_";
            // eventType stores the previous page's refer; lastRefer then becomes this page's
            // spm|controlId for the next page.
            pageRecord.eventType = lastRefer;
            pageRecord.eventName = objectId;
            pageRecord.extra = objectId + "__" + pageRecord.pageId + "_";
            pageRecord.tag = getObjectName(object);
            lastRefer = objectId + "|" + pageRecord.controlId;
            pageStates.put(key, pageRecord);
            LoggerFactory.getTraceLogger().info("TrackAutoHelper", "page start " + key + " name = " + object.getClass().getName() + " spm = " + objectId);

        } else {
            updateReferer(pageRecord, objectId);
        }
    }

    private void reportOpenPage(Object object, String objectId, TrackIntegrator.EventRecord pageRecord) {
        BehaviourLog openPage = new BehaviourLog();

        // Copies the stored refer into the actionRefer context param before the log is built.
        LoggerFactory.getLogContext().putContextParam("actionRefer", pageRecord.eventType);

        openPage.setSeedID(objectId);
        openPage.setRefer(pageRecord.eventType);
        openPage.getBehaviourPageInfo().setPageID(pageRecord.controlId);
        openPage.setBizType("autotrack");

        long endTime = System.currentTimeMillis();
        long startTime = pageRecord.startTime;
        // Duration runs from onPageStart to this resume, so a start of 1000 and a now of 1800 give
        // 800. The value is also kept on the record.
        long duration = endTime - startTime;
        pageRecord.duration = duration;

        openPage.setStartTime(String.valueOf(startTime));
        openPage.setEndTime(String.valueOf(endTime));
        openPage.putExtParam("header", "D-AM");

        // Provider parameters go in before the page parameters from ParamUtils, which are added
        // only when non-empty.
        if (object instanceof AutoPageParamProvider) {
            AutoPageParamProvider provider = (AutoPageParamProvider) object;
            openPage.putAllExtParam(provider.getBizparams());
        }

        Map<String, String> params = ParamUtils.getParamFromPage(getClassName(object));
        if (params != null && params.size() > 0) {
            openPage.putAllExtParam(params);
        }
        openPage.setLogCategory("autouserbehavor");
        openPage.setBehaviourID("auto_openPage");
        TrackIntegrator.getInstance().getEventInterceptorManager().reportLog(openPage);
    }

    private void updateReferer(TrackIntegrator.EventRecord current, String objectId) {
        // Ignores a null record or an empty spm. Otherwise the record keeps its controlId, and
        // lastRefer is pointed back at it.
        if (current != null && !TextUtils.isEmpty(objectId)) {
            current.eventName = objectId;
            lastRefer = objectId + "|" + current.controlId;
        }
    }
}
