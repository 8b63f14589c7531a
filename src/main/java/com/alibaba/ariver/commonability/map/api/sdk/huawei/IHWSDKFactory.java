/*
 * Combines the map SDK factory contract with Proxiable; the annotation names the class used as the
 * default implementation.
 */
package com.alibaba.ariver.commonability.map.api.sdk.huawei;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

@DefaultImpl("com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWSDKFactory")
public interface IHWSDKFactory extends IMapSDKFactory, Proxiable {
}
