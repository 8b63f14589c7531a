package com.alibaba.ariver.commonability.map.sdk.api.animation;

/** A map SDK's scale animation, written from its callers (RVScaleAnimation, the SDKs' ScaleAnimation). */
public interface IScaleAnimation<T> extends IAnimation<T> {
}
