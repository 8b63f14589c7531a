/*
 * Wraps an HMS MapView as IMapView: the constructors build the view, lifecycle calls are forwarded
 * to it, and child-view calls go to it as a ViewGroup. The map itself arrives asynchronously:
 * getMap returns an IAsyncAMap wrapper at once and fills it when HMS reports the HuaweiMap ready.
 * The HMS MapView expects the lifecycle calls to mirror the host's own lifecycle, with onCreate
 * first.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.IAsyncAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IMapView;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.HuaweiMapOptions;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.OnMapReadyCallback;

public class MapViewImpl extends HWMapSDKNode<MapView> implements IMapView<MapView> {

    /**
     * Stays null until the first getMap call; after that it holds the same wrapper for the life of
     * this view.
     */
    protected IAsyncAMap<HuaweiMap> mMap;

    public MapViewImpl(Context context) {
        super(new MapView(context));
    }

    public MapViewImpl(Context context, IAMapOptions<HuaweiMapOptions> options) {
        // options must be non-null; its getSDKNode supplies the HuaweiMapOptions the view is
        // created with.
        super(new MapView(context, options.getSDKNode()));
    }

    public MapViewImpl(Context context, AttributeSet attributeSet) {
        super(new MapView(context, attributeSet));
    }

    public MapViewImpl(Context context, AttributeSet attributeSet, int i) {
        super(new MapView(context, attributeSet, i));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Every lifecycle call catches Throwable and only logs it, so a failure inside the HMS
        // view never reaches the caller; after a failed onCreate, later calls may fail and be
        // logged as well.
        try {
            mSDKNode.onCreate(bundle);
        } catch (Throwable t) {
            RVLogger.e("MapViewImpl", t);
        }
    }

    @Override
    public void onResume() {
        try {
            mSDKNode.onResume();
        } catch (Throwable t) {
            RVLogger.e("MapViewImpl", t);
        }
    }

    @Override
    public void onDestroy() {
        try {
            mSDKNode.onDestroy();
        } catch (Throwable t) {
            RVLogger.e("MapViewImpl", t);
        }
    }

    @Override
    public void onPause() {
        try {
            mSDKNode.onPause();
        } catch (Throwable t) {
            RVLogger.e("MapViewImpl", t);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            mSDKNode.onSaveInstanceState(bundle);
        } catch (Throwable t) {
            RVLogger.e("MapViewImpl", t);
        }
    }

    @Override
    public IAMap getMap() {
        // The wrapper is created and returned before the map exists, and getMapAsync is requested
        // only on this first call, so repeated getMap calls neither register another callback nor
        // replace the wrapper; until onMapReady runs, the returned IAMap has no HuaweiMap behind
        // it.
        if (mMap == null) {
            mMap = new HWMapImpl(null);
            mSDKNode.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(HuaweiMap huaweiMap) {
                    mMap.onMapReady(huaweiMap);
                }
            });
        }
        return mMap;
    }

    @Override
    public View getMapView() {
        // Returns the HMS MapView itself, the actual View to place in a layout.
        return mSDKNode;
    }

    @Override
    public void loadWorldVectorMap(boolean isMap) {

    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        mSDKNode.addView(view, layoutParams);
    }

    @Override
    public void removeView(View view) {
        mSDKNode.removeView(view);
    }

    @Override
    public View getChildAt(int i) {
        return mSDKNode.getChildAt(i);
    }

    @Override
    public int getChildCount() {
        return mSDKNode.getChildCount();
    }

}
