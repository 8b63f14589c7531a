// Stand-in for the face-to-face pay SDK (can't be had): the OTP info the server hands out when pay code opens on a device.
package com.alipay.iap.android.f2fpay.otp;

import com.sellania.mobile.component.common.facade.base.result.BaseServiceResult;

public class OtpInitResult extends BaseServiceResult {
    /** The OTP seed, Base64; the host's initialize interceptor may have it encrypted on the wire. */
    public String otpSeed;
    /** The number the server knows this user and device by; it leads every payment code. */
    public String codeIndex;
    /** Seconds one OTP step lasts. */
    public int interval = 30;
    /** The server's clock when it answered (ms), so codes follow server time. */
    public long serverTime;
    /** Device clock minus server clock (ms), set when the answer arrives. */
    public long timeOffset;
}
