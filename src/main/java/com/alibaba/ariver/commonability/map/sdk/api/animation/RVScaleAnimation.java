/*
 * Wraps a scale animation that the factory for the given context creates, from one scale factor to
 * another on each axis. Duration and interpolator go straight to that node.
 */
package com.alibaba.ariver.commonability.map.sdk.api.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * ScaleAnimation.
 */
public class RVScaleAnimation extends RVAnimation<IScaleAnimation> {

    public RVScaleAnimation(MapSDKContext context, float fromX, float toX, float fromY, float toY) {
        super(context);
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(context);
        // The factors are passed in the order fromX, toX, fromY, toY; with no factory the node is
        // null and both setters do nothing.
        mSDKNode = factory != null ? factory.newScaleAnimation(fromX, toX, fromY, toY) : null;
    }

    /**
     * 设置动画执行的时间.
     */
    @Override
    public void setDuration(long durationMillis) {
        if (null != mSDKNode) {
            mSDKNode.setDuration(durationMillis);
        }
    }

    /**
     * 设置插值器.
     */
    @Override
    public void setInterpolator(Interpolator interpolator) {
        if (null != mSDKNode) {
            mSDKNode.setInterpolator(interpolator);
        }
    }
}
