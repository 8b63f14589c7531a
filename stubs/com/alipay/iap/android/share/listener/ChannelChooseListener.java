// Stand-in for the share SDK's channel choice listener (in no file, the SDK can't be had): what its callers call.
package com.alipay.iap.android.share.listener;

public interface ChannelChooseListener {
    void onChoose(String channel);

    void onCancel();
}
