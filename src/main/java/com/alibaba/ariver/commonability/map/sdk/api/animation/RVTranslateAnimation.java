/*
 * Wraps a translate animation that moves toward a target coordinate. The coordinate also serves as
 * the SDK context, both for the base class and for the factory lookup.
 */
package com.alibaba.ariver.commonability.map.sdk.api.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;

/**
 * TranslateAnimation.
 */
public class RVTranslateAnimation extends RVAnimation<ITranslateAnimation> {

    public RVTranslateAnimation(RVLatLng toLatlng) {
        // The target RVLatLng is passed to the base class as its context.
        super(toLatlng);
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(toLatlng);
        // A null target leaves mSDKNode unset, so both setters below do nothing.
        if (toLatlng != null) {
            // The factory receives the coordinate's own SDK node, cast to ILatLng, rather than the
            // wrapper.
            mSDKNode = factory != null ? factory.newTranslateAnimation((ILatLng) toLatlng.getSDKNode()): null;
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
