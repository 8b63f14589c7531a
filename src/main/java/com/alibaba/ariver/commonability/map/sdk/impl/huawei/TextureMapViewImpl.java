/*
 * Gives MapViewImpl the ITextureMapView type: each constructor passes its arguments straight to
 * the matching MapViewImpl constructor, so the underlying view is the same HMS MapView and all
 * behaviour, including lifecycle forwarding and the asynchronous getMap, comes from MapViewImpl.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.ITextureMapView;
import com.huawei.hms.maps.HuaweiMapOptions;
import com.huawei.hms.maps.MapView;

public class TextureMapViewImpl extends MapViewImpl implements ITextureMapView<MapView> {

    public TextureMapViewImpl(Context context) {
        super(context);
    }

    public TextureMapViewImpl(Context context, IAMapOptions<HuaweiMapOptions> options) {
        super(context, options);
    }

    public TextureMapViewImpl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TextureMapViewImpl(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

}
