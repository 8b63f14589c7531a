package com.alibaba.griver.multimap.service;

import com.alibaba.griver.multimap.lbs.LBSLocation;

public interface OnLBSLocationListener {

    /**
     * 定位成功后，触发该回调
     *
     * @param location 定位结果
     */
    void onLocationUpdate(LBSLocation location);

    /**
     * 定位失败
     *
     * @param errorCode 错误码
     */
    void onLocationFailed(int errorCode);
}
