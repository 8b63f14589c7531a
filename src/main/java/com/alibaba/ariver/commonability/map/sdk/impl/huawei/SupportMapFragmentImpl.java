/*
 * Wraps an HMS SupportMapFragment as ISupportMapFragment, creating the fragment through
 * SupportMapFragment.newInstance with or without HuaweiMapOptions. As in MapViewImpl, getMap
 * returns an IAsyncAMap wrapper immediately and completes it once HMS delivers the HuaweiMap.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.IAsyncAMap;
import com.alibaba.ariver.commonability.map.sdk.api.ISupportMapFragment;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.HuaweiMapOptions;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;

public class SupportMapFragmentImpl extends HWMapSDKNode<SupportMapFragment> implements ISupportMapFragment<SupportMapFragment> {

    protected IAsyncAMap<HuaweiMap> mMap;

    public SupportMapFragmentImpl() {
        super(SupportMapFragment.newInstance());
    }

    public SupportMapFragmentImpl(IAMapOptions<HuaweiMapOptions> options) {
        // options must be non-null here; HWSDKFactory calls this constructor only after checking
        // that.
        super(SupportMapFragment.newInstance(options.getSDKNode()));
    }

    @Override
    public SupportMapFragment getSupportMapFragment() {
        // Returns the HMS fragment itself, the object a host must attach for the map to appear.
        return mSDKNode;
    }

    @Override
    public IAMap getMap() {
        // getMapAsync is registered only on the first call; later calls return the same wrapper,
        // which may not be ready yet.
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


}
