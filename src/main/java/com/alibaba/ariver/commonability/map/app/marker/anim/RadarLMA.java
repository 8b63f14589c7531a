/*
 * Draws a pulsing radar effect around the current location on an RVAMap. anim reads colors,
 * duration, stroke width, maximum radius, circle count and z-index from LocationMarkerAnim. It
 * adds that many circles and starts one endlessly repeating animator per circle, which grows the
 * radius and shifts the colors on each frame. Circles and animators are kept in shared lists so
 * clearAnim can stop and remove them all, and the cached latitude and longitude let frames
 * re-center circles only when the position changes. Subclasses override checkLocation,
 * circleCreate and setCircleCenter to change the source position or skip creation.
 */
package com.alibaba.ariver.commonability.map.app.marker.anim;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.data.LocationMarkerAnim;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCircle;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.zebra.graphics.ZebraColor;

import java.util.ArrayList;
import java.util.List;

public class RadarLMA extends AbsLocationMarkerAnimController {
    /**
     * Default passed to convertRGBAColor for both the fill and stroke colors.
     */
    public static final int DEFAULT_COLOR = Color.parseColor("#BED7FA");
    private final List<Animator> animators = new ArrayList<>();
    protected final List<RVCircle> mRVCircleList = new ArrayList<>();
    private boolean animating;
    private final TypeEvaluator<Integer> argbEvaluator = new ArgbEvaluator();

