package com.alibaba.ariver.commonability.map.sdk.api.animation;

/**
 * A map SDK's set of animations run together, written from its callers (RVAnimationSet, the SDKs'
 * AnimationSet).
 */
public interface IAnimationSet<T> extends IAnimation<T> {
    void addAnimation(IAnimation animation);
}
