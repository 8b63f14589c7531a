package com.alipay.plus.android.cdp;

import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

/**
 * 获取cdp SpaceInfo回调
 */

public interface CdpGetSpaceInfoCallback {
    /**
     * 调用成功
     *
     * @param spaceInfo 空间数据
     */
    void onSuccess(@Nullable CdpSpaceInfo spaceInfo);

    /**
     * 调用过程中出现错误
     *
     * @param error 错误信息
     */
    void onFailure(IAPError error);
}
