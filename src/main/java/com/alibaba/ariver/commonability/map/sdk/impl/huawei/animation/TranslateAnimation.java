/*
 * Moves the attached marker in a straight line of latitude and longitude to `mTarget`. `onStart`
 * records the marker's position on the first tick. Each later tick eases the progress through the
 * interpolator and sets the marker at the blended position.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.animation.ITranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.LatLngImpl;
import com.huawei.hms.maps.model.LatLng;

public class TranslateAnimation extends Animation<Object> implements ITranslateAnimation<Object> {

    protected ILatLng<LatLng> mTarget;
    protected double mStartLatitude;
    protected double mStartLongitude;

    public TranslateAnimation(ILatLng<LatLng> target) {
        mTarget = target;
    }

    @Override
    protected void onAnimation(float progress) {
        IMarker marker = getMarker();
        if (marker != null) {
            Interpolator interpolator = obtainInterpolator();
            float transformedValue = interpolator.getInterpolation(progress);
            // Example: start latitude 30, target 31, raw progress 0.5; the accelerate-decelerate
            // curve maps 0.5 to 0.5, giving 30.5.
            double newLat = mStartLatitude + transformedValue * (mTarget.latitude() - mStartLatitude);
            double newLng = mStartLongitude + transformedValue * (mTarget.longitude() - mStartLongitude);
            marker.setPosition(new LatLngImpl(newLat, newLng));
        }
    }

    @Override
    protected void onStart() {
        IMarker marker = getMarker();
        ILatLng currentPosition = null;
        if (marker != null) {
            currentPosition = marker.getPosition();
        }
        // With no marker or no position, the start falls back to 0, 0.
        mStartLatitude = currentPosition != null ? currentPosition.latitude() : 0d;
        mStartLongitude = currentPosition != null ? currentPosition.longitude() : 0d;
    }
}
