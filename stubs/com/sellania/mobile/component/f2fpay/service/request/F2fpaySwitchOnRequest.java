// Stand-in for the face-to-face pay SDK's switch-on request (the SDK can't be had).
package com.sellania.mobile.component.f2fpay.service.request;

import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;

import java.util.HashMap;
import java.util.Map;

public class F2fpaySwitchOnRequest {
    public MobileEnvInfo envInfo;
    public Map<String, String> extParams = new HashMap<>();
    /** The device that opens pay code. */
    public String tid;
    /** The password, RSA-encrypted with the check-open result's public key (empty when the verification travels in extParams). */
    public String password;
}
