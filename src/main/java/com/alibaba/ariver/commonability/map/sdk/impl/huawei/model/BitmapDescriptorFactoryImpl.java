/*
 * Wraps results of the static Huawei `BitmapDescriptorFactory` methods in `BitmapDescriptorImpl`,
 * and returns null when the SDK returns null. `fromView` renders the view to a bitmap with
 * `BitmapUtils` and then goes through `fromBitmap`. The held factory node is not used by these
 * methods.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.tools.BitmapUtils;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;

public class BitmapDescriptorFactoryImpl extends HWMapSDKNode<BitmapDescriptorFactory> implements IBitmapDescriptorFactory<BitmapDescriptorFactory> {

    public BitmapDescriptorFactoryImpl(BitmapDescriptorFactory sdkNode) {
        super(sdkNode);
    }

    @Override
    public IBitmapDescriptor fromBitmap(Bitmap image) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(image);
        return bitmapDescriptor != null ? new BitmapDescriptorImpl(bitmapDescriptor) : null;
    }

    @Override
    public IBitmapDescriptor fromResource(int resourceId) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(resourceId);
        return bitmapDescriptor != null ? new BitmapDescriptorImpl(bitmapDescriptor) : null;
    }

    @Override
    public IBitmapDescriptor fromView(View view) {
        // A failed snapshot yields null instead of a descriptor.
        Bitmap snap = BitmapUtils.snapshot(view);
        if (snap != null) {
            return fromBitmap(snap);
        }
        return null;
    }
}
