/*
 * Routes the three iBeacon bridge calls either to the ariver IBeaconBridgeExtension superclass or
 * to a Pelnevan delegate with the same simple name. onInitialized reads
 * GriverBluetoothNewImplConfig once. When canUseNew() is false it creates and initializes the
 * delegate and skips the superclass; otherwise the superclass is initialized and no delegate
 * exists. Each call and lifecycle hook then checks enableNewImpl and the delegate field, and the
 * delegate path drops apiContext.
 */
package com.alibaba.griver.bluetooth;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.bluetooth.jsapi.IBeaconBridgeExtension;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.bluetooth.config.GriverBluetoothNewImplConfig;

import java.lang.ref.WeakReference;

/**
 * @Description: iBeacon Jsapi
 */
public class PelnevanBeaconBridgeExtension extends IBeaconBridgeExtension {

    /**
     * Routing mirrors the BLE bridge. The superclass handles the call unless the config disabled
     * the new implementation and the Pelnevan delegate exists.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void getBeacons(@BindingRequest JSONObject params, @BindingCallback BridgeCallback callback, @BindingApiContext ApiContext apiContext) {
        if (enableNewImpl || iBeaconBridgeExtension == null) {
            RVLogger.d(TAG,"getBeacons_ariver");
            super.getBeacons(params,callback,apiContext);
        } else {
            RVLogger.d(TAG,"getBeacons_pelnevan");
            iBeaconBridgeExtension.getBeacons(params,callback);
        }
    }

    /**
     * Params and callback go to both sides, while apiContext reaches only the superclass.
     * stopBeaconDiscovery follows the same rule.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void startBeaconDiscovery( @BindingRequest JSONObject params, @BindingCallback BridgeCallback callback,
                                                        @BindingApiContext ApiContext apiContext){
        if (enableNewImpl || iBeaconBridgeExtension == null){
            RVLogger.d(TAG,"startBeaconDiscovery_ariver");
            super.startBeaconDiscovery(params,callback,apiContext);
        } else {
            RVLogger.d(TAG,"startBeaconDiscovery_pelnevan");
            iBeaconBridgeExtension.startBeaconDiscovery(params,callback);
        }

    }

    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void stopBeaconDiscovery(@BindingRequest JSONObject params,@BindingCallback BridgeCallback callback,@BindingApiContext ApiContext apiContext){
        if (enableNewImpl || iBeaconBridgeExtension == null){
            RVLogger.d(TAG,"stopBeaconDiscovery_ariver");
            super.stopBeaconDiscovery(params,callback,apiContext);
        } else {
            RVLogger.d(TAG,"stopBeaconDiscovery_pelnevan");
            iBeaconBridgeExtension.stopBeaconDiscovery(params,callback);
        }
    }

    /**
     * Each routing branch logs the method name with an _ariver or _pelnevan suffix under this tag.
     */
    private static final String TAG = "PelnevanBeaconBridgeExtension";
    /**
     * Fully qualified because the superclass has the same simple name, IBeaconBridgeExtension.
     * This field is the Pelnevan implementation.
     */
    private com.alibaba.griver.bluetooth.jsapi.IBeaconBridgeExtension iBeaconBridgeExtension;
    /**
     * True until onInitialized runs, so calls arriving earlier are served by the superclass.
     */
    private boolean enableNewImpl = true;

    /**
     * Does no work. The implementation is chosen in onInitialized.
     */
    public PelnevanBeaconBridgeExtension() {

    }

    /**
     * Returns null regardless of which implementation is active.
     */
    @Override
    public Permission permit() {
        return null;
    }

    /**
     * Only one side is initialized. The checks elsewhere rely on the delegate being non-null
     * exactly when the flag is false.
     */
    @Override
    public void onInitialized() {
        enableNewImpl = GriverBluetoothNewImplConfig.getInstance().canUseNew();
        if (!enableNewImpl) {
            iBeaconBridgeExtension = new com.alibaba.griver.bluetooth.jsapi.IBeaconBridgeExtension();
            iBeaconBridgeExtension.onInitialized();
        } else {
            super.onInitialized();
        }
    }

    /**
     * A setNode made before onInitialized finds the delegate null and goes to the superclass.
     */
    @Override
    public void setNode(WeakReference<App> reference) {
        if (!enableNewImpl && null != iBeaconBridgeExtension) {
            iBeaconBridgeExtension.setNode(reference);
        } else {
            super.setNode(reference);
        }
    }

    /**
     * Reports the node type of whichever side setNode targets.
     */
    @Override
    public Class<App> getNodeType() {
        if (!enableNewImpl && null != iBeaconBridgeExtension) {
            return iBeaconBridgeExtension.getNodeType();
        }
        return super.getNodeType();
    }

    /**
     * Finalizes only the side that onInitialized started, so the superclass is skipped in legacy
     * mode.
     */
    @Override
    public void onFinalized() {
        if (!enableNewImpl && null != iBeaconBridgeExtension) {
            iBeaconBridgeExtension.onFinalized();
        } else {
            super.onFinalized();
        }
    }
}
