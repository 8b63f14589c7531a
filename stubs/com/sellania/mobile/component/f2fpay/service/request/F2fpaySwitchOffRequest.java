// Stand-in for the face-to-face pay SDK's switch-off request (the SDK can't be had).
package com.sellania.mobile.component.f2fpay.service.request;

import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;

import java.util.HashMap;
import java.util.Map;

public class F2fpaySwitchOffRequest {
    public MobileEnvInfo envInfo;
    public Map<String, String> extParams = new HashMap<>();
    public String tid;
}
