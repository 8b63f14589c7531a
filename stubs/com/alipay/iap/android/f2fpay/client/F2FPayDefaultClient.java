// Stand-in for the face-to-face pay SDK (can't be had): the pay-code client. Holds the initialize, open and payment-code components, refreshes the code on a timer while shown, asks the gateway whether a shown code was charged, and hands codes and pay results to the host's callbacks.
package com.alipay.iap.android.f2fpay.client;

import android.content.Context;

import com.alipay.iap.android.f2fpay.client.callback.IF2FPayOpenCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayResultCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaymentCodeCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult;
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResultStatus;
import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo;
import com.alipay.iap.android.f2fpay.client.pay.F2fpayResultFacade;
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

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

public class F2FPayDefaultClient implements IF2FPayClient {
    /** How often the shown codes are checked for a payment while the code is on screen. */
    static final long RESULT_POLL_MILLIS = 3000;
    private static final int RECENT_CODES = 3;
    private final Map<Class<?>, IF2FPayComponent> components = new LinkedHashMap<>();
    private final F2FPayCallbacks<IF2FPaymentCodeCallback> paymentCodeCallbacks = new F2FPayCallbacks<>();
    private IF2FPayResultCallback payResultCallback;
    private Context context;
    private F2FPayClientContext clientContext;
    private String deviceId;
    private boolean refreshing;
    private final Runnable refreshTask = this::refreshTick;
    private final Runnable generateTask = this::generateAndNotify;
    private final Runnable resultPollTask = this::pollPayResult;
    private final Deque<String> recentCodes = new ArrayDeque<>();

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

    /**
     * Stops showing codes on this device and switches pay code off at the server through the open
     * component, which reports the outcome to the open callbacks.
     */
    public void closeF2FPay() {
        stopRefreshTask();
        getComponent(IF2FPayOpenComponent.class).switchOff();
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
        F2FPayExecutors.main().removeCallbacks(resultPollTask);
        F2FPayExecutors.main().postDelayed(resultPollTask, RESULT_POLL_MILLIS);
    }

    public void stopRefreshTask() {
        refreshing = false;
        F2FPayExecutors.main().removeCallbacks(refreshTask);
        F2FPayExecutors.main().removeCallbacks(generateTask);
        F2FPayExecutors.main().removeCallbacks(resultPollTask);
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
            synchronized (recentCodes) {
                recentCodes.addFirst(info.paymentCode);
                while (recentCodes.size() > RECENT_CODES) recentCodes.removeLast();
            }
            paymentCodeCallbacks.callback(c -> c.onPaymentCodeUpdated(info));
        }
    }

    /** The result of an order in the state the result page gives it (pending, failed, else success). */
    private static F2FPayResultStatus statusOf(String state) {
        if ("pending".equalsIgnoreCase(state)) return F2FPayResultStatus.Pending;
        if ("failed".equalsIgnoreCase(state)) return F2FPayResultStatus.Failure;
        return F2FPayResultStatus.Success;
    }

    /**
     * Asks the gateway whether one of the codes shown lately was charged; a charge found is the
     * pay result, and the codes start afresh.
     */
    private void pollPayResult() {
        if (!refreshing) return;
        final String[] codes;
        synchronized (recentCodes) {
            codes = recentCodes.toArray(new String[0]);
        }
        if (codes.length == 0) {
            F2FPayExecutors.main().postDelayed(resultPollTask, RESULT_POLL_MILLIS);
            return;
        }
        F2FPayExecutors.background(() -> {
            F2fPayOrderInfo paid = null;
            try {
                F2fpayResultFacade.ResultQueryRequest request = new F2fpayResultFacade.ResultQueryRequest();
                request.bizNos = codes;
                F2fpayResultFacade.ResultQueryResult result =
                        RPCProxyHost.getInterfaceProxy(F2fpayResultFacade.class).query(request);
                JSONArray models = result == null || !result.success ? null : JSON.parseArray(result.bizModelsJsonStr);
                if (models != null && !models.isEmpty()) {
                    paid = models.getJSONObject(0).toJavaObject(F2fPayOrderInfo.class);
                }
            } catch (Exception ignored) {
                // No answer this time; the next poll asks again.
            }
            final F2fPayOrderInfo orderInfo = paid;
            F2FPayExecutors.onMain(() -> {
                if (orderInfo != null) {
                    synchronized (recentCodes) {
                        recentCodes.clear();
                    }
                    notifyPayResult(new F2FPayResult(statusOf(orderInfo.state), orderInfo));
                }
                if (refreshing) F2FPayExecutors.main().postDelayed(resultPollTask, RESULT_POLL_MILLIS);
            });
        });
    }
}
