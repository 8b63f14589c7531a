/*
 * Base of f2f request payloads. extendInfo starts as an empty HashMap, so entries can be added
 * directly, while envInfo starts null.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.f2f.rpcmode;

import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.common.facade.base.MobileEnvInfo;

import java.util.HashMap;
import java.util.Map;

public class BaseRequest {

    public MobileEnvInfo envInfo;

    public Map<String, String> extendInfo = new HashMap<String, String>();
}
