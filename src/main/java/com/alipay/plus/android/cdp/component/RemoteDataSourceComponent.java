package com.alipay.plus.android.cdp.component;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

import java.util.Map;

/**
 * 数据源获取 Component定义
 */
public interface RemoteDataSourceComponent {
    /**
     * 获取SpaceInfo方法定义
     *
     * @param spaceCode   位置码
     * @param userId      用户id
     * @param locale      语言环境
     * @param extendParam 扩展字段
     * @return CdpSpaceInfo result
     */
    @WorkerThread
    CdpSpaceInfo getSpaceInfo(String spaceCode, String userId, String locale, @Nullable Map<String, String> extendParam)throws Exception;
}
