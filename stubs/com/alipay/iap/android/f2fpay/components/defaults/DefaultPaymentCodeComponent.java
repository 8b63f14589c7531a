// Stand-in for the face-to-face pay SDK (can't be had): makes a payment code from the OTP info with the client's generator, while pay code is open.
package com.alipay.iap.android.f2fpay.components.defaults;

import com.alipay.iap.android.f2fpay.client.IF2FPayClient;
import com.alipay.iap.android.f2fpay.components.IF2FPayInitializeComponent;
import com.alipay.iap.android.f2fpay.components.IF2FPayOpenComponent;
import com.alipay.iap.android.f2fpay.components.IF2FPayPaymentCodeComponent;
import com.alipay.iap.android.f2fpay.otp.OtpInitResult;
import com.alipay.iap.android.f2fpay.paymentcode.F2FPaymentCodeInfo;

public class DefaultPaymentCodeComponent implements IF2FPayPaymentCodeComponent {
    protected IF2FPayClient mPayClient;
    private int refreshTimeSeconds = 60;

    @Override
    public void initialize(IF2FPayClient client) {
        mPayClient = client;
    }

    @Override
    public void setRefreshTimeSeconds(int seconds) {
        if (seconds > 0) refreshTimeSeconds = seconds;
    }

    @Override
    public int getRefreshTimeSeconds() {
        return refreshTimeSeconds;
    }

    @Override
    public F2FPaymentCodeInfo generatePaymentCode() {
        IF2FPayOpenComponent open = mPayClient.getComponent(IF2FPayOpenComponent.class);
        if (open == null || !open.isF2FOpen()) return null;
        OtpInitResult otp = mPayClient.getComponent(IF2FPayInitializeComponent.class).getOtpInfo();
        long now = System.currentTimeMillis();
        String code = mPayClient.getClientContext().getPaymentCodeGenerator().generate(otp, now);
        return code == null ? null : new F2FPaymentCodeInfo(code, now);
    }
}
