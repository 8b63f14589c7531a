/*
 * Wraps an animation set that the factory for the given context creates, so several animations can
 * run as one. Children are added through their SDK nodes, and duration and interpolator go
 * straight to the set's node.
 */
package com.alibaba.ariver.commonability.map.sdk.api.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * AnimationSet.
 */
public class RVAnimationSet extends RVAnimation<IAnimationSet> {

    /**
     * shareInterpolator is passed unchanged to the factory.
     */
    public RVAnimationSet(MapSDKContext context, boolean shareInterpolator) {
        super(context);
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(context);
        // With no factory, the node stays null and every method on this wrapper does nothing.
        mSDKNode = factory != null ? factory.newAnimationSet(shareInterpolator) : null;
    }

    /**
     * 添加动画.
     */
    public void addAnimation(RVAnimation<? extends IAnimation> animation) {
        // The child's SDK node is added, not the wrapper itself; a null child or a set with no
        // node is skipped.
        if (null != mSDKNode && null != animation) {
            mSDKNode.addAnimation(animation.getSDKNode());
        }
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
