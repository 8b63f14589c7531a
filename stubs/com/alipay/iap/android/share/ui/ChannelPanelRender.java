// Stand-in for the share SDK's channel panel contract (in no file, the SDK can't be had): what its callers call.
package com.alipay.iap.android.share.ui;

import android.app.Activity;

import com.alipay.iap.android.share.listener.ChannelChooseListener;
import com.alipay.iap.android.share.model.ChannelInfo;

import java.util.List;

public interface ChannelPanelRender {
    void showPanel(Activity activity, List<ChannelInfo> channelInfos, ChannelChooseListener listener);
}
