/*
 * Declares one remote call that sends a JailBrokenDetectRequest and returns a
 * JailBrokenDetectResult; its annotations bind the method to an operation-type string and mark it
 * with SignCheck.
 */
package my.com.dorrevia.ewallet.lib.commonbiz.repeak;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.lib.commonbiz.repeak.request.JailBrokenDetectRequest;
import my.com.dorrevia.ewallet.lib.commonbiz.repeak.result.JailBrokenDetectResult;

public interface JailBrokenDetectFacade {

    /**
     * jail broken detection.
     */
    @OperationType("sellania.mobilewallet.jail.broken.detect")
    @SignCheck
    JailBrokenDetectResult jailBrokenDetect(JailBrokenDetectRequest request);
}
