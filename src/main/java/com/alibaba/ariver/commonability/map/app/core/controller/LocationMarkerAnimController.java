/*
 * Animates the user's location marker by looking up an animation controller by type name, with at
 * most one running at a time. Only the radar type is registered, so any other name, including the
 * jump name, is logged and rejected.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import androidx.annotation.NonNull;

import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.data.LocationMarkerAnim;
import com.alibaba.ariver.commonability.map.app.marker.anim.AbsLocationMarkerAnimController;
import com.alibaba.ariver.commonability.map.app.marker.anim.RadarLMA;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 定位点的动画
 */
public class LocationMarkerAnimController extends H5MapController {

    public static final String DEFAULT_ANIM = "radar";
    public static final String JUMP_ANIM = "jump";

    /**
     * Maps each animation type name to its controller; filled once in the constructor.
     */
    private final Map<String, AbsLocationMarkerAnimController> animControllers = new HashMap<>();

    /**
     * Together with currentLocationMarkerAnim, remembers the last start so that an identical
     * running animation is not restarted.
     */
    private AbsLocationMarkerAnimController currentAnimController;

    private LocationMarkerAnim currentLocationMarkerAnim;


    public LocationMarkerAnimController(final H5MapContainer mapContainer) {
        super(mapContainer);
        animControllers.put(DEFAULT_ANIM, new RadarLMA(mapContainer));
    }

    public void clearAnim() {
        if (animControllers == null || animControllers.size() == 0) {
            return;
        }
        RVLogger.d("RVMap:RVEmbedMapView", "cn:LocationMarkerAnimController mn:clearAnim");
        // Clears every registered controller, not just the current one, so a stale animation
        // cannot outlive a switch.
        final Set<Map.Entry<String, AbsLocationMarkerAnimController>> entrySet = animControllers.entrySet();
        for (Map.Entry<String, AbsLocationMarkerAnimController> entry : entrySet) {
            entry.getValue().clearAnim();
        }
    }

    @Override
    public void onDetached() {
        RVLogger.d("RVMap:RVEmbedMapView", "cn:LocationMarkerAnimController mn:onDetach");
        clearAnim();
    }

    public void setLocationMarkerAnim(@NonNull RVAMap aMap, @NonNull LocationMarkerAnim anim) {
        // Animation needs a known fix; without one nothing starts.
        H5MapLocation location = mMapContainer.locationController.getLocation();
        if (location == null) {
            return;
        }
        final String animType = anim.animType;
        AbsLocationMarkerAnimController animController = animControllers.get(animType);
        if (animController == null) {
            RVLogger.e("RVMap:RVEmbedMapView", "not support locationMarker anim:" + animType);
            return;
        }
        // If the same controller is still animating with settings equal per
        // LocationMarkerAnim.equals, the call returns and the animation is not restarted.
        if (animController.isAnimating() && currentAnimController == animController
                && anim.equals(currentLocationMarkerAnim)) {
            return;
        }
        //stop pre animation
        clearAnim();

        // Stored before starting so that a later identical request is recognized.
        currentAnimController = animController;
        currentLocationMarkerAnim = anim;
        animController.anim(aMap, anim);
    }



}
