// Stand-in for the face-to-face pay SDK (can't be had): the pay-code switch. Check-open, switch-on and switch-off go to the gateway (F2fpaySwitchFacade); switch-on first asks the host's verifier, which hands back the request to send.
package com.alipay.iap.android.f2fpay.components.defaults;

import android.content.Context;
import android.util.Base64;

import com.alipay.ap.mobileprod.biz.f2fpay.rpc.F2fpaySwitchFacade;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.f2fpay.client.CheckOpenStrategy;
import com.alipay.iap.android.f2fpay.client.F2FPayClientContext;
import com.alipay.iap.android.f2fpay.client.F2FPayDefaultClient;
import com.alipay.iap.android.f2fpay.client.IF2FPayClient;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayOpenCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaySwitchOnVerifier;
import com.alipay.iap.android.f2fpay.common.F2FPayCallbacks;
import com.alipay.iap.android.f2fpay.common.F2FPayExecutors;
import com.alipay.iap.android.f2fpay.common.IF2FPayCallbackHolder;
import com.alipay.iap.android.f2fpay.components.IF2FPayInitializeComponent;
import com.alipay.iap.android.f2fpay.components.IF2FPayOpenComponent;
import com.sellania.mobile.component.common.facade.base.result.BaseServiceResult;
import com.sellania.mobile.component.f2fpay.service.request.F2fpaySwitchOffRequest;
import com.sellania.mobile.component.f2fpay.service.request.F2fpaySwitchOnRequest;
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

public class DefaultOpenComponent implements IF2FPayOpenComponent {
    static final String KEY_OPEN = "F2FPAY_OPEN";

    protected IF2FPayClient mPayClient;
    protected boolean mIsOpen;
    protected F2fpayCheckOpenResult mCachedCheckResult;
    protected IF2FPaySwitchOnVerifier mSwitchOnVerifier;
    protected final F2FPayCallbacks<IF2FPayOpenCallback> mOpenCallbacks = new F2FPayCallbacks<>();

    @Override
    public void initialize(IF2FPayClient client) {
        mPayClient = client;
        mIsOpen = "true".equals(client.getClientContext().getSecureStorage().get(client.getContext(), KEY_OPEN));
    }

    public Context getContext() {
        return mPayClient.getContext();
    }

    public F2FPayClientContext getClientContext() {
        return mPayClient.getClientContext();
    }

    public <T> T getComponent(Class<T> type) {
        return mPayClient.getComponent(type);
    }

    @Override
    public boolean isF2FOpen() {
        return mIsOpen;
    }

    @Override
    public void setF2FOpen(boolean open) {
        mIsOpen = open;
        if (mPayClient != null) {
            mPayClient.getClientContext().getSecureStorage().put(mPayClient.getContext(), KEY_OPEN, String.valueOf(open));
        }
    }

    @Override
    public void setSwitchOnVerifier(IF2FPaySwitchOnVerifier verifier) {
        mSwitchOnVerifier = verifier;
    }

    @Override
    public IF2FPayCallbackHolder addOpenCallback(IF2FPayOpenCallback callback) {
        return mOpenCallbacks.add(callback);
    }

    /**
     * Asks the gateway whether pay code is open. Open: the code is kept (OTP info fetched when this
     * device had it closed). Closed: the OTP info goes and switch-on starts.
     */
    @Override
    public void checkOpen() {
        final boolean wasOpen = mIsOpen;
        if (getClientContext().getCheckOpenStrategy() != CheckOpenStrategy.FORCE_CHECK) {
            mOpenCallbacks.callback(c -> c.onSwitchStatusChanged(wasOpen, IF2FPayOpenCallback.StatusChangeCausedBy.CheckOpen));
        }
        F2FPayExecutors.background(() -> {
            F2fpayCheckOpenResult result;
            try {
                HashMap<String, Object> request = new HashMap<>();
                request.put("tid", deviceId());
                result = facade().checkOpen(request);
            } catch (Exception e) {
                final String message = String.valueOf(e.getMessage());
                F2FPayExecutors.onMain(() -> {
                    mCachedCheckResult = null;
                    onCheckOpenFailed(message);
                });
                return;
            }
            F2FPayExecutors.onMain(() -> {
                mCachedCheckResult = result;
                if (result == null || !result.success) {
                    onCheckOpenFailed(result == null ? "" : result.errorMessage);
                } else if (result.openFlag) {
                    setF2FOpen(true);
                    if (!wasOpen) initializeOtpInfo();
                    mOpenCallbacks.callback(c -> c.onSwitchStatusChanged(true, IF2FPayOpenCallback.StatusChangeCausedBy.CheckOpen));
                } else {
                    setF2FOpen(false);
                    getComponent(IF2FPayInitializeComponent.class).clearOtpInfo();
                    mPayClient.refreshPaymentCode(0);
                    switchOn();
                }
            });
        });
    }

