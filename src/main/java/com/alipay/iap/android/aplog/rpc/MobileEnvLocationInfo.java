/*
 * Location part of the environment info; coordinates are held as strings, and the update time
 * starts at zero.
 */
package com.alipay.iap.android.aplog.rpc;

public class MobileEnvLocationInfo extends ToString {

    //定位状态
    public String status;
    //定位类型
    public String type;
    //经度
    public String longitude;
    //纬度
    public String latitude;
    //经纬度更新时间
    public long updateTime = 0;
}
