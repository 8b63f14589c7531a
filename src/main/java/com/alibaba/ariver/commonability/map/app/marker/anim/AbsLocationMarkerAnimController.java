/*
 * Abstract base for controllers that animate a location marker on an RVAMap. Subclasses start the
 * animation from LocationMarkerAnim settings, optionally tied to a Marker, report whether it is
 * running and tear it down.
 */
package com.alibaba.ariver.commonability.map.app.marker.anim;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.commonability.map.app.core.controller.H5MapController;
import com.alibaba.ariver.commonability.map.app.data.LocationMarkerAnim;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;

public abstract class AbsLocationMarkerAnimController extends H5MapController {
    /**
     * Fallback animation length in milliseconds (5000), used when the data gives no usable
     * duration.
     */
    protected static final int DEFAULT_DURATION = 5 * 1000;

    public AbsLocationMarkerAnimController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    public abstract void anim(@NonNull RVAMap rvMap, @NonNull LocationMarkerAnim anim);

    /**
     * The marker may be null; each subclass decides how it uses it.
     */
    public abstract void anim(@NonNull RVAMap rvMap, @NonNull LocationMarkerAnim anim, @Nullable Marker marker);

    public abstract boolean isAnimating();

    public abstract void clearAnim();
}
