package com.alipay.iap.android.share.model;

/**
 * 存储channel和packageName对应关系
 * 比如 微信在Android版本下的Package是 com.tencent.mm， 那么ChannelRef对应的值为
 * channel : com.alipay.wechat
 * appPackageName : com.tencent.mm
 * channel 由模块化接入方统一管理映射关系
 */
public class ChannelRef {
    /**
     * Module-level channel id matched by ShareManager.
     */
    public String channel;
    /**
     * Android package name the channel maps to.
     */
    public String appPackageName;

    public ChannelRef() {
    }

    public ChannelRef(String channel, String appPackageName) {
        this.channel = channel;
        this.appPackageName = appPackageName;
    }
}
