/*
 * Exposes the device fingerprint service as an authenticator by delegating to a shared
 * IFAAFingerprintManagerAdapter. Status, enrollment, support and device-ID queries go straight to
 * that adapter. They fall back to fixed defaults when the adapter is null or throws. process packs
 * a message into a Bundle and passes it, with the application context, to FingerpirntTaskManager.
 * Several public methods are synchronized on this instance, so user-status checks, device-ID
 * caching and message dispatch do not overlap.
 */
package com.zenletra.sdk.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.zenletra.sdk.auth.AbstractAuthenticator;
import com.zenletra.sdk.auth.AuthInfo;
import com.zenletra.sdk.auth.AuthenticatorCallback;
import com.zenletra.sdk.auth.AuthenticatorLOG;
import com.zenletra.sdk.auth.message.AuthenticatorMessage;
import com.zenletra.sdk.authenticatorservice.fingerprint.manager.IFAAFingerprintManagerAdapter;
import com.zenletra.sdk.authenticatorservice.fingerprint.task.FingerpirntTaskManager;
import com.zenletra.sdk.util.CommonUtils;

public class FingerprintAuthenticatorAdapter extends AbstractAuthenticator {

    private IFAAFingerprintManagerAdapter mFingerprintManagerAdapter;

    /**
     * Holds the device ID once it has been fetched. It starts empty, so the first getDeviceId call
     * queries the adapter.
     */
    private String mCachedDeviceId = "";

    public FingerprintAuthenticatorAdapter(Context context) {
        AuthenticatorLOG.fpInfo("IFAAManager FingerprintAuthenticatorAdapter launching");
        this.mFingerprintManagerAdapter = IFAAFingerprintManagerAdapter.getInstance(context);
        // The adapter gets the caller's context, while the stored one is the application context,
        // used later by process.
        this.context = context.getApplicationContext();
    }

    private int checkUserStatusInternal(String userId){
        // Status 2 is returned unchanged when the user ID is blank or no adapter exists. Otherwise
        // the adapter's status is passed through.
        int token = 2;
        if (!CommonUtils.isBlank(userId) && mFingerprintManagerAdapter != null)
            token = mFingerprintManagerAdapter.getUserStatus(userId);
        else {
            AuthenticatorLOG.fpInfo("ifaa checkUserStatus token null");
            return token;
        }

        return token;
    }

    private String getDeviceIdInternal(){
        String deviceId = null;
        if (mFingerprintManagerAdapter != null)
            deviceId = mFingerprintManagerAdapter.getDeviceID();
        return deviceId;
    }

    @Override
    @Deprecated
    protected void doAuthenticate(AuthenticatorMessage message, AuthenticatorCallback callback) {

    }

    @Override
    @Deprecated
    protected void doDeregister(AuthenticatorMessage message, AuthenticatorCallback callback) {

    }

    @Override
    @Deprecated
    protected void doRegister(AuthenticatorMessage message, AuthenticatorCallback callback) {

    }

    @Override
    public void cancel() {
        try {
            if (mFingerprintManagerAdapter != null) {
                mFingerprintManagerAdapter.cancel();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void prapareKeyPair() {


    }

    @Override
    public void release() {


    }

    @Override
    public synchronized int checkUserStatus(String userId) {
        // Logs entry, and on exit logs the status with the elapsed milliseconds around the
        // internal check.
        AuthenticatorLOG.fpInfo("ifaa checkUserStatus enter [userid:" +  userId + "]");

        long startTime = System.currentTimeMillis();
        int status = checkUserStatusInternal(userId);

        AuthenticatorLOG.fpInfo("ifaa checkUserStatus exit [status:" +  status + "] "
                + "[timecost:" +  (System.currentTimeMillis() - startTime) + "]");

        return status;
    }

    @Override
    public AuthInfo getAuthInfo() {

        return new AuthInfo(
                1,
                100,
                2,
                20,
                Build.MODEL,
                mFingerprintManagerAdapter != null ? mFingerprintManagerAdapter.getDeviceModel() : "");
    }

    @Override
    public synchronized String getDeviceId() {
        // A blank result is not kept, so the adapter is queried again on each call until it yields
        // a non-blank ID.
        if (CommonUtils.isBlank(mCachedDeviceId))
            mCachedDeviceId = getDeviceIdInternal();
        return mCachedDeviceId;
    }

    @Override
    public boolean hasEnrolled() {

        if (mFingerprintManagerAdapter != null) {
            return mFingerprintManagerAdapter.hasEnrolledFingerprints();
        }
        return false;
    }

    @Override
    public boolean isSupported() {
        // Support is reported only when the adapter exists and says the hardware is detected. An
        // exception from that check leaves the status at 111 and yields false.
        super.isSupported();

        int status = 111;
        try {
            if (mFingerprintManagerAdapter != null && mFingerprintManagerAdapter.isHardwareDetected())
                status = 100;
        } catch (Exception localException) {
        }
        return status == 100;
    }

    @Override
    public synchronized void process(AuthenticatorMessage message, AuthenticatorCallback callback) {
        // Each message field goes under its own fixed key, so type, data, authenticator type,
        // extra parameters and version all travel in one Bundle.
        Bundle data = new Bundle();
        data.putInt("KEY_OPERATIONT_TYPE", message.getType());
        data.putString("KEY_MESSAGE", message.getData());
        data.putInt("KEY_AUTHENTICATOR_TYPE", message.getAuthenticatorType());
        data.putString("KEY_EXTRA_PARAMS", message.getExtraParams());
        data.putInt("KEY_VERSION", message.getVersion());
        FingerpirntTaskManager.getInstance().runAsyncMessage(context, data, callback);
    }

    @Override
    public boolean startSystemEnrollManger() {
        if (mFingerprintManagerAdapter != null) {
            return mFingerprintManagerAdapter.startFingerprintManager();
        }
        return false;
    }

    @Override
    public void cancel(Context context)
    {
        // The given context is not used. This behaves like cancel(), swallowing any exception from
        // the adapter.
        try {
            if (mFingerprintManagerAdapter != null) {
                mFingerprintManagerAdapter.cancel();
            }
        } catch (Exception e) {
        }
    }
}
