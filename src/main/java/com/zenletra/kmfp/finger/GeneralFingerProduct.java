/*
 * Implements a fingerprint product on the system FingerprintManager and a JNIProcessorImpl created
 * under the product name "fp". processCommand turns each request into a register, auth or
 * deregister task and gives it the applet, the product name as bizName, and the shared processor.
 * It then hands the task to the ExecuteEngine, which answers later through the callback. Identity,
 * key status and product info come from the applet, and DeviceUtil decides hardware support.
 */
package com.zenletra.kmfp.finger;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.annotation.Nullable;

import com.zenletra.core.env.enviorment.EnvironmentCompat;
import com.zenletra.core.env.utils.DeviceUtil;
import com.zenletra.core.framework.applet.IApplet;
import com.zenletra.core.framework.engine.ExecuteEngine;
import com.zenletra.core.framework.entity.FingerRequest;
import com.zenletra.core.framework.entity.FingerResponse;
import com.zenletra.core.framework.product.FingerProduct;
import com.zenletra.core.framework.product.ICallback;
import com.zenletra.core.protocol.model.IFAAProductInfo;
import com.zenletra.kmfp.km.processor.JNIProcessorImpl;

@TargetApi(Build.VERSION_CODES.M)
public class GeneralFingerProduct extends FingerProduct<FingerRequest, FingerResponse> {
    private IProcessor processor;
    private Context context;
    /**
     * Null when the system has no fingerprint service; hasEnroll returns false in that case.
     */
    private @Nullable FingerprintManager fingerprintManager;
    /**
     * Holds the first non-null UUID from the applet; a null answer is not cached, so the applet is
     * asked again on the next call.
     */
    private String cachedDeviceId;

    public GeneralFingerProduct(IApplet applet) {
        super(applet);
        context = EnvironmentCompat.getInstance().getContext();
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // All tasks this product starts share this one processor.
        processor = new JNIProcessorImpl(getProductName(), this.applet);
    }

    @Override
    public String getProductName() {
        return "fp";
    }

    @Override
    public int getProductType() {
        return 1;
    }

    @Override
    public String getDeviceId() {
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }

        cachedDeviceId = applet.getDeviceUuid();
        return cachedDeviceId;
    }


    @Override
    public String getAaid() {
        return applet.getAaid();
    }

    @Override
    public IFAAProductInfo getProductInfo() {
        IFAAProductInfo builder = new IFAAProductInfo();
        builder.appletType = getAppletInfo().appletType;
        builder.productType = getProductType();
        builder.protocolType = getProtocolType();
        // Built fresh on every call, unlike the cached info in IFAAMockFingerProduct, with
        // protocol version 1 and the current user status.
        builder.protocolVersion = 1;
        builder.status = getUserStatus();
        return builder;
    }

    @Override
    public void processCommand(FingerRequest req, ICallback<FingerRequest, FingerResponse> callback) {
        ExecuteEngine engine = ExecuteEngine.getInstance();
        FingerBaseTask task = null;
        // Scenes 2, 3 and 4 map to register, auth and deregister; any other scene leaves task
        // null, so nothing runs and the callback is never called.
        switch (req.scene) {
            case 2:
                task = new FingerRegisterTask();
                break;
            case 3:
                task = new FingerAuthTask();
                break;
            case 4:
                task = new FingerDeregisterTask();
                break;
        }
        // These request fields are written before the null check, so requests with an unhandled
        // scene also get mode and keyName set.
        req.mode = getProtocolType();
        req.keyName = getAaid();
        if (task != null) {
            task.setEngine(engine);
            task.setRequest(req);
            task.setCallback(callback);
            task.setApplet(applet);
            // The product name doubles as bizName, which FingerAuthTask uses for its applet key
            // lookups.
            task.setBizName(getProductName());
            task.setProcessor(processor);
            engine.execute(task);
        }
    }

    @Override
    public String getExtInfo(String key) {
        return "";
    }

    @Override
    public int getUserStatus() {
        // Key status for the current user token under the "fp" business name.
        return applet.getKeyStatus(userToken, getProductName());
    }

    @Override
    public void startEnrollManager() {

    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean hasEnroll() {
        if (fingerprintManager == null) {
            return false;
        } else {
            return fingerprintManager.hasEnrolledFingerprints();
        }
    }

    @Override
    public int getHwType() {
        return 0;
    }

    @Override
    public void cancel() {
        ExecuteEngine.getInstance().cancelAllTask();
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean isSupport() {
        return DeviceUtil.isKmFpHardwareDetected();
    }
}
