/*
 * An embedded map view that uses CombineMapContainer for its controllers. After the base creation
 * it initializes the map SDK with the page's Activity. When the page, its render or its Activity
 * is missing, SDK initialization is skipped.
 */
package com.alibaba.ariver.commonability.map.app;

import android.app.Activity;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.AdapterUtil;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Map;

/**
 * 地图组件化适配类，兼容google地图和高德地图嵌入逻辑
 */
public class CombineEmbedMapView extends RVEmbedMapView {

    @Override
    protected H5MapContainer createMapContainer() {
        return new CombineMapContainer();
    }

    @Override
    public void onCreate(Map<String, String> configParams) {
        super.onCreate(configParams);
        RVLogger.d("CombineEmbedMapView", "onCreate");
        Page outerPage = mOuterPage;
        Activity activity = null;
        if (outerPage != null && outerPage.getRender() != null) {
            activity = mOuterPage.getRender().getActivity();
        }
        if (activity == null) {
            return;
        }
        AdapterUtil.initMapSDK(activity);
    }
}
