// Stand-in for the face-to-face pay SDK (can't be had): decrypts the OTP seed the server sends (AES/CBC/PKCS5, Base64) with the app's key and IV.
package com.alipay.iap.android.f2fpay.extension.impl;

import com.alipay.iap.android.f2fpay.otp.OtpInitResult;
import com.alipay.iap.android.f2fpay.otp.OtpInitializeInterceptor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherOtpInitializeInterceptor implements OtpInitializeInterceptor {
    private final String key;
    private final String iv;

    public AesCipherOtpInitializeInterceptor(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }

    @Override
    public OtpInitResult intercept(OtpInitResult result) throws Exception {
        if (result == null || result.otpSeed == null || result.otpSeed.isEmpty()) return result;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        byte[] seed = cipher.doFinal(Base64.getDecoder().decode(result.otpSeed));
        result.otpSeed = Base64.getEncoder().encodeToString(seed);
        return result;
    }
}
