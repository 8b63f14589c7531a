/*
 * Moves the marker that the animation is attached to, from where it stood at the first step to a
 * fixed target coordinate. onStart records the start position. Each step then eases the progress,
 * interpolates latitude and longitude separately, and sets a new marker position.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.animation.ITranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.LatLngImpl;
import com.google.android.gms.maps.model.LatLng;

public class TranslateAnimation extends Animation<Object> implements ITranslateAnimation<Object> {

    protected ILatLng<LatLng> mTarget;
    protected double mStartLatitude, mStartLongitude;

    public TranslateAnimation(ILatLng<LatLng> target){
        mTarget = target;
    }

    @Override
    protected void onStart() {
        IMarker marker = getMarker();

        ILatLng position = null;
        if (marker != null) {
            position = marker.getPosition();
        }

        // With no marker or no position, the start falls back to 0,0.
        mStartLatitude = (position != null ? position.latitude() : 0);
        mStartLongitude = (position != null ? position.longitude() : 0);
    }

    @Override
    protected void onAnimation(float progress) {
        IMarker marker = getMarker();
        if( marker == null ) return;

        Interpolator interpolator = obtainInterpolator();
        progress = interpolator.getInterpolation(progress);

        // Example: with start latitude 10, target 20 and raw progress 0.5, the default
        // accelerate-decelerate interpolator maps 0.5 to 0.5, which gives latitude 15.
        double latitude = mStartLatitude + (mTarget.latitude() - mStartLatitude) * progress;
        double longitude = mStartLongitude + (mTarget.longitude() - mStartLongitude) * progress;
        marker.setPosition(new LatLngImpl(latitude, longitude));
    }

}
