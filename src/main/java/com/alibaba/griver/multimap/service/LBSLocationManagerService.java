/*
 * Proxiable service contract that requests a device location and reports it through an
 * OnLBSLocationListener.
 */
package com.alibaba.griver.multimap.service;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface LBSLocationManagerService extends Proxiable {
    /**
     * 请求定位
     *
     * @param onLBSLocationListener
     */
    void locationWithRequest(OnLBSLocationListener onLBSLocationListener);
}
