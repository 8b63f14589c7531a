package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * Rectangular geographic area described by its northeast and southwest corners.
 */
public interface ILatLngBounds<T> extends IMapSDKNode<T> {

    /**
     * Check if the given {@link ILatLng} is within these {@link ILatLngBounds}
     *
     * @param latLng Geographic coordinate.
     * @return If the given {@link ILatLng} is within these {@link ILatLngBounds} true or false.
     */
    boolean contains(ILatLng latLng);

    /**
     * @return Returns the northeast corner of these bounds.
     */
    ILatLng northeast();

    /**
     * @return Returns the southwest corner of these bounds.
     */
    ILatLng southwest();

    /**
     * Grows a bounds by including points; build produces the smallest bounds covering every
     * included point.
     */
    interface IBuilder<T> extends IMapSDKNode<T> {
        ILatLngBounds build();

        IBuilder<T> include(ILatLng point);
    }
}
