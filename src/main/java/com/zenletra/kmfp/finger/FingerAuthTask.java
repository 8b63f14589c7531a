/*
 * Runs fingerprint authentication for one request. It checks that the key exists, compares the
 * local server-key hash with the request's signAlgorithm, and initialises a signature. It then
 * starts FingerprintManager authentication and blocks until a callback opens the static authDone
 * condition or two minutes pass. Callbacks record outcome flags and emit status events while the
 * wait is still active. After the wait, the flags are checked in a fixed order to choose one final
 * code. A successful scan ends in executeCommand, with a signature-backed CryptoObject or, when
 * the key is judged invalid, with no crypto at all.
 */
package com.zenletra.kmfp.finger;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ConditionVariable;

import com.zenletra.core.env.enviorment.EnvironmentCompat;
import com.zenletra.core.env.logger.Logger;
import com.zenletra.core.env.utils.CryptoUtil;
import com.zenletra.core.framework.entity.FingerRequest;
import com.zenletra.core.framework.entity.FingerResponse;
import com.zenletra.core.framework.trace.FlowTracer;

import java.security.Signature;
import java.security.interfaces.ECPublicKey;

@TargetApi(Build.VERSION_CODES.M)
public class FingerAuthTask extends FingerBaseTask {
    private static final String logTag2 = "FingerAuthTask";
    private static final String traceTag = "auth";

    private Context context2 = EnvironmentCompat.getInstance().getContext();

    /**
     * Three rejected scans end the wait; see onAuthenticationFailed.
     */
    private final int maxRetries = 3;
    private int retryCount = 0;

    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;
    private boolean authSucceeded = false;
    private boolean cancelled = false;
    private boolean retriesExhausted = false;
    private boolean finished = false;
    private boolean lockedOut = false;
    private boolean timedOut = false;

    /**
     * Static, so every FingerAuthTask instance shares this one condition; execute closes it first
     * so that an earlier open cannot release the new wait.
     */
    private static ConditionVariable authDone = new ConditionVariable();
    /**
     * Response type used by every callback; it becomes 8 just before executeCommand when the key
     * was judged invalid.
     */
    private int currentResponseType = 9;

    public void setRetry(int retry) {
        this.retryCount = retry;
    }

    @Override
    protected int getResponseType() {
        return currentResponseType;
    }


