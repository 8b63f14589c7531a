/*
 * Exposes the Bluetooth adapter, discovery, pairing, connection, GATT and MTU bridge calls, and
 * sends each call to one of two implementations. onInitialized reads GriverBluetoothNewImplConfig
 * once. When canUseNew() is false, it builds and initializes a Pelnevan BLEBridgeExtension
 * delegate instead of initializing the ariver superclass. Each bridge method and lifecycle hook
 * then checks the shared enableNewImpl flag and the delegate field, and forwards only the
 * arguments the chosen side accepts. In legacy mode the six pairing, MTU and RSSI calls have no
 * delegate counterpart and reply FORBIDDEN_ERROR.
 */
package com.alibaba.griver.bluetooth;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.bluetooth.jsapi.BluetoothExtension;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.bluetooth.config.GriverBluetoothNewImplConfig;
import com.alibaba.griver.bluetooth.jsapi.BLEBridgeExtension;

import java.lang.ref.WeakReference;

/**
 * Bluetooth bridge: uses the ariver implementation, or delegates to the older Pelnevan
 * implementation when the new one is disabled by config.
 */
public class PelnevanBLEBridgeExtension extends BluetoothExtension {

    public static class Key {
        static final String DEVICE_ID = "deviceId";
        static final String PIN = "pin";
        static final String TIMEOUT = "timeout";
    }