    public RadarLMA(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    @Override
    public boolean isAnimating() {
        return this.animating;
    }

    /**
     * Last center applied to the circles; both start at 0.0 and are compared exactly to decide
     * whether to re-center.
     */
    public double mLatitude;
    public double mLongitude;

    @Override
    public void anim(@NonNull final RVAMap rvMap, @NonNull LocationMarkerAnim anim) {
        anim(rvMap, anim, null);
    }

    /**
     * Position source for circle centers; a null result makes anim return before drawing and makes
     * setCircleCenter do nothing.
     */
    protected H5MapLocation checkLocation() {
        return mMapContainer.locationController.getLocation();
    }

    /**
     * A true result makes anim return before drawing anything; this base version always returns
     * false.
     */
    protected boolean circleCreate() {
        return false;
    }

    @Override
    public void anim(@NonNull final RVAMap rvMap, @NonNull LocationMarkerAnim data, @Nullable final Marker marker) {
        final H5MapLocation mH5MapLocation = checkLocation();
        if (mH5MapLocation == null) {
            RVLogger.e("RVMap:RVEmbedMapView", "location is null");
            return;
        }
        if (circleCreate()) {
            return;
        }
        // Set before any circle exists; only clearAnim resets it.
        animating = true;
        final int fillColor1 = H5MapUtils.convertRGBAColor(data.fillColor, DEFAULT_COLOR);
        final int strokeColor1 = H5MapUtils.convertRGBAColor(data.strokeColor, DEFAULT_COLOR);
        // Defaults passed in are DEFAULT_DURATION ms, a stroke of 0 dp and a z-index of 1.1.
        final int duration = H5MapUtils.getDefaultValueOverZero(data.duration, DEFAULT_DURATION).intValue();
        final double strokeWidth = H5MapUtils.getDefaultValueOverZero(data.strokeWidth, 0).doubleValue();
        final double maxRadius = H5MapUtils.getDefaultValueOverZero(data.maxRadius, 60).doubleValue();//60 dp 可扩散最大框
        final int radiusNumber = H5MapUtils.getDefaultValueOverZero(data.radiusNumber, 2).intValue();//默认两个扩散圆
        final double zIndex = H5MapUtils.getDefaultValueOverZero(data.zIndex, 1.1).doubleValue();

        RVLogger.d("RVMap:RVEmbedMapView", "locationMarkerAnim data:" + data.toString());
        for (int i = 0; i < radiusNumber; i++) {
            // Every circle starts at the location read once above; later moves are applied per
            // frame by setCircleCenter.
            RVLatLng rvLatLng = toLatLng(rvMap, mH5MapLocation);
            RVLogger.d("RVMap:RVEmbedMapView", "rvLatLng longitude:" + rvLatLng.getLongitude() + "+latitude:" + rvLatLng.getLatitude());
            RVCircleOptions options = new RVCircleOptions(rvMap)
                    .center(rvLatLng);
            options.strokeColor(strokeColor1);
            options.fillColor(fillColor1);
            options.setZIndex(zIndex);
            // Stroke width is given in dp and converted to pixels for this context.
            options.strokeWidth(DimensionUtil.dip2px(mMapContainer.getContext(), (float) strokeWidth));
            final RVCircle rvCircle = rvMap.addCircle(options);
            mRVCircleList.add(rvCircle);
            // Circles are staggered evenly across one cycle: with a duration of 5000 and
            // radiusNumber 2, the delays are 0 and 2500 ms, so one circle is halfway out when the
            // next starts. Integer division truncates, so 3 circles over 1000 ms get delays of 0,
            // 333 and 666.
            ValueAnimator radarAnimator = startRadarAnimator(duration, i * duration / radiusNumber, 0, (float) maxRadius);
            radarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object value = animation.getAnimatedValue();
                    float animatedFraction = animation.getAnimatedFraction();
                    // Colors interpolate linearly with the fraction, from the configured color at
                    // radius 0 toward the value argb2zeroRgb gives for it at full radius; at
                    // fraction 0.5 they are halfway.
                    Integer fillColorHex = (Integer) argbEvaluator.evaluate(animatedFraction, fillColor1, ZebraColor.argb2zeroRgb(fillColor1));
                    Integer strokeHex = (Integer) argbEvaluator.evaluate(animatedFraction, strokeColor1, ZebraColor.argb2zeroRgb(strokeColor1));
                    rvCircle.setRadius(((Float) value).doubleValue());
                    rvCircle.setFillColor(fillColorHex);
                    rvCircle.setStrokeColor(strokeHex);
                    // Every circle's animator calls this on each frame. The first call of a frame
                    // updates the cached coordinates, so the rest find no change and skip
                    // re-centering.
                    setCircleCenter(rvMap, marker);
                }
            });
            animators.add(radarAnimator);
        }
    }

    /**
     * Animates from minRadius to maxRadius, both converted from dp to pixels, linearly and
     * forever. The animator starts here, before the caller attaches its update listener.
     */
    private ValueAnimator startRadarAnimator(int duration, int startDelay, float minRadius, float maxRadius) {
        ValueAnimator radarValueAnim = ValueAnimator.ofFloat(DimensionUtil.dip2px(mMapContainer.getContext(), minRadius), DimensionUtil.dip2px(mMapContainer.getContext(), maxRadius));
        radarValueAnim.setDuration(duration);
        radarValueAnim.setRepeatCount(ValueAnimator.INFINITE);
        radarValueAnim.setInterpolator(new LinearInterpolator());
        radarValueAnim.setStartDelay(startDelay);
        radarValueAnim.start();
        return radarValueAnim;
    }

    @Override
    public void clearAnim() {
        RVLogger.d("RVMap:RVEmbedMapView", "cn:RadarLMA mn:clearAnim");
        if (animators.size() != 0) {
            // Each animator has its listeners removed, then is ended and cancelled so no further
            // frames resize the circles.
            for (Animator animator : animators) {
                if (animator == null) {
                    return;
                }
                animator.removeAllListeners();
                animator.end();
                animator.cancel();
            }
        }
        animating = false;
        animators.clear();
        // Circles are removed from the map and the list is emptied, so a later anim starts with
        // none.
        for (RVCircle circle : mRVCircleList) {
            circle.remove();
        }
        mRVCircleList.clear();
    }

    public void setCircleCenter(RVAMap rvMap, Marker marker) {
        H5MapLocation mH5MapLocation = checkLocation();
        if (mH5MapLocation == null) {
            return;
        }
        double mLatitude_tmp = mH5MapLocation.getLatitude();
        double mLongitude_tmp = mH5MapLocation.getLongitude();
        // Skips setCenter on all circles when the location has not moved since the last applied
        // center.
        if (mLongitude != mLongitude_tmp || mLatitude != mLatitude_tmp) {
            mLongitude = mLongitude_tmp;
            mLatitude = mLatitude_tmp;
            for (RVCircle circle : mRVCircleList) {
                circle.setCenter(toLatLng(rvMap, mH5MapLocation));
            }
        }
    }

    /**
     * Builds the map-bound coordinate from the location's latitude and longitude.
     */
    private RVLatLng toLatLng(@NonNull RVAMap map, @NonNull H5MapLocation h5MapLocation) {
        return new RVLatLng(map, h5MapLocation.getLatitude(), h5MapLocation.getLongitude());
    }
}
