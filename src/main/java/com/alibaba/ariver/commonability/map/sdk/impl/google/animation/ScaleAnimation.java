/*
 * A scale animation with no overrides: it steps and notifies listeners but changes nothing.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.animation;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IScaleAnimation;

public class ScaleAnimation extends Animation<Object> implements IScaleAnimation<Object> {
}
