package com.alibaba.ariver.commonability.map.sdk.api.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * A map SDK's marker animation, written from its callers (RVAnimation and its subclasses, the
 * markers and the SDKs' animations): its listener, duration and interpolator.
 */
public interface IAnimation<T> extends IMapSDKNode<T> {

    void setAnimationListener(IAnimationListener listener);

    void setDuration(long duration);

    void setInterpolator(Interpolator interpolator);

    interface IAnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
