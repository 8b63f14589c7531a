/*
 * Enumerates error sources, each carrying the lowercase string that TrackRuntimeBridgeResponse
 * puts before the hyphen in its error number.
 */
package com.alibaba.ariver.kernel.api.track.runtime;

/**
 * 设备类型
 *
 */
public enum TrackRuntimeErrorType {
    //本地设备
    Device("device"),
    //网络原因
    Network("network"),
    //系统原因
    System("system"),
    //未知
    Other("other");

    private String mType;

    TrackRuntimeErrorType(String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }
}
