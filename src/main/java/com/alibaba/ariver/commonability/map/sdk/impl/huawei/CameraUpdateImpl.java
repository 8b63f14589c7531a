/*
 * Wraps a Huawei CameraUpdate so that code using the generic ICameraUpdate interface can pass it
 * around and hand it back.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdate;
import com.huawei.hms.maps.CameraUpdate;

public class CameraUpdateImpl extends HWMapSDKNode<CameraUpdate> implements ICameraUpdate<CameraUpdate> {

    public CameraUpdateImpl(CameraUpdate node) {
        super(node);
    }
}
