/*
 * Base for the map animation wrappers, each of which holds an IAnimation node that its subclass
 * creates. It adapts the caller's listener to the node's callback interface and leaves setDuration
 * and setInterpolator to the subclasses.
 */
package com.alibaba.ariver.commonability.map.sdk.api.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Animation in base.
 */
public abstract class RVAnimation<T extends IAnimation> extends RVMapSDKNode<T> {

    /**
     * A null context is allowed and only logged, and subclasses then create their node through the
     * factory lookup.
     */
    public RVAnimation(MapSDKContext context) {
        super(context);
        if (context == null) {
            RVLogger.w("RVAnimation", "sdk context is null for default");
        }
    }

    /**
     * 设置动画监听器.
     */
    public void setAnimationListener(final AnimationListener listener) {
        // If the subclass could not create a node, the listener is silently dropped, and it is not
        // kept to be applied later.
        if (mSDKNode != null) {
            if (listener == null) {
                // Passing null clears any listener set on the node.
                mSDKNode.setAnimationListener(null);
            } else {
                // Each call wraps the listener in a new adapter that forwards the start and end
                // callbacks unchanged.
                mSDKNode.setAnimationListener(new IAnimation.IAnimationListener() {
                    @Override
                    public void onAnimationStart() {
                        listener.onAnimationStart();
                    }

                    @Override
                    public void onAnimationEnd() {
                        listener.onAnimationEnd();
                    }
                });
            }
        }
    }

    /**
     * 设置动画执行的时间.
     */
    public abstract void setDuration(long durationMillis);


    /**
     * 设置插值器.
     */
    public abstract void setInterpolator(Interpolator interpolator);

    public interface AnimationListener {
        /**
         * 动画开始执行后的回调.
         */
        void onAnimationStart();

        /**
         * 动画执行完成后的回调.
         */
        void onAnimationEnd();
    }

}