    /**
     * Every API method here routes the same way. The ariver superclass handles the call when the
     * new implementation is on or no Pelnevan delegate exists. Otherwise the Pelnevan delegate handles
     * it. The delegate is only created when the flag is off, so calls made before onInitialized
     * always reach the superclass.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void closeBluetoothAdapter(@BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"closeBluetoothAdapter_ariver");
            super.closeBluetoothAdapter(apiContext,callback);
        } else {
            RVLogger.d(TAG,"closeBluetoothAdapter_pelnevan");
            // The delegate's closeBluetoothAdapter takes only the callback, so apiContext is
            // dropped on this path.
            bleBridgeExtension.closeBluetoothAdapter(callback);
        }
    }

    /**
     * Pairing has no Pelnevan counterpart. In that mode the call is answered at once with
     * FORBIDDEN_ERROR instead of being forwarded. Like the other pairing calls, it runs on the IO
     * executor rather than UI.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.IO)
    @Override
    public void cancelBluetoothPair(@BindingApiContext ApiContext apiContext,
                                                       @BindingRequest JSONObject params,
                                                       @BindingParam(Key.DEVICE_ID) String deviceId,
                                                       @BindingCallback BridgeCallback callback) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"cancelBluetoothPair_ariver");
            super.cancelBluetoothPair(apiContext,params,deviceId,callback);
        } else {
            callback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
        }
    }

    @NativeActionFilter
    @AutoCallback
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public BridgeResponse disableBluetooth(@BindingCallback BridgeCallback callback) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"disableBluetooth_ariver");
            return super.disableBluetooth();
        } else {
            RVLogger.d(TAG,"disableBluetooth_pelnevan");
            bleBridgeExtension.disableBluetooth(callback);
            return null;
        }
    }

    /**
     * Same shape as disableBluetooth. The ariver result is returned, while the Pelnevan path returns
     * null and replies through the callback.
     */
    @NativeActionFilter
    @AutoCallback
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public BridgeResponse enableBluetooth(@BindingCallback BridgeCallback callback) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"enableBluetooth_ariver");
            return super.enableBluetooth();
        } else {
            RVLogger.d(TAG,"enableBluetooth_pelnevan");
            bleBridgeExtension.enableBluetooth(callback);
            return null;
        }

    }

    /**
     * Both implementations take only the callback, so the call is forwarded unchanged on either
     * path.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void getBluetoothAdapterState(@BindingCallback BridgeCallback callback) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"getBluetoothAdapterState_ariver");
            super.getBluetoothAdapterState(callback);
        } else {
            RVLogger.d(TAG,"getBluetoothAdapterState_pelnevan");
            bleBridgeExtension.getBluetoothAdapterState(callback);
        }
    }

    /**
     * Runs on the IO executor like the other pairing calls. In legacy mode it answers
     * FORBIDDEN_ERROR without touching the delegate, so callers get an error rather than an empty
     * list.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.IO)
    @Override
    public void getBluetoothPairs(@BindingApiContext ApiContext apiContext,
                                                     @BindingCallback BridgeCallback callback) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"getBluetoothPairs_ariver");
            super.getBluetoothPairs(apiContext,callback);
        } else {
            callback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
        }
    }

    /**
     * autoClose is forwarded to both sides, and apiContext only to the superclass. Example: if
     * canUseNew() was false at onInitialized, openBluetoothAdapter(true, ctx, cb) becomes
     * bleBridgeExtension.openBluetoothAdapter(true, cb).
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void openBluetoothAdapter(@BindingParam("autoClose") boolean autoClose,
                                                        @BindingApiContext ApiContext apiContext,
                                                        @BindingCallback BridgeCallback callback) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"openBluetoothAdapter_ariver");
            super.openBluetoothAdapter(autoClose,apiContext,callback);
        } else {
            RVLogger.d(TAG,"openBluetoothAdapter_pelnevan");
            bleBridgeExtension.openBluetoothAdapter(autoClose,callback);
        }
    }

    /**
     * floatDefault makes timeout bind to 20 when the request gives none. Its unit is whatever the
     * superclass expects. pin arrives as a byte array. In legacy mode none of these values are
     * read and FORBIDDEN_ERROR is sent instead.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.IO)
    @Override
    public void makeBluetoothPair(@BindingApiContext ApiContext apiContext,
                                                     @BindingRequest JSONObject params,
                                                     @BindingParam(Key.DEVICE_ID) String deviceId,
                                                     @BindingParam(Key.PIN) byte[] pin,
                                                     @BindingParam(value = Key.TIMEOUT, floatDefault = 20) float timeout,
                                                     @BindingCallback BridgeCallback callback) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"makeBluetoothPair_ariver");
            super.makeBluetoothPair(apiContext,params,deviceId,pin,timeout,callback);
        } else {
            callback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
        }
    }

    /**
     * The Pelnevan delegate takes only deviceId and serviceId. The apiContext is used on the ariver
     * path only.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void getBLEDeviceCharacteristics(@BindingCallback BridgeCallback callback,
                                                               @BindingParam("deviceId") String deviceId,
                                                               @BindingParam("serviceId") String serviceId,
                                                               @BindingApiContext ApiContext apiContext) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"getBLEDeviceCharacteristics_ariver");
            super.getBLEDeviceCharacteristics(callback,deviceId,serviceId,apiContext);
        } else {
            RVLogger.d(TAG,"getBLEDeviceCharacteristics_pelnevan");
            bleBridgeExtension.getBLEDeviceCharacteristics(callback,deviceId,serviceId);
        }
    }

    /**
     * Only deviceId reaches the delegate. apiContext serves the ariver path alone, as in
     * getBLEDeviceCharacteristics.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void getBLEDeviceServices(@BindingCallback BridgeCallback callback,
                                                        @BindingParam("deviceId") String deviceId,
                                                        @BindingApiContext ApiContext apiContext) {

        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"getBLEDeviceServices_ariver");
            super.getBLEDeviceServices(callback,deviceId,apiContext);
        } else {
            RVLogger.d(TAG,"getBLEDeviceServices_pelnevan");
            bleBridgeExtension.getBLEDeviceServices(callback,deviceId);
        }

    }

    /**
     * Reading the MTU has no legacy route. With the delegate active the reply is FORBIDDEN_ERROR,
     * deviceId goes unused, and no log line is written on that branch.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void getBLEMTU(@BindingCallback BridgeCallback callback,@BindingParam("deviceId") String deviceId) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"getBLEMTU_ariver");
            super.getBLEMTU(callback,deviceId);
        } else {
            callback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
        }
    }

    /**
     * This method does no range check on mtu and passes it straight to the superclass. In legacy
     * mode the reply is FORBIDDEN_ERROR, so the requested size never reaches any implementation.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void setBLEMTU(@BindingCallback BridgeCallback callback,@BindingParam("deviceId") String deviceId,@BindingParam("mtu") int mtu){
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"setBLEMTU_ariver");
            super.setBLEMTU(callback,deviceId,mtu);
        } else {
            callback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
        }
    }

    /**
     * In legacy mode this logs the pelnevan tag but still responds FORBIDDEN_ERROR. The delegate is
     * never called.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void getBLEDeviceRSSI(@BindingCallback BridgeCallback callback,
                                                    @BindingParam(Key.DEVICE_ID) String deviceId,
                                                    @BindingApiContext ApiContext apiContext) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"getBLEDeviceRSSI_ariver");
            super.getBLEDeviceRSSI(callback,deviceId,apiContext);
        } else {
            RVLogger.d(TAG,"getBLEDeviceRSSI_pelnevan");
            callback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
        }

    }

    /**
     * Both sides receive the raw params object rather than separately bound fields. Only the
     * superclass also gets apiContext.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void readBLECharacteristicValue(@BindingRequest  JSONObject params,
                                                          @BindingCallback BridgeCallback callback,
                                                          @BindingApiContext ApiContext apiContext) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"readBLECharacteristicValue_ariver");
            super.readBLECharacteristicValue(params,callback,apiContext);
        } else {
            RVLogger.d(TAG,"readBLECharacteristicValue_pelnevan");
            bleBridgeExtension.readBLECharacteristicValue(params,callback);
        }

    }

    /**
     * Same forwarding as readBLECharacteristicValue, but the argument order differs. The
     * superclass takes params, apiContext, callback, while the delegate takes params, callback.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void writeBLECharacteristicValue(@BindingRequest JSONObject params,
                                                               @BindingApiContext ApiContext apiContext,
                                                               @BindingCallback BridgeCallback callback) {
        if (enableNewImpl || bleBridgeExtension == null){
            RVLogger.d(TAG,"writeBLECharacteristicValue_ariver");
            super.writeBLECharacteristicValue(params,apiContext,callback);
        } else {
            RVLogger.d(TAG,"writeBLECharacteristicValue_pelnevan");
            bleBridgeExtension.writeBLECharacteristicValue(params,callback);
        }

    }
    /**
     * The Pelnevan path forwards only apiContext, services, allowDuplicatesKey and interval. The
     * includeClassic, deviceNames and deviceIds parameters take effect only on the ariver path.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void startBluetoothDevicesDiscovery(@BindingCallback BridgeCallback callback,
                                                        @BindingParam("includeClassic") boolean includeClassic,
                                                               @BindingParam("services") String services,
                                                               @BindingParam("allowDuplicatesKey") boolean allowDuplicatesKey,
                                                               @BindingParam("interval") int interval,
                                                               @BindingParam(value = {"deviceNames"}) String[] deviceNames,
                                                               @BindingParam(value = "deviceIds") String[] deviceIds,
                                                               @BindingApiContext ApiContext apiContext) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"startBluetoothDevicesDiscovery_ariver");
            super.startBluetoothDevicesDiscovery(callback,includeClassic,services,allowDuplicatesKey,interval,deviceNames,deviceIds,apiContext);
        } else {
            RVLogger.d(TAG,"startBluetoothDevicesDiscovery_pelnevan");
            // The delegate takes apiContext first, whereas the superclass takes it last.
            // includeClassic, deviceNames and deviceIds are not passed here.
            bleBridgeExtension.startBluetoothDevicesDiscovery(apiContext,callback,services,allowDuplicatesKey,interval);
        }

    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void stopBluetoothDevicesDiscovery(@BindingParam("includeClassic")  boolean includeClassic,
                                                               @BindingCallback BridgeCallback callback,@BindingApiContext ApiContext apiContext) {
        if (enableNewImpl || bleBridgeExtension == null){
            RVLogger.d(TAG,"stopBluetoothDevicesDiscovery_ariver");
            super.stopBluetoothDevicesDiscovery(includeClassic,callback,apiContext);
        } else {
            RVLogger.d(TAG,"stopBluetoothDevicesDiscovery_pelnevan");
            bleBridgeExtension.stopBluetoothDevicesDiscovery(callback);
        }

    }

    /**
     * The delegate gets only the callback, so includeClassic has no effect in legacy mode.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void getBluetoothDevices(@BindingParam("includeClassic")  boolean includeClassic,
                                                       @BindingCallback  BridgeCallback callback, @BindingApiContext ApiContext apiContext){
        if (enableNewImpl || bleBridgeExtension == null){
            RVLogger.d(TAG,"getBluetoothDevices_ariver");
            super.getBluetoothDevices(includeClassic,callback,apiContext);
        } else {
            RVLogger.d(TAG,"getBluetoothDevices_pelnevan");
            bleBridgeExtension.getBluetoothDevices(callback);
        }
    }

    /**
     * Same reduction as getBluetoothDevices: legacy mode ignores includeClassic and apiContext.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void getConnectedBluetoothDevices(@BindingParam("includeClassic")  boolean includeClassic,
                                                                @BindingCallback  BridgeCallback callback, @BindingApiContext ApiContext apiContext){
        if (enableNewImpl || bleBridgeExtension == null){
            RVLogger.d(TAG,"getConnectedBluetoothDevices_ariver");
            super.getConnectedBluetoothDevices(includeClassic,callback,apiContext);
        } else {
            RVLogger.d(TAG,"getConnectedBluetoothDevices_pelnevan");
            bleBridgeExtension.getConnectedBluetoothDevices(callback);
        }
    }

    /**
     * deviceId and timeout are bound for the ariver path. The Pelnevan delegate receives only the
     * raw params object and the callback.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void connectBLEDevice(@BindingParam(Key.DEVICE_ID) String deviceId, @BindingParam(Key.TIMEOUT)  long timeout,
                                                    @BindingRequest  JSONObject params,
                                                    @BindingCallback  BridgeCallback callback,  @BindingApiContext ApiContext apiContext) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"connectBLEDevice_ariver");
            super.connectBLEDevice(deviceId,timeout,params,callback,apiContext);
        } else {
            RVLogger.d(TAG,"connectBLEDevice_pelnevan");
            bleBridgeExtension.connectBLEDevice(params,callback);
        }
    }

    /**
     * The Pelnevan delegate receives only the raw params object. The bound deviceId and apiContext
     * are used on the ariver path alone.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void disconnectBLEDevice(@BindingParam(Key.DEVICE_ID) String deviceId, @BindingRequest  JSONObject params,
                                                       @BindingCallback  BridgeCallback callback, @BindingApiContext ApiContext apiContext) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"disconnectBLEDevice_ariver");
            super.disconnectBLEDevice(deviceId,params,callback,apiContext);
        } else {
            RVLogger.d(TAG,"disconnectBLEDevice_pelnevan");
            bleBridgeExtension.disconnectBLEDevice(params,callback);
        }

    }

    /**
     * Subscribing to characteristic changes forwards params and callback to either side, and
     * apiContext only to the superclass.
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    @Override
    public void notifyBLECharacteristicValueChange(@BindingRequest  JSONObject params, @BindingCallback  BridgeCallback callback,  @BindingApiContext ApiContext apiContext) {
        if (enableNewImpl || bleBridgeExtension == null) {
            RVLogger.d(TAG,"notifyBLECharacteristicValueChange_ariver");
            super.notifyBLECharacteristicValueChange(params,callback,apiContext);
        } else {
            RVLogger.d(TAG,"notifyBLECharacteristicValueChange_pelnevan");
            bleBridgeExtension.notifyBLECharacteristicValueChange(params,callback);
        }
    }

    /**
     * Log tag. Each routing branch appends _ariver or _pelnevan to the method name, so logs show
     * which implementation served a call.
     */
    private static final String TAG = "PelnevanBLEBridgeExtension";
    /**
     * The Pelnevan delegate. It stays null until onInitialized finds the new implementation
     * disabled. That null keeps calls made earlier on the superclass.
     */
    private BLEBridgeExtension bleBridgeExtension;
    /**
     * Starts true so that anything running before onInitialized treats the superclass as active.
     * onInitialized overwrites it with the config value.
     */
    private boolean enableNewImpl = true;

    /**
     * Does no work. Choosing and setting up an implementation is left to onInitialized.
     */
    public PelnevanBLEBridgeExtension() {

    }

    /**
     * Exactly one implementation is initialized: either the Pelnevan delegate or the ariver
     * superclass, never both. The routing in every method depends on this, because sending a call
     * to the other side would reach an implementation whose onInitialized never ran.
     */
    @Override
    public void onInitialized() {
        // The config is read only here. A later change to it does not move an already initialized
        // instance to the other implementation.
        enableNewImpl = GriverBluetoothNewImplConfig.getInstance().canUseNew();
        if (!enableNewImpl){
            bleBridgeExtension = new BLEBridgeExtension();
            bleBridgeExtension.onInitialized();
        }else {
            super.onInitialized();
        }
    }

    /**
     * Returns null with either implementation. This class supplies no Permission object of its
     * own.
     */
    @Override
    public Permission permit() {
        return null;
    }

    /**
     * The condition is the exact negation of the one the bridge methods use, so the node, the
     * calls and the lifecycle all go to the same side. A setNode made before onInitialized finds
     * the delegate null and goes to the superclass.
     */
    @Override
    public void setNode(WeakReference<App> reference) {
        if (!enableNewImpl&&null!=bleBridgeExtension) {
            bleBridgeExtension.setNode(reference);
        } else {
            super.setNode(reference);
        }
    }

    /**
     * Reports the delegate's node type in legacy mode and the superclass's otherwise, following
     * the same check as setNode.
     */
    @Override
    public Class<App> getNodeType() {
        if (!enableNewImpl && null!=bleBridgeExtension) {
            return bleBridgeExtension.getNodeType();
        }
        return super.getNodeType();
    }

    /**
     * Page teardown goes to the active implementation only. In legacy mode the superclass, which
     * was never initialized, is not notified.
     */
    @Override
    public void onPageDestroy(Page page) {
        if (!enableNewImpl && null!=bleBridgeExtension) {
            bleBridgeExtension.onPageDestroy(page);
        } else {
            super.onPageDestroy(page);
        }
    }

    /**
     * Ends the lifecycle on the side that onInitialized started. With the flag off, the
     * superclass's onFinalized is skipped, matching its skipped onInitialized.
     */
    @Override
    public void onFinalized() {
        if ( !enableNewImpl && null!=bleBridgeExtension) {
            bleBridgeExtension.onFinalized();
        } else {
            super.onFinalized();
        }
    }
}
