/*
 * Turns clicks and exposures on views into behaviour logs marked for auto tracking. Both paths
 * share one builder setup that fixes the biz type, category, header and page id, and then adds any
 * parameters attached to the view. A click is appended to the log context at once. An exposure
 * goes through the merge center: it is merged when the view sits in an adapter or recycler, and
 * submitted directly otherwise.
 */
package com.alipay.iap.android.aplog.track;

import android.text.TextUtils;
import android.view.View;

import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.alipay.iap.android.aplog.log.behavior.BehaviourLog;
import com.alipay.iap.android.aplog.track.api.ParamUtils;
import com.alipay.iap.android.aplog.track.api.ViewTools;
import com.alipay.iap.android.aplog.track.exposure.MergeCenter;
import com.alipay.iap.android.aplog.track.exposure.MergeTracker;
import com.alipay.iap.android.aplog.track.utils.ViewHierarchyUtils;
import com.alipay.iap.android.aplog.track.xpath.XPathFinder;

import java.util.Map;

public class AutoEventLogReporter {

    /**
     * Only the seed id, page id and behaviour id vary by caller. The view's own parameters, when
     * present, are added after the fixed fields.
     */
    private BehaviourLog.Builder buildBehaviourLog(View view, String seedId, String pageId, String behaviourId) {
        BehaviourLog.Builder logBuilder = new BehaviourLog.Builder();
        logBuilder.setSeedID(seedId);
        logBuilder.setBizType("autotrack");
        logBuilder.putExtParam("header", "D-AM");
        logBuilder.putExtParam("autoTrack_pageId", pageId);
        logBuilder.setLogCategory("autouserbehavor");
        logBuilder.setBehaviourID(behaviourId);
        Map<String, String> params = ParamUtils.getParamFromView(view);
        if (params != null) {
            logBuilder.addAllExtParam(params);
        }
        return logBuilder;
    }

    public void reportClick(android.view.View view, String pageName, String pageId) {

        String controlId = XPathFinder.getControlId(view, pageName);

        //获取view上的精细化点位seedId，没有时使用controlId
        String trackSeedId = TrackIntegrator.getInstance().getEventInterceptorManager().getSeedId(view, false);
        // An empty interceptor seed id falls back to the xpath control id, so every click still
        // produces a log.
        String seedId = !TextUtils.isEmpty(trackSeedId) ? trackSeedId : controlId;

        BehaviourLog.Builder builder = buildBehaviourLog(view, seedId, pageId, "auto_click");
        LoggerFactory.getLogContext().appendLog(builder.build());
    }

    public void reportExposure(android.view.View view, String pageId) {

        boolean isInAdapterOrRecycler = ViewHierarchyUtils.isInAdapterOrRecycler(view);

        String exposureSeedId = TrackIntegrator.getInstance().getEventInterceptorManager().getSeedId(view, true);

        // Unlike clicks, an exposure with no interceptor seed id is dropped, because there is no
        // control id fallback.
        if (!TextUtils.isEmpty(exposureSeedId)) {
            BehaviourLog.Builder builder = buildBehaviourLog(view, exposureSeedId, pageId, "auto_exposure");
            builder.setPageId(pageId);
            MergeTracker mergeTracker = new MergeTracker("mergeExpose", builder);
            MergeCenter mergeCenter = MergeCenter.INSTANCE;
            mergeCenter.getTrackerExcutor().register(mergeTracker);
            // A list item gets its position, looked up by trace id, as the pos parameter, and it
            // is merged rather than submitted on its own.
            if (isInAdapterOrRecycler) {
                String traceId = ViewTools.getTraceId(view);
                mergeTracker.getLogBuilder().putExtParam("pos", String.valueOf(TrackIntegrator.getInstance().getEventInterceptorManager().getPosition(traceId)));
                mergeCenter.merge(mergeTracker);
            } else {
                mergeCenter.getTrackerExcutor().submit(mergeTracker);
            }
        }
    }
}
