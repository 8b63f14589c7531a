// Stand-in for the face-to-face pay SDK (can't be had): the gateway operation that hands a device its OTP info.
package com.alipay.iap.android.f2fpay.otp;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import java.util.HashMap;
import java.util.Map;

public interface F2fpayOtpFacade {
    class OtpInitRequest {
        public String tid;
        public Map<String, String> extParams = new HashMap<>();
    }

    @OperationType("sellania.mobileprod.f2fpay.init")
    @SignCheck
    OtpInitResult init(OtpInitRequest request);
}
