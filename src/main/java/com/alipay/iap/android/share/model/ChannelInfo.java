/*
 * Plain holder for one share target: the channel id, the package and activity to launch, and the
 * ResolveInfo used for display.
 */
package com.alipay.iap.android.share.model;

import android.content.pm.ResolveInfo;

public class ChannelInfo {
    //唯一标识分享渠道的id，做模块化映射关系的
    public String channel;
    //Android Intent里的ClassName属性
    public String targetActivity;
    //Android Intent里的Package属性
    public String targetPackageName;
    /**
     * The default panel adapter reads label and icon from this, so entries it shows need it set.
     */
    public ResolveInfo resolveInfo;

    @Override
    public String toString() {
        return "ChannelInfo{" +
                "channel='" + channel + '\'' +
                ", targetActivity='" + targetActivity + '\'' +
                ", targetPackageName='" + targetPackageName + '\'' +
                ", resolveInfo=" + resolveInfo +
                '}';
    }
}
