/*
 * Decides whether and how to run the map's location-permission check for a request. It defers to
 * NotMoveToLocationAPI through a fixed chain of gates: a feature switch, whether location tracing
 * is asked for, whether the page belongs to a tiny app, and whether map restore has finished. Each
 * gate that fails ends the call, and only the first one logs.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.app.api.NotMoveToLocationAPI;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class ShowLocationAuthController extends H5MapController {
    final NotMoveToLocationAPI notMoveToLocationAPI = new NotMoveToLocationAPI();

    public ShowLocationAuthController(H5MapContainer container) {
        super(container);
    }

    public void verifyLocationAuth(H5JsCallback jsCallback, boolean isTraceMyLocation, boolean needSetting) {
        boolean showLocationAuth = notMoveToLocationAPI.enableShowLocationAuth(mMapContainer);
        if (!showLocationAuth) {
            RVLogger.d("RVMap:RVEmbedMapView", "showLocationAuth:" + showLocationAuth);
            return;
        }
        // When tracing is off, the location controller is deactivated and no check runs.
        if (!isTraceMyLocation) {
            notMoveToLocationAPI.deactivateLocationController(mMapContainer);
            return;
        }
        if (!isPageInTinyApp()) {
            return;
        }

        boolean isRestoreOver = mMapContainer.renderController.isMapRestoreOver();
        // If setting is needed before restore has finished, the check waits for restore; otherwise
        // it runs at once.
        if (needSetting && !isRestoreOver) {
            notMoveToLocationAPI.verifyLocationAuthOnRestore(mMapContainer, jsCallback);
            return;
        }
        notMoveToLocationAPI.call(mMapContainer, null, jsCallback, true);
    }

    /**
     * A missing page or app counts as not a tiny app.
     */
    private boolean isPageInTinyApp() {
        Page page = mMapContainer.getPage();
        if (page != null && page.getApp() != null) {
            return page.getApp().isTinyApp();
        }
        return false;
    }
}
