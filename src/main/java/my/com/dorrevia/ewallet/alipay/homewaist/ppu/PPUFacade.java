/*
 * Declares a single signed call that asks whether the user's PPU is set. An empty PPUStatusRequest
 * goes in and a PPUStatusResult comes out.
 */
package my.com.dorrevia.ewallet.alipay.homewaist.ppu;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.alipay.homewaist.ppu.request.PPUStatusRequest;
import my.com.dorrevia.ewallet.alipay.homewaist.ppu.result.PPUStatusResult;

public interface PPUFacade {

    /**
     * The answer is read from PPUStatusResult.isSet().
     */
    @OperationType(value = "ap.mobilewallet.ppu.status")
    @SignCheck
    PPUStatusResult checkPPUStatus(PPUStatusRequest request);
}
