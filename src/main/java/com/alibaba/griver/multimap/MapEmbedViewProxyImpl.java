/*
 * Supplies the map embed view to the container and reports a monitor event each time one is
 * created.
 */
package com.alibaba.griver.multimap;

import android.app.Application;

import com.alibaba.ariver.commonability.map.app.CombineEmbedMapView;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.monitor.GriverMonitor;
import com.alibaba.griver.base.common.monitor.MonitorMap;
import com.alibaba.griver.core.dynamicfeature.PelnevanDynamicFeatureConfig;
import com.alibaba.griver.core.dynamicfeature.PelnevanDynamicFeatureManager;
import com.alibaba.griver.core.embedview.proxy.MapEmbedViewProxy;

public class MapEmbedViewProxyImpl implements MapEmbedViewProxy {
    @Override
    public IEmbedView createMapEmbedViewProxy() {
        Application application = GriverEnv.getApplicationContext();
        if (application != null) {
            String status = "success";
            MonitorMap.Builder builder = new MonitorMap.Builder();
            // The dynamicType is "1" only when the "mapdynamicfeature" feature is in use and the
            // dynamic feature config also allows it by that name; otherwise it is "0".
            boolean isDynamic = PelnevanDynamicFeatureManager.getInstance()
                    .isUseDynamicFeature(application, "mapdynamicfeature");
            builder.dynamicType(isDynamic && PelnevanDynamicFeatureConfig.getInstance()
                    .canUserDynamicFeatureByName("mapdynamicfeature") ? "1" : "0");
            // The status is always reported as "success", because nothing here can fail before the
            // view is built.
            builder.append("status", status);
            GriverMonitor.event("map_view_create", "PelnevanAppContainer", builder.build());
        }
        return new CombineEmbedMapView();
    }
}
