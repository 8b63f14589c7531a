package com.alibaba.ariver.commonability.map.sdk.api.animation;

/** A map SDK's move animation, written from its callers (RVTranslateAnimation, the SDKs' TranslateAnimation). */
public interface ITranslateAnimation<T> extends IAnimation<T> {
}
