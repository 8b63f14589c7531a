/*
 * Process-wide holder for the bluetooth worker Handler, the current app id and access to the
 * BluetoothProxy registry. The lazily loaded holder class creates the singleton on the first
 * getInstance call. Its constructor starts a dedicated handler thread whose looper backs
 * getHandler.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.BluetoothProxy;

public class SDKContext {
    private Handler bluetoothWorkHandler;

    private String appId;

    /**
     * Each constructed instance starts its own worker thread, so work should go through
     * getInstance to share one.
     */
    public SDKContext() {
        HandlerThread workThread = new HandlerThread("bluetooth-worker-thread");
        workThread.start();
        bluetoothWorkHandler = new Handler(workThread.getLooper());
    }
    public static SDKContext getInstance(){
        return SingletonHandler.INSTANCE;
    }

    private static class SingletonHandler {
        private static final SDKContext INSTANCE = new SDKContext();
    }

    public String getAppId() {
        return appId;
    }

    public Handler getHandler() {
        return bluetoothWorkHandler;
    }

    public <T> T getProxy(Class<? super T> interfaceClass) {
        return BluetoothProxy.get(interfaceClass);
    }

    public void setAppId(String _appId) {
        appId = _appId;
    }

    /**
     * Registration goes through the static BluetoothProxy, so it does not depend on which
     * SDKContext instance is used.
     */
    public <T> void setProxy(Class<? super T> interfaceClass, T interfaceClassImpl) {
        BluetoothProxy.set(interfaceClass, interfaceClassImpl);
    }
}
