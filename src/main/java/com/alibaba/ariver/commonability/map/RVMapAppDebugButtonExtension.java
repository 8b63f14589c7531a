/*
 * Passes the console's show or hide state for the debug toggle button, tagged with the owning
 * app's id, on to H5MapDebugStateManager. The app arrives through setNode as a weak reference and
 * is read only when the state changes.
 */
package com.alibaba.ariver.commonability.map;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.map.app.core.H5MapDebugStateManager;
import com.alibaba.ariver.console.ShowToggleButtonPoint;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.ref.WeakReference;

public class RVMapAppDebugButtonExtension implements ShowToggleButtonPoint, NodeAware<App> {

    /**
     * Weak, so the extension does not keep the app alive. It stays null until setNode runs.
     */
    private WeakReference<App> appRef;

    @Override
    public void setNode(WeakReference<App> node) {
        this.appRef = node;
    }

    @Override
    public Class<App> getNodeType() {
        return App.class;
    }

    @Override
    public void onInitialized() {
        
    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void showToggleButton(boolean show) {
        // The Throwable catch covers a null appRef before setNode and only logs it.
        try {
            App app = appRef.get();
            // The id is null once the app has been collected.
            String appId = app != null ? app.getAppId() : null;
            RVLogger.d("RVMap:AppDebugButtonExtension", "showToggleButton: " + appId + " " + show);
            H5MapDebugStateManager.INSTANCE.onDebugButtonStateChange(appId, show);
        } catch (Throwable e) {
            RVLogger.e("RVMap:AppDebugButtonExtension", e);
        }
    }
}
