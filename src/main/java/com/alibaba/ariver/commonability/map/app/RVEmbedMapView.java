/*
 * Adapts an H5MapContainer to the embedded-view lifecycle of a web page. Each host callback
 * (create, attach, detach, pause, resume, destroy, messages, render data and snapshots) is
 * forwarded to the container, and bridge callbacks are wrapped in RVContextCallback. The container
 * is built in the constructor through the overridable createMapContainer, so a subclass can supply
 * its own type. onCreate hands the container its Activity, page, element id and page callback.
 */
package com.alibaba.ariver.commonability.map.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.commonability.map.api.service.RVMapToolService;
import com.alibaba.ariver.commonability.map.app.bridge.RVContextCallback;
import com.alibaba.ariver.commonability.map.app.bridge.RVPageCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedPerformance;
import com.alibaba.ariver.engine.api.embedview.IEmbedPerformanceReporter;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class RVEmbedMapView extends BaseEmbedView implements IEmbedPerformance {
    /**
     * Built in the constructor; every host callback below is forwarded to it.
     */
    protected H5MapContainer mMapContainer;

    /**
     * Records whether getView has run, so later calls restore the existing map view instead of
     * building a new one.
     */
    private boolean getViewInvoked;

    public RVEmbedMapView() {
        // An overridable method is called from the constructor, so a subclass override runs before
        // that subclass's own field initializers.
        mMapContainer = createMapContainer();
    }

    protected H5MapContainer createMapContainer() {
        return new H5MapContainer();
    }

    public H5MapContainer getMapContainer() {
        return mMapContainer;
    }

    @Override
    public Bitmap getSnapshot() {
        RVLogger.d("RVMap:RVEmbedMapView", "getSnapshot");
        return mMapContainer.getPreSnapshot();
    }

    @Override
    public String getType() {
        return "map";
    }

    @Override
    public View getView(int width, int height, final String viewId, String reuseMode, Map<String, String> configParams) {
        RVLogger.d("RVMap:RVEmbedMapView", "getView width " + width + " height " + height + " viewId " + viewId + " mGetViewInvoked"
                + getViewInvoked);
        // For example, the first getView(300, 200, ...) builds the view, and a second call with
        // new sizes goes to restoreView with those sizes.
        if (getViewInvoked) {
            View mapView = mMapContainer.restoreView(width, height, configParams);
            return mapView;
        } else {
            getViewInvoked = true;
            return mMapContainer.getView(width, height, configParams);
        }
    }

    public boolean isInterceptParentTouchEvent() {
        return mMapContainer.isInterceptParentTouchEvent();
    }

    @Override
    public void onAttachedToWebView() {
        RVLogger.d("RVMap:RVEmbedMapView", "onAttachedToWebView");
        mMapContainer.onAttached();
    }

    @Override
    public void onCreate(Map<String, String> configParams) {
        super.onCreate(configParams);
        if (mOuterPage != null) {
            RVLogger.d("RVMap:RVEmbedMapView", mOuterPage.getRender().getUserAgent());
            RVMapToolService mapToolService = RVProxy.get(RVMapToolService.class);
            if (mapToolService != null) {
                mapToolService.checkWebViewType(mOuterPage);
            }
        }
        // Activity is null when there is no outer page, yet the container still receives onCreate.
        Activity activity = mOuterPage != null ? mOuterPage.getRender().getActivity() : null;

        // The page callback and element id are set before the container's onCreate, so they are in
        // place while creation runs.
        mMapContainer.setExtraJsCallback(new RVPageCallback(this.mOuterPage));
        mMapContainer.setElementId(mViewId);
        mMapContainer.onCreate(activity, mOuterPage);
    }

    @Override
    public void onDestroy() {
        RVLogger.d("RVMap:RVEmbedMapView", "onDestroy");
        mMapContainer.onDestroy();
        // The container is torn down before the base class destroys the embed view.
        super.onDestroy();
    }

    @Override
    public void onDetachedToWebView() {
        RVLogger.d("RVMap:RVEmbedMapView", "onDetachedToWebView");
        mMapContainer.onDetached();
    }

    @Override
    public void onEmbedViewVisibilityChanged(int visibility) {
        RVLogger.d("RVMap:RVEmbedMapView", "onEmbedViewVisibilityChanged: " + visibility);
    }

    @Override
    public void onReceivedMessage(String event, JSONObject params, BridgeCallback callback) {
        // Each message gets a new RVContextCallback wrapped around the bridge callback.
        mMapContainer.onReceivedMessage(event, params, new RVContextCallback(callback));
    }

    @Override
    public void onReceivedRender(JSONObject data, BridgeCallback callback) {
        mMapContainer.onReceivedRender(data, new RVContextCallback(callback));
    }

    @Override
    public void onRequestPermissionResult(int perResult, String[] permissions, int[] result) {

    }

    @Override
    public void onWebViewPause() {
        RVLogger.d("RVMap:RVEmbedMapView", "onWebViewPause");
        mMapContainer.onPause();
    }

    @Override
    public void onWebViewResume() {
        RVLogger.d("RVMap:RVEmbedMapView", "onWebViewResume");
        mMapContainer.onResume();
    }

    @Override
    public void setPerformanceReporter(IEmbedPerformanceReporter reporter) {
        mMapContainer.renderController.setPerformanceReporter(reporter);
    }

    @Override
    public void triggerPreSnapshot() {
        RVLogger.d("RVMap:RVEmbedMapView", "triggerPreSnapshot");
        mMapContainer.triggerPreSnapshot();
    }
}
