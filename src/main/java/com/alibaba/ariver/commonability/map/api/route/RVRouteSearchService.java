/*
 * Declares an asynchronous route search: callers register a listener, then request a route from a
 * start point to an end point through waypoints for a given mode and map type; calculateRouteAsync
 * returns nothing, so results come back only through the listener.
 */
package com.alibaba.ariver.commonability.map.api.route;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.commonability.map.app.data.LatLonPoint;
import com.alibaba.ariver.commonability.map.app.data.RouteResult;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.List;

public interface RVRouteSearchService extends Proxiable {
    void calculateRouteAsync(@NonNull String mode, @NonNull LatLonPoint startPosition, @NonNull LatLonPoint endPosition, @NonNull List<LatLonPoint> middlePosition, @NonNull String mapType);

    void setOnRouteSearchListener(@NonNull OnRouteSearchListener listener);

    interface OnRouteSearchListener {
        /**
         * The result is nullable, so listeners must handle a missing route.
         */
        void onRouteSearchFinish(@Nullable RouteResult result);
    }
}
