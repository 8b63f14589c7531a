// Stand-in for the face-to-face pay SDK (can't be had): an 18-digit payment code, "28" + the 10-digit code index + a 6-digit time-based OTP (RFC 6238, HMAC-SHA1) of the seed.
package com.alipay.iap.android.f2fpay.extension.impl;

import com.alipay.iap.android.f2fpay.extension.IF2FPayPaymentCodeGenerator;
import com.alipay.iap.android.f2fpay.otp.OtpInitResult;

import java.nio.ByteBuffer;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DefaultPaymentCodeGeneratorImpl implements IF2FPayPaymentCodeGenerator {
    public static final String CODE_PREFIX = "28";

    @Override
    public String generate(OtpInitResult otpInfo, long timeMillis) {
        if (otpInfo == null || otpInfo.otpSeed == null || otpInfo.codeIndex == null) return null;
        String index = otpInfo.codeIndex;
        if (index.length() > 10 || !index.matches("\\d+")) return null;
        long step = ((timeMillis - otpInfo.timeOffset) / 1000L) / Math.max(1, otpInfo.interval);
        return CODE_PREFIX + String.format("%10s", index).replace(' ', '0') + totp(Base64.getDecoder().decode(otpInfo.otpSeed), step);
    }

    /** Six digits of HOTP(seed, step). */
    public static String totp(byte[] seed, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(seed, "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0x0f;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
