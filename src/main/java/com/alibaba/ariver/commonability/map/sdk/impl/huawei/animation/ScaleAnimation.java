/*
 * Runs `Animation`'s stepping unchanged, with the base's empty per-frame hook.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.animation;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IScaleAnimation;

public class ScaleAnimation extends Animation<Object> implements IScaleAnimation<Object> {
}
