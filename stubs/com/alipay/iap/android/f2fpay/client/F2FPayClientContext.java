// Stand-in for the face-to-face pay SDK (can't be had): the extensions a client is set up with; the host overrides the factories.
package com.alipay.iap.android.f2fpay.client;

import android.content.Context;

import com.alipay.iap.android.f2fpay.extension.IF2FPayDeviceIdGenerator;
import com.alipay.iap.android.f2fpay.extension.IF2FPayLogger;
import com.alipay.iap.android.f2fpay.extension.IF2FPayPaymentCodeGenerator;
import com.alipay.iap.android.f2fpay.extension.IF2FPaySecureStorage;
import com.alipay.iap.android.f2fpay.extension.impl.DefaultPaymentCodeGeneratorImpl;
import com.alipay.iap.android.f2fpay.extension.impl.DefaultSecureStorageImpl;

import java.util.UUID;

public class F2FPayClientContext {
    private final Context context;
    private IF2FPayDeviceIdGenerator deviceIdGenerator;
    private IF2FPaySecureStorage secureStorage;
    private IF2FPayLogger payLogger;
    private IF2FPayPaymentCodeGenerator paymentCodeGenerator;

    public F2FPayClientContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public CheckOpenStrategy getCheckOpenStrategy() {
        return CheckOpenStrategy.DEFAULT;
    }

    public IF2FPayDeviceIdGenerator createDeviceIdGenerator() {
        return ctx -> UUID.randomUUID().toString();
    }

    public IF2FPaySecureStorage createSecureStorage() {
        return new DefaultSecureStorageImpl();
    }

    public IF2FPayLogger createPayLogger() {
        return (eventId, parameters) -> { };
    }

    public IF2FPayPaymentCodeGenerator createPaymentCodeGenerator() {
        return new DefaultPaymentCodeGeneratorImpl();
    }

    public synchronized IF2FPayDeviceIdGenerator getDeviceIdGenerator() {
        if (deviceIdGenerator == null) deviceIdGenerator = createDeviceIdGenerator();
        return deviceIdGenerator;
    }

    public synchronized IF2FPaySecureStorage getSecureStorage() {
        if (secureStorage == null) secureStorage = createSecureStorage();
        return secureStorage;
    }

    public synchronized IF2FPayLogger getPayLogger() {
        if (payLogger == null) payLogger = createPayLogger();
        return payLogger;
    }

    public synchronized IF2FPayPaymentCodeGenerator getPaymentCodeGenerator() {
        if (paymentCodeGenerator == null) paymentCodeGenerator = createPaymentCodeGenerator();
        return paymentCodeGenerator;
    }
}
