package com.alipay.plus.android.cdp.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback;

import java.util.Map;

/**
 * 获取SpaceInfo Component定义
 */

public interface GetSpaceInfoComponent {
    /**
     * 获取cdpspaceCode信息
     *
     * @param spaceCode      位置码
     * @param cdpCallback    回调
     */
    void getSpaceInfo(@NonNull String spaceCode, @NonNull CdpGetSpaceInfoCallback cdpCallback);

    /**
     * 获取cdpspaceCode信息
     *
     * @param spaceCode 位置码
     * @param extendParam       扩展字段
     * @param cdpCallback       回调
     */
    void getSpaceInfo(@NonNull String spaceCode, @Nullable Map<String, String> extendParam, @NonNull CdpGetSpaceInfoCallback cdpCallback);
}