    protected void onCheckOpenFailed(String errorMessage) {
        mOpenCallbacks.callback(c -> c.onCheckOpenFailed(errorMessage));
    }

    protected void initializeOtpInfo() {
        getComponent(IF2FPayInitializeComponent.class).initializeOtpInfo();
    }

    /** The verifier checks the user and returns the request to send; without one, switch-on fails. */
    @Override
    public void switchOn() {
        IF2FPaySwitchOnVerifier verifier = mSwitchOnVerifier;
        if (verifier == null) {
            mOpenCallbacks.callback(c -> c.onSwitchOnFailed("no switch-on verifier", null));
            return;
        }
        verifier.verifySwitchOnF2FPay(mCachedCheckResult, new IF2FPaySwitchOnVerifier.Callback() {
            @Override
            public void onVerifyCallback(F2fpaySwitchOnRequest request) {
                sendSwitchOn(request);
            }

            @Override
            public void onVerifyCanceled() {
                mOpenCallbacks.callback(IF2FPayOpenCallback::onSwitchOnCanceled);
            }
        });
    }

    private void sendSwitchOn(F2fpaySwitchOnRequest request) {
        if (request.tid == null) request.tid = deviceId();
        F2FPayExecutors.background(() -> {
            BaseServiceResult result;
            try {
                result = facade().switchOn(request);
            } catch (Exception e) {
                final String message = String.valueOf(e.getMessage());
                F2FPayExecutors.onMain(() -> mOpenCallbacks.callback(c -> c.onSwitchOnFailed(message, null)));
                return;
            }
            F2FPayExecutors.onMain(() -> {
                if (result != null && result.success) {
                    setF2FOpen(true);
                    initializeOtpInfo();
                    mOpenCallbacks.callback(c -> c.onSwitchStatusChanged(true, IF2FPayOpenCallback.StatusChangeCausedBy.SwitchOn));
                } else {
                    String message = result == null ? "" : result.errorMessage;
                    String code = result == null ? null : result.errorCode;
                    mOpenCallbacks.callback(c -> c.onSwitchOnFailed(message, code));
                }
            });
        });
    }

    @Override
    public void switchOff() {
        F2FPayExecutors.background(() -> {
            BaseServiceResult result;
            try {
                F2fpaySwitchOffRequest request = new F2fpaySwitchOffRequest();
                request.tid = deviceId();
                result = facade().switchOff(request);
            } catch (Exception e) {
                final String message = String.valueOf(e.getMessage());
                F2FPayExecutors.onMain(() -> mOpenCallbacks.callback(c -> c.onSwitchOffFailed(message, null)));
                return;
            }
            F2FPayExecutors.onMain(() -> {
                if (result != null && result.success) {
                    setF2FOpen(false);
                    getComponent(IF2FPayInitializeComponent.class).clearOtpInfo();
                    mOpenCallbacks.callback(c -> c.onSwitchStatusChanged(false, IF2FPayOpenCallback.StatusChangeCausedBy.SwitchOff));
                } else {
                    String message = result == null ? "" : result.errorMessage;
                    String code = result == null ? null : result.errorCode;
                    mOpenCallbacks.callback(c -> c.onSwitchOffFailed(message, code));
                }
            });
        });
    }

    /**
     * A switch-on request whose password is RSA-encrypted (PKCS#1) with the check-open result's
     * public key (Base64 X.509); an empty password or key leaves the password empty.
     */
    public static F2fpaySwitchOnRequest buildPasswordSwitchOnRequest(Context context, String password, String publicKey) {
        F2fpaySwitchOnRequest request = new F2fpaySwitchOnRequest();
        request.password = "";
        if (password != null && !password.isEmpty() && publicKey != null && !publicKey.isEmpty()) {
            try {
                PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                        new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                request.password = Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (Exception e) {
                throw new IllegalArgumentException("bad switch-on public key", e);
            }
        }
        return request;
    }

    private String deviceId() {
        return mPayClient instanceof F2FPayDefaultClient ? ((F2FPayDefaultClient) mPayClient).getDeviceId() : null;
    }

    private static F2fpaySwitchFacade facade() {
        return RPCProxyHost.getInterfaceProxy(F2fpaySwitchFacade.class);
    }
}