    @Override
    public void cancel() {
        super.cancel();
        // Stops a scan in progress; the system then normally reports FINGERPRINT_ERROR_CANCELED,
        // which sets cancelled if the wait is still open.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void execute() throws Exception {
        // Mode 0 goes to the processor when a CryptoObject was used.
        int mode = 0;
        finished = false;
        timedOut = false;
        lockedOut = false;
        retryCount = 0;//进来需要时0
        authDone.close();

//                    0.判断key是否存在
        final String keyAlias = ((FingerRequest) request).keyAlias;//keyname
        int keyStatus = applet.isKeyContains(keyAlias, bizName) ? 1 : 0;

        // A missing key ends the task at once with code 115, before any hash or signature work.
        if (keyStatus == 0) {
            callback(115);
            return;
        }

        boolean keyInvalidate = false;

//                   1.验证key_hash

        ECPublicKey localServerPublicKey = (ECPublicKey) applet.getPublicKey(keyAlias, bizName).value;
        String localServerPublicKeyHash = null;
        boolean keyhashCheckSuccess = false;  //localServerPublicKey为空和hash不对都不通过
        if (localServerPublicKey != null) {
            localServerPublicKeyHash = CryptoUtil.serverPublicKeyHash(localServerPublicKey);
            // Passes only when the local key hash matches the request's signAlgorithm; a missing
            // public key also fails.
            keyhashCheckSuccess = localServerPublicKeyHash.equalsIgnoreCase(((FingerRequest) request).signAlgorithm);
            if (!keyhashCheckSuccess) {
                FlowTracer.getInstance().trace(traceTag, "key hash not equal");
                Logger.d(logTag2, "key hash 不一致: Server Key Hash:" + ((FingerRequest) request).signAlgorithm);
                Logger.d(logTag2, "key hash 不一致: Local  Key Hash:" + localServerPublicKeyHash);
            }
        }

        int signStatus = applet.initSignature(1, keyAlias, bizName);
        // Status 405 from initSignature marks the key as permanently invalid; authentication still
        // goes ahead, but without crypto.
        if (405 == signStatus) {
            FlowTracer.getInstance().trace(traceTag, "key invalidate");
            Logger.d(logTag2, "Key 永久失效");
            keyInvalidate = true;
        }

        // A hash mismatch or a missing public key is treated the same as an invalidated key.
        keyInvalidate = keyInvalidate || !keyhashCheckSuccess;


        FingerprintManager.CryptoObject cryptoObject = null;
        if (!keyInvalidate) {
            // With a valid key, only status 413 allows the signature to be used; any other status
            // ends the task with 101.
            if (signStatus != 413) {
                callback(101);
                return;
            }
            // The applet's Signature is wrapped in the CryptoObject so that it is bound to this
            // scan.
            Signature res = (Signature) applet.getSignature().value;
            cryptoObject = new FingerprintManager.CryptoObject(res);
        }

//                    2.调用指纹SDK

        authSucceeded = false;
        // The outcome flags are reset here because the callbacks below write them and the final
        // checks read them.
        retriesExhausted = false;
        cancelled = false;

        cancellationSignal = new CancellationSignal();
        fingerprintManager = (FingerprintManager) context2.getSystemService(Context.FINGERPRINT_SERVICE);
        FingerprintManager.AuthenticationCallback authenticationCallback = new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence cause) {
                super.onAuthenticationError(errorCode, cause);
                FlowTracer.getInstance().trace(traceTag, "error code:" + errorCode + "|cause:" + cause);
                // After the wait is over, a late error sets no flag and emits no status; it only
                // clears authSucceeded and opens authDone.
                if (!finished) {
                    switch (errorCode) {
                        case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                            lockedOut = true;
                            break;
                        case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                            timedOut = true;
                            break;
                        case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                            cancelled = true;
                            Logger.d(logTag2, "cancel onResult");
                            break;
                    }
                    // Each error emits 2, then 102 for cancellation or 101 for any other code,
                    // lockout and timeout included.
                    onStatus(2);
                    if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        onStatus(101);
                    } else {
                        onStatus(102);
                    }
                }
                authSucceeded = false;
                // Every error releases the waiting thread, whether or not one of the flags
                // matched.
                authDone.open();
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                FlowTracer.getInstance().trace(traceTag, "help code:" + helpCode + "|cause:" + helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                FlowTracer.getInstance().trace(traceTag, "succeed");
                authSucceeded = true;
                if (!finished) {
                    onStatus(2);
                    onStatus(100);
                }
                authDone.open();
            }

            @Override
            public void onAuthenticationFailed() {
                FlowTracer.getInstance().trace(traceTag, "failed");
                if (!finished) {
                    onStatus(2);
                    onStatus(103);
                }
                authSucceeded = false;
                // Each rejected scan is counted: with maxRetries 3, failures one and two only emit
                // 103 and keep waiting. The third failure sets retriesExhausted and releases the
                // wait.
                retryCount++;
                if (retryCount >= maxRetries) {
                    retriesExhausted = true;
                    authDone.open();
                }
            }
        };
        // cryptoObject is null here when the key was judged invalid, so the scan then runs without
        // crypto.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authenticationCallback, null);
        FlowTracer.getInstance().trace(traceTag, "times:" + retryCount);
        onStatus(1);

//                    3.等待Callback结果
        boolean waitSuccess = authDone.block(defaultTimeoutMillis);
        // block above waits up to defaultTimeoutMillis (120000 ms) and returns false if authDone
        // was not opened. Setting finished before the flags are read stops later callbacks from
        // emitting status.
        finished = true;
        if (!waitSuccess) {
            timedOut = true;
        }

        if (retriesExhausted || timedOut) {
            // Stops the scan that is still running after three failures or a timeout.
            cancellationSignal.cancel();
        }

        if (timedOut) {
            onStatus(2);
            onStatus(113);
        }

        // 结果回调

        if (retriesExhausted) {
            // The order of these checks sets precedence: three failures report 103 before any
            // cancel, timeout or lockout flag is looked at.
            callback(new FingerResponse(getResponseType(), 103));
            return;
        }

        if (cancelled) {
            callback(102);
            return;
        }

        if (timedOut) {
            callback(113);
            return;
        }

        if (lockedOut) {
            callback(129);
            return;
        }

        // Reached for errors that set none of the flags above, and reports 101.
        if (!authSucceeded) {
            callback(101);
            return;
        }

//                    4.调用Processor

        if (keyInvalidate) {
            currentResponseType = 8;
        }
        // An invalid key passes noCryptoResultCode (201) instead of mode 0, and the processor's
        // answer carries response type 8.
        executeCommand(request, keyInvalidate ? IProcessor.noCryptoResultCode : mode);
    }


}
