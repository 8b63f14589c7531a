/*
 * Declares string-valued queries for performance, WebView type, device status, QoS and network
 * status. The @DefaultImpl annotation names the default implementation class.
 */
package com.alibaba.ariver.app.api.performance.runtime;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

@Keep
@DefaultImpl(value = "com.alipay.mobile.nebulax.integration.base.performance.RuntimeEnvironmentProxyImpl")
public interface RuntimeEnvironmentProxy extends Proxiable {


    @Keep
    String getPerformance();


    @Keep
    String getWebViewType();
    @Keep
    String getDeviceStatus();
    @Keep
    String getQos();

    @Keep
    String getNetworkStatus();
}
