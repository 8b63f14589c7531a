package com.zenletra.core.framework.trace;

import android.os.Build;

import androidx.annotation.Keep;

import com.zenletra.core.env.utils.DeviceUtil;

/**
 * For reprot trace info
 */
@Keep
public final class TraceInfo {

    /**
     * verify id
     */
    public String verifyId;

    /**
     * protocol type
     */
    public int protocolType;

    /**
     * sdk result code
     */
    public int resultCode = -1;

    /**
     * Android api-level
     */
    public int apiLevel = Build.VERSION.SDK_INT;

    /**
     * OEM rom version
     */
    public String oemVersion = DeviceUtil.getOEMRomInfo();

    /**
     * total time cost
     */
    public int totalTimeCost;

    /**
     * Ta time cost
     */
    public int taTimeCost;

    /**
     * request type
     */
    public int requestType;
}
