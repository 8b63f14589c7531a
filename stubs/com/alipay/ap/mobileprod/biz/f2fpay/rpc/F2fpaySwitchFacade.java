// Stand-in for the face-to-face pay SDK's switch facade (the SDK can't be had): the gateway operations that open and close pay code for a user.
package com.alipay.ap.mobileprod.biz.f2fpay.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.sellania.mobile.component.common.facade.base.result.BaseServiceResult;
import com.sellania.mobile.component.f2fpay.service.request.F2fpaySwitchOffRequest;
import com.sellania.mobile.component.f2fpay.service.request.F2fpaySwitchOnRequest;
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult;

public interface F2fpaySwitchFacade {
    @OperationType("sellania.mobileprod.f2fpay.checkopen")
    @SignCheck
    F2fpayCheckOpenResult checkOpen(Object request);

    @OperationType("sellania.mobileprod.f2fpay.switchon")
    @SignCheck
    BaseServiceResult switchOn(F2fpaySwitchOnRequest request);

    @OperationType("sellania.mobileprod.f2fpay.switchoff")
    @SignCheck
    BaseServiceResult switchOff(F2fpaySwitchOffRequest request);
}
