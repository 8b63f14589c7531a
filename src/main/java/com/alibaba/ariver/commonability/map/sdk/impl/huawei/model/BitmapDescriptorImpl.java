/*
 * Holds a Huawei `BitmapDescriptor` so that SDK-facing calls such as `GroundOverlayImpl.setImage`
 * can unwrap it through `getSDKNode`.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.huawei.hms.maps.model.BitmapDescriptor;

public class BitmapDescriptorImpl extends HWMapSDKNode<BitmapDescriptor> implements IBitmapDescriptor<BitmapDescriptor> {

    public BitmapDescriptorImpl(BitmapDescriptor sdkNode) {
        super(sdkNode);
    }


    @Override
    public Bitmap getBitmap() {
        return null;
    }
}
