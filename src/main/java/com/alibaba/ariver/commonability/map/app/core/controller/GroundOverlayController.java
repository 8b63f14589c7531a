/*
 * Keeps the map's ground overlays in step with overlay data, holding each drawn RVGroundOverlay
 * with its source GroundOverlay in a concurrent map keyed by id. setGroundOverlays removes every
 * existing overlay before adding the new list, and addGroundOverlay either updates a known id or
 * creates a hidden overlay with a placeholder image. doLoadImage then fetches the real bitmap
 * through the container's resource loader and only then sets image and visibility, while
 * updateGroundOverlay merges partial data.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.R;
import com.alibaba.ariver.commonability.map.app.core.BitmapPool;
import com.alibaba.ariver.commonability.map.app.core.H5GroundOverlay;
import com.alibaba.ariver.commonability.map.app.data.GroundOverlay;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.zebra.ZebraLoader;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;

public class GroundOverlayController extends H5MapController {

    private static final String TAG = "RVMap:GroundOverlayController";

    /**
     * Keyed by the wrapper's id; each removal path calls context.remove() on the drawn overlay
     * before dropping its entry.
     */
    private Map<String, H5GroundOverlay> overlays = new ConcurrentHashMap<>();

    public GroundOverlayController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    private void clearOverlays() {
        if (overlays.isEmpty()) {
            return;
        }

        for (Map.Entry<String, H5GroundOverlay> entry : overlays.entrySet()) {
            entry.getValue().context.remove();
        }
        overlays.clear();
    }

    public void setGroundOverlays(RVAMap map, List<GroundOverlay> groundOverlays) {
        clearOverlays();
        if (groundOverlays == null || groundOverlays.isEmpty()) {
            return;
        }

        for (GroundOverlay groundOverlay : groundOverlays) {
            addGroundOverlay(map, groundOverlay);
        }
    }

    /**
     * Returns a transparency, not an alpha: with the config flag on, an overlay without alpha gets
     * 0, otherwise 1; explicit alphas are converted as 1 - alpha instead.
     */
    public int getGroundOverlayAlphaValue() {
        if (mMapContainer.configController.enDefaultGroundOverlayAlpha()) {
            return 0;
        } else {
            return 1;
        }
    }

    public boolean addGroundOverlay(RVAMap map, GroundOverlay groundOverlay) {
        // An overlay without an image is rejected before anything touches the map, even when its
        // id matches an existing overlay.
        if (TextUtils.isEmpty(groundOverlay.image)) {
            RVLogger.e(TAG, "image is empty");
            return false;
        }

        try {
            if (!TextUtils.isEmpty(groundOverlay.id) && overlays.containsKey(groundOverlay.id)) {
                updateGroundOverlay(groundOverlay);
            } else {
                RVLatLngBounds.Builder builder = new RVLatLngBounds.Builder(map);
                // includePoints is required here; any exception from it or from the map SDK falls
                // to the catch below and the call returns false.
                for (Point point : groundOverlay.includePoints) {
                    builder.include(point.getLatLng(map));
                }
                RVLatLngBounds bounds = builder.build();

                RVGroundOverlayOptions options = new RVGroundOverlayOptions(map);
                // Missing zIndex becomes 0; alpha 0.3 becomes transparency 0.7. The overlay starts
                // invisible with the bundled marker drawable as placeholder, because the real
                // image arrives later in doLoadImage.
                options.zIndex(groundOverlay.zIndex == null ? 0 : groundOverlay.zIndex)
                        .transparency(groundOverlay.alpha == null ? getGroundOverlayAlphaValue() : 1 - groundOverlay.alpha)
                        .positionFromBounds(bounds)
                        .image(RVBitmapDescriptorFactory.fromResource(map, R.drawable.marker)).visible(false);
                RVGroundOverlay groundOverlayContext = map.addGroundOverlay(options);
                H5GroundOverlay overlay = new H5GroundOverlay(groundOverlay, groundOverlayContext);
                overlays.put(overlay.id, overlay);

                doLoadImage(overlay);
            }

            return true;
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
            if (mMapContainer.debugToolsController.isEnabled()) {
                mMapContainer.debugLogger
                        .i("MapContext", "ground overlay error " + e.getMessage());
            }
            mMapContainer.reportController.reportException("setGroundOverlays", e.getMessage());
            return false;
        }
    }

    protected void doLoadImage(H5GroundOverlay overlay) {
        GroundOverlay groundOverlay = overlay.groundOverlay;
        // The token is taken before the asynchronous load and checked in the callback through
        // isTokenInvalid; when that check fails the bitmap is ignored and the overlay is left as
        // it is.
        long token = overlay.obtainToken();

        mMapContainer.resourceLoader.loadImage(groundOverlay.image, new ZebraLoader.OnLoadImageCallback() {
            @Override
            public void onComplete(Bitmap bitmap, boolean isCached) {
                if (overlay.isTokenInvalid(token)) {
                    return;
                }

                // A null bitmap leaves the placeholder in place, so a newly added overlay stays
                // hidden.
                if (bitmap != null) {
                    RVLogger.d(TAG, "set ground overlay image: " + groundOverlay.image);
                    RVBitmapDescriptor descriptor = RVBitmapDescriptorFactory.fromBitmap(overlay.context, bitmap);
                    // Only cached bitmaps under the memory-optimising config are registered with
                    // the bitmap pool against their descriptor.
                    if (isCached && mMapContainer.configController.isOptimizeMemory()) {
                        BitmapPool.INSTANCE.putBitmapByDescriptor(bitmap, descriptor);
                    }
                    overlay.context.setImage(descriptor);
                    overlay.context.setVisible(groundOverlay.visible == null ? true : groundOverlay.visible);
                }
            }
        });
    }

    public boolean contains(String id) {
        if (!TextUtils.isEmpty(id)) {
            return overlays.containsKey(id);
        }

        return false;
    }

    /**
     * Removes the drawn overlay first, then the entry; returns the removed wrapper, or null when
     * the id is empty or unknown.
     */
    public H5GroundOverlay removeGroundOverlay(GroundOverlay groundOverlay) {
        if (!TextUtils.isEmpty(groundOverlay.id)) {
            H5GroundOverlay toRemoveOverlay = overlays.get(groundOverlay.id);
            if (toRemoveOverlay != null) {
                toRemoveOverlay.context.remove();
                overlays.remove(groundOverlay.id);
                return toRemoveOverlay;
            }
        }
        return null;
    }

    public H5GroundOverlay updateGroundOverlay(GroundOverlay groundOverlay) {
        if (TextUtils.isEmpty(groundOverlay.id)) {
            return null;
        }
        H5GroundOverlay overlay = overlays.get(groundOverlay.id);
        if (overlay == null) {
            return overlay;
        }
        // The new data replaces the stored record; each field it leaves null is copied back from
        // orig, so the record stays complete and only given fields reach the map object. Example:
        // an update with only alpha 0.4 sets transparency 0.6 and inherits the rest.
        GroundOverlay orig = overlay.groundOverlay;

        overlay.groundOverlay = groundOverlay;
        if (groundOverlay.zIndex != null) {
            overlay.context.setZIndex(groundOverlay.zIndex);
        } else {
            groundOverlay.zIndex = orig.zIndex;
        }
        if (groundOverlay.alpha != null) {
            overlay.context.setTransparency(1 - groundOverlay.alpha);
        } else {
            overlay.groundOverlay.alpha = orig.alpha;
        }
        if (groundOverlay.includePoints != null) {
            RVGroundOverlay context = overlay.context;
            RVLatLngBounds.Builder builder = new RVLatLngBounds.Builder(context);
            for (Point point : groundOverlay.includePoints) {
                builder.include(point.getLatLng(context));
            }
            RVLatLngBounds bounds = builder.build();
            overlay.context.setPositionFromBounds(bounds);
        } else {
            overlay.groundOverlay.includePoints = orig.includePoints;
        }
        if (groundOverlay.visible != null) {
            overlay.context.setVisible(groundOverlay.visible);
        } else {
            overlay.groundOverlay.visible = orig.visible;
        }
        // Any given image reloads, even one equal to the current image, and doLoadImage takes a
        // fresh token for it.
        if (groundOverlay.image != null) {
            doLoadImage(overlay);
        } else {
            overlay.groundOverlay.image = orig.image;
        }

        return overlay;
    }

}
