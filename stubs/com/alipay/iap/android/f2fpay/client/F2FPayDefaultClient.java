// Stand-in for the face-to-face pay SDK (can't be had): the pay-code client. Holds the initialize, open and payment-code components, refreshes the code on a timer while shown, and hands codes and pay results to the host's callbacks.
package com.alipay.iap.android.f2fpay.client;

import android.content.Context;

import com.alipay.iap.android.f2fpay.client.callback.IF2FPayOpenCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayResultCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaymentCodeCallback;
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult;
import com.alipay.iap.android.f2fpay.common.F2FPayCallbacks;
import com.alipay.iap.android.f2fpay.common.F2FPayExecutors;
import com.alipay.iap.android.f2fpay.common.IF2FPayCallbackHolder;
import com.alipay.iap.android.f2fpay.components.IF2FPayComponent;
import com.alipay.iap.android.f2fpay.components.IF2FPayInitializeComponent;
import com.alipay.iap.android.f2fpay.components.IF2FPayOpenComponent;
import com.alipay.iap.android.f2fpay.components.IF2FPayPaymentCodeComponent;
import com.alipay.iap.android.f2fpay.components.defaults.DefaultInitializeComponent;
import com.alipay.iap.android.f2fpay.components.defaults.DefaultOpenComponent;
import com.alipay.iap.android.f2fpay.components.defaults.DefaultPaymentCodeComponent;
import com.alipay.iap.android.f2fpay.logger.BehaviorLogger;
import com.alipay.iap.android.f2fpay.paymentcode.F2FPaymentCodeInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class F2FPayDefaultClient implements IF2FPayClient {
    private final Map<Class<?>, IF2FPayComponent> components = new LinkedHashMap<>();
    private final F2FPayCallbacks<IF2FPaymentCodeCallback> paymentCodeCallbacks = new F2FPayCallbacks<>();
    private IF2FPayResultCallback payResultCallback;
    private Context context;
    private F2FPayClientContext clientContext;
    private String deviceId;
    private boolean refreshing;
    private final Runnable refreshTask = this::refreshTick;
    private final Runnable generateTask = this::generateAndNotify;

    /** Creates the three components; a subclass may replace each through its create method. */
    public void createComponents() {
        components.put(IF2FPayInitializeComponent.class, createInitializeComponent());
        components.put(IF2FPayOpenComponent.class, createOpenComponent());
        components.put(IF2FPayPaymentCodeComponent.class, createPaymentCodeComponent());
    }

    public IF2FPayInitializeComponent createInitializeComponent() {
        return new DefaultInitializeComponent();
    }

    public IF2FPayOpenComponent createOpenComponent() {
        return new DefaultOpenComponent();
    }

    public IF2FPayPaymentCodeComponent createPaymentCodeComponent() {
        return new DefaultPaymentCodeComponent();
    }

    public void initialize(Context context, F2FPayClientContext clientContext) {
        this.context = context;
        this.clientContext = clientContext;
        BehaviorLogger.setLogger(clientContext.getPayLogger());
        deviceId = clientContext.getDeviceIdGenerator().generateDeviceId(context);
        if (components.isEmpty()) createComponents();
        for (IF2FPayComponent component : components.values()) component.initialize(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public F2FPayClientContext getClientContext() {
        return clientContext;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getComponent(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            for (IF2FPayComponent c : components.values()) {
                if (type.isInstance(c)) return (T) c;
            }
        }
        return (T) component;
    }

    /** Checks with the server whether pay code is open (switch-on follows when it is not). */
    public void startF2FPay() {
        getComponent(IF2FPayOpenComponent.class).checkOpen();
    }

    /** Stops showing codes on this device; the server's switch stays as it is. */
    public void closeF2FPay() {
        stopRefreshTask();
    }

    public void onDestroy() {
        stopRefreshTask();
        paymentCodeCallbacks.clear();
        payResultCallback = null;
    }

    public IF2FPayCallbackHolder addPayOpenCallback(IF2FPayOpenCallback callback) {
        return getComponent(IF2FPayOpenComponent.class).addOpenCallback(callback);
    }

    public IF2FPayCallbackHolder addPaymentCodeCallback(IF2FPaymentCodeCallback callback) {
        return paymentCodeCallbacks.add(callback);
    }

    public void setPayResultCallback(IF2FPayResultCallback callback) {
        payResultCallback = callback;
    }

    /** A payment made with one of this client's codes: the result callback hears it on the main thread. */
    public void notifyPayResult(F2FPayResult result) {
        F2FPayExecutors.onMain(() -> {
            IF2FPayResultCallback callback = payResultCallback;
            if (callback != null) callback.onPayResult(result);
        });
    }

    @Override
    public void refreshPaymentCode(long delayMillis) {
        F2FPayExecutors.main().removeCallbacks(generateTask);
        F2FPayExecutors.main().postDelayed(generateTask, Math.max(0, delayMillis));
    }

    /** Makes a code now and then every refresh period until stopRefreshTask. */
    public void startRefreshTask() {
        refreshing = true;
        F2FPayExecutors.main().removeCallbacks(refreshTask);
        F2FPayExecutors.main().post(refreshTask);
    }

    public void stopRefreshTask() {
        refreshing = false;
        F2FPayExecutors.main().removeCallbacks(refreshTask);
        F2FPayExecutors.main().removeCallbacks(generateTask);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private void refreshTick() {
        if (!refreshing) return;
        generateAndNotify();
        long period = getComponent(IF2FPayPaymentCodeComponent.class).getRefreshTimeSeconds() * 1000L;
        F2FPayExecutors.main().postDelayed(refreshTask, period);
    }

    private void generateAndNotify() {
        if (!getComponent(IF2FPayOpenComponent.class).isF2FOpen()) return;
        F2FPaymentCodeInfo info = getComponent(IF2FPayPaymentCodeComponent.class).generatePaymentCode();
        if (info == null) {
            paymentCodeCallbacks.callback(IF2FPaymentCodeCallback::onPaymentCodeGenerateFailed);
        } else {
            paymentCodeCallbacks.callback(c -> c.onPaymentCodeUpdated(info));
        }
    }
}
