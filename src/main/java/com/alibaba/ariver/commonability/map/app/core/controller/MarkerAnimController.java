/*
 * Drives marker animations on the embedded map: ordered scale sequences, a jump effect, radar
 * overlays and moves to a destination. Each entry point finds the on-screen native marker by
 * matching the id of its attached Marker data object, builds animation sets and starts them on
 * that marker. When a move finishes, its destination is cached under the data id and the native id
 * is removed from the in-flight set that guards against starting a second move on the same marker.
 * cleanAnimCache resets the cached positions, the in-flight ids and the radar controllers.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.controller.anim.AnimPlayer;
import com.alibaba.ariver.commonability.map.app.data.LocationMarkerAnim;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.data.MarkerAnimation;
import com.alibaba.ariver.commonability.map.app.data.TranslateMarker;
import com.alibaba.ariver.commonability.map.app.marker.anim.AbsLocationMarkerAnimController;
import com.alibaba.ariver.commonability.map.app.marker.anim.NormalMarkerRadarLMA;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.animation.ITranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.RVAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.RVAnimationSet;
import com.alibaba.ariver.commonability.map.sdk.api.animation.RVScaleAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.RVTranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MarkerAnimController extends H5MapController {

    /**
     * Final destination of each finished translateMarker call, keyed by the data Marker id and
     * read through getPositionFromAnimCache.
     */
    private final Map<String, RVLatLng> positionCache = new HashMap<>();
    /**
     * Radar animation controllers keyed by data Marker id, reused across calls until
     * cleanAnimCache clears each one and empties the map.
     */
    private final Map<String, AbsLocationMarkerAnimController> animControllers = new HashMap<>();
    //正在执行位移动画的marker id
    private final Set<String> animatingMarkerIds = new HashSet<>();

    public MarkerAnimController(H5MapContainer container) {
        super(container);
    }

    /**
     * 按顺序播放marker的缩放动画
     */
    public void animateMarker(Context context, String markerId, List<MarkerAnimation> markerAnims) {
        // A missing id or an empty list is logged and ignored, so nothing is played.
        if (TextUtils.isEmpty(markerId) || markerAnims == null || markerAnims.isEmpty()) {
            RVLogger.w("MarkerAnimController animateMarker invalid params.");
            return;
        }
        if (mMapContainer.is2dMapSdk()) {
            RVLogger.w("MarkerAnimController animateMarker 2D map not supported.");
            return;
        }

        RVMarker marker = findScreenMarkerById(markerId);

        if (marker == null) {
            RVLogger.w("MarkerAnimController animateMarker cannot get marker.");
            return;
        }
        // The config flag defaults to false, so the animation runs unless the flag is switched on.
        if (RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_close_animateMarker", false)) {
            RVLogger.w("MarkerAnimController animateMarker fallback");
            return;
        }

        final RVAMap aMap = mMapContainer.getMap();

        MarkerAnimation lastNonEmptyAnim = null;
        List<RVAnimationSet> animationSetList = new ArrayList<>();
        // Entries that are null or have a duration of zero or less are skipped. Each other entry
        // becomes one set, which is empty when the entry has no scale. AnimPlayer plays the sets
        // in list order.
        for (MarkerAnimation current : markerAnims) {
            if (current == null || current.duration <= 0) {
                continue;
            }
            RVAnimationSet animationSet = new RVAnimationSet(aMap, false);

            if (current.scale != null) {
                float fromX;
                float fromY;
                float toX;
                float toY;
                try {
                    fromX = Float.parseFloat(current.scale.get("fromX"));
                    fromY = Float.parseFloat(current.scale.get("fromY"));
                    toX = Float.parseFloat(current.scale.get("toX"));
                    toY = Float.parseFloat(current.scale.get("toY"));
                } catch (Exception e) {
                    // One unparsable value aborts the whole call, so sets built for earlier
                    // entries are not played either.
                    RVLogger.e("MarkerAnimController animateMarker invalid params.", e);
                    return;
                }
                fromX = fromX >= 0 ? fromX : -1;
                fromY = fromY >= 0 ? fromY : -1;
                toX = toX >= 0 ? toX : -1;
                toY = toY >= 0 ? toY : -1;
                // A negative value stops the loop but keeps earlier sets. For entries A (valid)
                // and B (toX = -2), the list holds only A's set, and the closing hold below uses
                // A's target.
                if (fromX < 0 || fromY < 0 || toX < 0 || toY < 0) {
                    RVLogger.w("MarkerAnimController animateMarker invalid params! " + fromX + " " + toX + " " + fromY + " " + toY);
                    break;
                }
                RVScaleAnimation scaleAnimation = new RVScaleAnimation(aMap, fromX, toX, fromY, toY);
                scaleAnimation.setInterpolator(new AccelerateInterpolator());
                scaleAnimation.setDuration(current.duration);
                animationSet.addAnimation(scaleAnimation);
            }
            animationSetList.add(animationSet);
            lastNonEmptyAnim = current;
        }

        // Appends a 10 ms set that scales from the last kept entry's toX/toY to the same values,
        // so the marker ends at that entry's target size.
        if (lastNonEmptyAnim != null) {
            RVAnimationSet animationSet = new RVAnimationSet(aMap, false);

            if (lastNonEmptyAnim.scale != null) {
                float fromX;
                float fromY;
                float toX;
                float toY;
                try {
                    fromX = Float.parseFloat(lastNonEmptyAnim.scale.get("toX"));
                    fromY = Float.parseFloat(lastNonEmptyAnim.scale.get("toY"));
                    toX = Float.parseFloat(lastNonEmptyAnim.scale.get("toX"));
                    toY = Float.parseFloat(lastNonEmptyAnim.scale.get("toY"));
                } catch (Exception e) {
                    RVLogger.e("MarkerAnimController animateMarker invalid params.", e);
                    return;
                }
                fromX = fromX >= 0 ? fromX : -1;
                fromY = fromY >= 0 ? fromY : -1;
                toX = toX >= 0 ? toX : -1;
                toY = toY >= 0 ? toY : -1;
                // If a target is negative, the set stays empty but is still appended to the list.
                if (fromX >= 0 && fromY >= 0 && toX >= 0 && toY >= 0) {
                    RVScaleAnimation scaleAnimation = new RVScaleAnimation(aMap, fromX, toX, fromY, toY);
                    scaleAnimation.setInterpolator(new AccelerateInterpolator());
                    scaleAnimation.setDuration(10);
                    animationSet.addAnimation(scaleAnimation);
                }
            }
            animationSetList.add(animationSet);
        }

        // The list is empty only when every entry was skipped by the loop above.
        if (!animationSetList.isEmpty()) {
            new AnimPlayer(marker, animationSetList).play();
        }
    }

    public void cleanAnimCache() {
        // The config flag defaults to true. When it is set to false, the cache, the ids and the
        // controllers are all kept.
        if (!RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_close_marker_anim_on_detach", true)) {
            return;
        }
        positionCache.clear();
        animatingMarkerIds.clear();
        // Stops each radar controller's running animation before the map is emptied. Null entries
        // are skipped.
        for (Map.Entry<String, AbsLocationMarkerAnimController> entry : animControllers.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            entry.getValue().clearAnim();
        }
        animControllers.clear();
    }

    /**
     * Scans the current screen markers in order and returns the first whose object is a Marker
     * with an equal id, or null. Markers carrying any other object are ignored.
     */
    public RVMarker findScreenMarkerById(String markerId) {
        List<RVMarker> markerList = mMapContainer.getMap().getMapScreenMarkers();

        for (RVMarker rvMarker : markerList) {
            if (rvMarker != null && rvMarker.getObject() instanceof Marker
                    && TextUtils.equals(((Marker)rvMarker.getObject()).id, markerId)) {
                return rvMarker;
            }
        }

        return null;
    }

    /**
     * Returns null until a translateMarker call for this id has finished since the last
     * cleanAnimCache.
     */
    public RVLatLng getPositionFromAnimCache(String markerId) {
        return positionCache.get(markerId);
    }

    public void playMarkerAnimation(Context ctx, String markerId, int index) {
        if (mMapContainer.is2dMapSdk()) {
            return;
        }
        RVMarker marker = findScreenMarkerById(markerId);
        if (marker == null) {
            return;
        }
        RVAnimationSet animationSet = new RVAnimationSet(mMapContainer.getMap(), false);

        // The target is a point 50 dp above the marker on screen, converted back to map
        // coordinates, so the distance in degrees depends on the current zoom.
        RVLatLng target = marker.getPosition();
        RVLatLng toLng = target;
        Point targetPoint = mMapContainer.getMap().getProjection().toScreenLocation(toLng);
        targetPoint.y -= DimensionUtil.dip2px(ctx, 50);
        RVLatLng destination = mMapContainer.getMap().getProjection().fromScreenLocation(targetPoint);
        RVAnimation<ITranslateAnimation> iTranslateAnimation;
        iTranslateAnimation = new RVTranslateAnimation(destination);
        // Goes out and back. At t = 0 the value is 0; at t = 0.5 it is 0.5 - 0 = 0.5, halfway to
        // the target; at t = 0.75 it is 0.5 - sqrt(0.25 * 0.75), about 0.067; at t = 1 it is 0.5 -
        // sqrt(0.5 * 0.5) = 0. The marker therefore rises about 25 dp and drops back to its start.
        iTranslateAnimation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float paramFloat) {
                if (paramFloat <= 0.5) {
                    return (float) (0.5 - 2.0 * (0.5 - paramFloat) * (0.5 - paramFloat));
                } else {
                    return (float) (0.5 - Math.sqrt((paramFloat - 0.5f) * (1.5f - paramFloat)));
                }
            }
        });
        iTranslateAnimation.setDuration(600);

        // Runs alongside the lift over the same 600 ms: width eases from 110% to 100% and height
        // from 90% to 100%.
        RVScaleAnimation scaleAnimation = new RVScaleAnimation(mMapContainer.getMap(), 1.1f, 1f, 0.9f, 1.0f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setDuration(600);

        animationSet.addAnimation(iTranslateAnimation);
        animationSet.addAnimation(scaleAnimation);
        marker.setAnimation(animationSet);
        marker.startAnimation();

    }


    //动画类型,jump/radar
    public void playMarkerOverlayAnim(Marker jsMarker, LocationMarkerAnim params, RVLatLng aMapLatLng) {
        // Only "radar" and "jump" are handled; any other type does nothing.
        String animType = params.animType;

        if ("radar".equals(animType)) {
            // Radar is switched on per app id and is off by default. An existing radar controller
            // for this marker is reused; a controller of another type is replaced by a new one.
            if (RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_en_marker_radar", mMapContainer.getAppId(), false)) {
                AbsLocationMarkerAnimController controller = animControllers.get(jsMarker.id);
                NormalMarkerRadarLMA animation;
                if (controller instanceof NormalMarkerRadarLMA) {
                    animation = (NormalMarkerRadarLMA) controller;
                } else {
                    animation = new NormalMarkerRadarLMA(mMapContainer);
                    animControllers.put(jsMarker.id, animation);
                }
                if (animation != null) {
                    //传入坐标时以其作为marker位置
                    if (null != aMapLatLng) {
                        jsMarker.latitude = aMapLatLng.getLatitude();
                        jsMarker.longitude = aMapLatLng.getLongitude();
                    }
                    animation.anim(mMapContainer.getMap(), params, jsMarker);
                }

            }
        } else if ("jump".equals(animType)) {
            // Jump is off by default and reuses the lift animation of playMarkerAnimation.
            if (RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_en_marker_jump_anim", false)) {
                playMarkerAnimation(mMapContainer.getContext(), jsMarker.id, 0);
            }
        }
    }

    /**
     * Same as the three-argument form, keeping the marker's own coordinates.
     */
    public void playMarkerOverlayAnim(Marker jsMarker, LocationMarkerAnim params) {
        playMarkerOverlayAnim(jsMarker, params, null);
    }


    /**
     * marker位移动画
     */
    public void translateMarker(final TranslateMarker translateParam, final H5JsCallback jsCallback) {
        // Both early failures report error code 3 to the page, with different messages.
        if (mMapContainer.is2dMapSdk()) {
            jsCallback.sendError(3, "unknown");
            return;
        }
        final RVMarker marker = findScreenMarkerById(translateParam.markerId);
        if (marker == null) {
            jsCallback.sendError(3, "marker not found");
            return;
        }

        final RVLatLng destination = new RVLatLng(mMapContainer.getMap(), translateParam.destination.latitude, translateParam.destination.longitude);
        RVAnimation<ITranslateAnimation> translateAnimation = new RVTranslateAnimation(destination);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(translateParam.duration);

        // The rotation changes only when the destination differs from the current position by more
        // than 0.000002 degrees in latitude or longitude, so a move to the same spot keeps the
        // heading. With autoRotate the angle is computed from the current position toward the
        // destination; otherwise the given rotate value is used.
        if (Math.abs(destination.getLatitude() - marker.getPosition().getLatitude()) > 0.000002 ||
                Math.abs(destination.getLongitude() - marker.getPosition().getLongitude()) > 0.000002) {
            if (translateParam.autoRotate) {
                marker.setRotateAngle(H5MapUtils.calculateRotate(marker.getPosition().getLatitude(),
                        marker.getPosition().getLongitude(), destination.getLatitude(), destination.getLongitude()));
            } else {
                marker.setRotateAngle(translateParam.rotate);
            }
        }

        translateAnimation.setAnimationListener(new RVAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
                // no op
            }

            @Override
            public void onAnimationEnd() {
                // update position and notify the web side
                marker.setPosition(destination);

                // The cache is keyed by the data Marker id, while the in-flight set below uses the
                // native marker id.
                if (marker.getObject() instanceof Marker) {
                    String id = ((Marker) marker.getObject()).id;
                    positionCache.put(id, destination);
                }
                // Locks the same controller instance as the start block, so removing the id here
                // cannot interleave with the check-and-add there.
                synchronized (MarkerAnimController.this) {
                    animatingMarkerIds.remove(marker.getId());
                }
                JSONObject animEnd = new JSONObject();
                JSONObject dataEnd = new JSONObject();
                // An empty element in the request falls back to the container's element id.
                dataEnd.put("element", !TextUtils.isEmpty(translateParam.element) ? translateParam.element : mMapContainer.getElementId());
                dataEnd.put("translateMarkerId", translateParam.translateMarkerId);
                animEnd.put("data", dataEnd);
                // Cube containers get the short event name; other containers get the event name
                // with the component prefix.
                mMapContainer.sendToWeb(mMapContainer.isCubeContainer() ? "animationEnd"
                        : "nbcomponent.map.animationEnd", animEnd);
                RVLogger.d("RVMap:RVEmbedMapView", "animationEnd id:" + translateParam.markerId);
            }
        });
        marker.setFlat(true);
        marker.setAnimation(translateAnimation);
        // When this marker already has a move in flight, the new animation is still set on the
        // marker but startAnimation is not called, and the id stays registered until the running
        // move ends.
        synchronized (MarkerAnimController.this) {
            if (!animatingMarkerIds.contains(marker.getId())) {
                animatingMarkerIds.add(marker.getId());
                marker.startAnimation();
            }
        }

        // Success is reported as soon as the move is set up. This comes before the animation ends,
        // and also when the start was skipped above.
        jsCallback.sendSuccess();
    }

}
