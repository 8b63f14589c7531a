// Stand-in for the face-to-face pay SDK (can't be had): asks the gateway for the device's OTP info (op sellania.mobileprod.f2fpay.init), unwraps it with the host's interceptor and keeps it in the client's secure storage.
package com.alipay.iap.android.f2fpay.components.defaults;

import com.alibaba.fastjson.JSON;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.f2fpay.client.IF2FPayClient;
import com.alipay.iap.android.f2fpay.client.F2FPayDefaultClient;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayInitializeCallback;
import com.alipay.iap.android.f2fpay.common.F2FPayCallbacks;
import com.alipay.iap.android.f2fpay.common.F2FPayExecutors;
import com.alipay.iap.android.f2fpay.components.IF2FPayInitializeComponent;
import com.alipay.iap.android.f2fpay.extension.IF2FPaySecureStorage;
import com.alipay.iap.android.f2fpay.otp.F2fpayOtpFacade;
import com.alipay.iap.android.f2fpay.otp.OtpInitResult;
import com.alipay.iap.android.f2fpay.otp.OtpInitializeInterceptor;

public class DefaultInitializeComponent implements IF2FPayInitializeComponent {
    static final String KEY_OTP_INFO = "F2FPAY_OTP_INFO";

    protected IF2FPayClient mPayClient;
    protected final F2FPayCallbacks<IF2FPayInitializeCallback> mInitializeCallbacks = new F2FPayCallbacks<>();
    private OtpInitializeInterceptor interceptor;
    private volatile OtpInitResult otpInfo;

    @Override
    public void initialize(IF2FPayClient client) {
        mPayClient = client;
        String saved = storage().get(client.getContext(), KEY_OTP_INFO);
        otpInfo = saved == null ? null : JSON.parseObject(saved, OtpInitResult.class);
    }

    public void setInitializeInterceptor(OtpInitializeInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void addInitializeCallback(IF2FPayInitializeCallback callback) {
        mInitializeCallbacks.add(callback);
    }

    @Override
    public OtpInitResult getOtpInfo() {
        return otpInfo;
    }

    @Override
    public void clearOtpInfo() {
        otpInfo = null;
        if (mPayClient != null) storage().remove(mPayClient.getContext(), KEY_OTP_INFO);
    }

    @Override
    public void initializeOtpInfo() {
        F2FPayExecutors.background(() -> {
            OtpInitResult result;
            String failure;
            try {
                F2fpayOtpFacade.OtpInitRequest request = new F2fpayOtpFacade.OtpInitRequest();
                request.tid = mPayClient instanceof F2FPayDefaultClient ? ((F2FPayDefaultClient) mPayClient).getDeviceId() : null;
                result = RPCProxyHost.getInterfaceProxy(F2fpayOtpFacade.class).init(request);
                if (result != null && result.success && interceptor != null) result = interceptor.intercept(result);
                failure = result == null ? "empty OTP result" : result.success ? null : result.errorMessage;
            } catch (Exception e) {
                result = null;
                failure = String.valueOf(e.getMessage());
            }
            if (failure != null) {
                final String message = failure;
                F2FPayExecutors.onMain(() -> mInitializeCallbacks.callback(c -> c.onInitializeFailed(message)));
                return;
            }
            if (result.serverTime > 0) result.timeOffset = System.currentTimeMillis() - result.serverTime;
            otpInfo = result;
            storage().put(mPayClient.getContext(), KEY_OTP_INFO, JSON.toJSONString(result));
            final OtpInitResult changed = result;
            F2FPayExecutors.onMain(() -> {
                mInitializeCallbacks.callback(c -> c.onOtpInfoChanged(changed));
                mInitializeCallbacks.callback(IF2FPayInitializeCallback::onInitializeOtpSucceed);
                mPayClient.refreshPaymentCode(0);
            });
        });
    }

    private IF2FPaySecureStorage storage() {
        return mPayClient.getClientContext().getSecureStorage();
    }
}
