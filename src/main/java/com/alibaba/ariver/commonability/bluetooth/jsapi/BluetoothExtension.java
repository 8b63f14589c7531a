/*
 * Connects the mini-program Bluetooth bridge APIs to a classic-Bluetooth service when enableBT()
 * allows it, and hands every other call to the BLE implementation in the parent class. Most entry
 * points first run a runtime permission check, then either answer with a permission error or build
 * a Workflow whose first units check the service and adapter state before a final unit calls
 * mBluetoothService and sends its Response as JSON. On the classic path openBluetoothAdapter has
 * to run first, because it is the only place that creates mBluetoothService and attaches
 * mCallback. closeBluetoothAdapter and onFinalized tear the service down. mCallback turns the
 * service's asynchronous events into render events on the active page.
 */
package com.alibaba.ariver.commonability.bluetooth.jsapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.commonability.bluetooth.bt.BluetoothDeviceMirror;
import com.alibaba.ariver.commonability.bluetooth.bt.BluetoothService;
import com.alibaba.ariver.commonability.bluetooth.bt.BluetoothServiceImpl;
import com.alibaba.ariver.commonability.bluetooth.bt.Response;
import com.alibaba.ariver.commonability.bluetooth.bt.SocketParam;
import com.alibaba.ariver.commonability.bluetooth.bt.api.BluetoothSocketCallback;
import com.alibaba.ariver.commonability.bluetooth.bt.api.OnSendMessageListener;
import com.alibaba.ariver.commonability.bluetooth.model.BleDevice;
import com.alibaba.ariver.commonability.bluetooth.sdk.bound.OnBondStateListener;
import com.alibaba.ariver.commonability.bluetooth.utils.BluetoothHelper;
import com.alibaba.ariver.commonability.bluetooth.utils.BluetoothPermissionUtil;
import com.alibaba.ariver.commonability.bluetooth.workflow.BLEServiceUnit;
import com.alibaba.ariver.commonability.bluetooth.workflow.BLEStateUnit;
import com.alibaba.ariver.commonability.bluetooth.workflow.BTServiceUnit;
import com.alibaba.ariver.commonability.bluetooth.workflow.BTStateUnit;
import com.alibaba.ariver.commonability.bluetooth.workflow.SimpleWorkflowUnit;
import com.alibaba.ariver.commonability.bluetooth.workflow.Workflow;
import com.alibaba.ariver.commonability.bluetooth.workflow.WorkflowUnit;
import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.ariver.commonability.core.util.Monitor;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Keep
public class BluetoothExtension extends BLEBridgeExtension {
    public static final String TAG = "CommonAbility#BluetoothExtension";
    /**
     * Classic-Bluetooth service read by the final unit of every classic workflow and by
     * isDiscovering. It stays null until openBluetoothAdapter runs on the enableBT() path.
     * closeBluetoothAdapter only calls onDestroy on it and does not clear the field, so a later
     * open reuses the same instance and calls onCreate on it again.
     */
    private BluetoothService mBluetoothService;

    /**
     * String constants used as JSON keys in payloads and replies. The SOCKET_* values are the
     * event names mCallback sends to the render page.
     */
    public static class Key {

        static final String CHANNEL = "channel";

        static final String PORT = "port";

        static final String AUTH = "auth";

        static final String ENCRYPT = "encrypt";

        static final String TYPE = "type";

        static final String TIMEOUT = "timeout";

        static final String MESSAGE = "message";

        static final String REASON = "reason";

        static final String DATA = "data";

        /**
         * Event name for socket errors. onError sends it with reason holding the numeric code,
         * message holding the text, and socketId.
         */
        static final String SOCKET_ERROR = "BluetoothSocketError";

        /**
         * Sent by onListening with only the socketId in its payload.
         */
        static final String SOCKET_LISTENING = "BluetoothSocketListening";

        /**
         * Sent by onSocketStateChanged when its on flag is true; SOCKET_CLOSE is the name chosen
         * when the flag is false.
         */
        static final String SOCKET_OPEN = "BluetoothSocketOpen";

        /**
         * Sent by onMessage; its payload carries the received bytes as a hex string under DATA,
         * alongside socketId.
         */
        static final String SOCKET_MESSAGE = "BluetoothSocketMessage";

        static final String SOCKET_CLOSE = "BluetoothSocketClose";

        /**
         * Key naming the socket that a render event or error belongs to, so the page can match
         * events to the socket it created.
         */
        static final String SOCKET_ID = "socketId";

        static final String PIN = "pin";

        /**
         * Key for device lists, used both by the bluetoothDeviceFound event and by the classic
         * device-list replies.
         */
        static final String DEVICES = "devices";

        static final String STATUS = "status";

        static final String UUID = "uuid";

        static final String DEVICE_ID = "deviceId";

    }

    // Callback
    private BluetoothSocketCallback mCallback = new BluetoothSocketCallback() {
        // Every callback builds its {"data": {...}} payload before checking for an App and an
        // active page. If either is missing, the event is dropped without being sent, so events
        // raised with no page attached never reach the render. Here the device mirrors are
        // serialized under "devices" and sent as "bluetoothDeviceFound", a name that is not kept
        // in Key.
        @Override
        public void onDeviceFound(Collection<BluetoothDeviceMirror> deviceList) {
            RVLogger.d(TAG, "onDeviceFound:" + JSON.toJSON(deviceList));
            JSONObject paramsObject = new JSONObject();
            paramsObject.put(Key.DEVICES, JSON.toJSON(deviceList));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", paramsObject);
            if (getApp() == null || getApp().getActivePage() == null) {
                return;
            }
            // The monitor event is sent only after the page check, so a dropped event is also not
            // reported to Monitor.
            Monitor.event("1010451").append("scene","onDeviceFound").bindApp(getApp().getAppId()).send();
            EngineUtils.sendToRender(getApp().getActivePage().getRender(), "bluetoothDeviceFound", jsonObject, null);
        }

        @Override
        public void onError(String clientId, Response.Message message) {
            RVLogger.d(TAG, "BluetoothSocketCallback " + clientId + " onError:" + (message != null ? message.code + "|" + message.message : ""));
            JSONObject paramsObject = new JSONObject();
            // reason carries the numeric code and message carries the text. Together with the
            // socket id, this lets the page tell which socket failed and why.
            paramsObject.put(Key.REASON, message.code);
            paramsObject.put(Key.MESSAGE, message.message);
            paramsObject.put(Key.SOCKET_ID, clientId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", paramsObject);
            if (getApp() == null || getApp().getActivePage() == null) {
                return;
            }
            Monitor.event("1010451").append("response_param", paramsObject).append("scene","onError").bindApp(getApp().getAppId()).send();
            // Error events go out under SOCKET_ERROR to whatever render the active page has at
            // this moment.
            EngineUtils.sendToRender(getApp().getActivePage().getRender(), Key.SOCKET_ERROR, jsonObject, null);
        }

        @Override
        public void onListening(String socketId) {
            // A listening event carries only the socket id, with no reason or status.
            JSONObject paramsObject = new JSONObject();
            paramsObject.put(Key.SOCKET_ID, socketId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", paramsObject);
            if (getApp() == null || getApp().getActivePage() == null) {
                return;
            }
            Monitor.event("1010451").append("response_param", paramsObject).append("scene","onListening").bindApp(getApp().getAppId()).send();
            EngineUtils.sendToRender(getApp().getActivePage().getRender(), Key.SOCKET_LISTENING, jsonObject, null);
        }

        @Override
        public void onMessage(String socketId, byte[] data) {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put(Key.SOCKET_ID, socketId);
            // The raw bytes are converted with BluetoothHelper.bytesToHexString, so the render
            // receives text rather than a byte array. For example, bytes 0x01 and 0xFF arrive as
            // one hex string.
            paramsObject.put(Key.DATA, BluetoothHelper.bytesToHexString(data));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", paramsObject);
            if (getApp() == null || getApp().getActivePage() == null) {
                return;
            }
            // Only the socket id goes to the monitor, not the payload, unlike the other callbacks,
            // which append the whole paramsObject.
            Monitor.event("1010451").append("response_param", socketId).append("scene", "onMessage").bindApp(getApp().getAppId()).send();
            EngineUtils.sendToRender(getApp().getActivePage().getRender(), Key.SOCKET_MESSAGE, jsonObject, null);
        }

        @Override
        public void onSocketStateChanged(String socketId, boolean on, Response.Message reason) {
            RVLogger.d(TAG, "onSocketStateChanged " + socketId + " onSocketStateChanged :" + on);
            JSONObject paramsObject = new JSONObject();
            paramsObject.put(Key.SOCKET_ID, socketId);
            // reason and status are added only when the socket closes and a reason is present; an
            // open event carries socketId alone. Here reason gets the message text and status gets
            // the code, whereas onError puts the code under reason.
            if (!on && reason != null) {
                paramsObject.put(Key.REASON, reason.message);
                paramsObject.put(Key.STATUS, reason.code);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", paramsObject);
            if (getApp() == null || getApp().getActivePage() == null) {
                return;
            }
            // The same on flag picks both the render event name and the monitor scene, so the two
            // always agree.
            String eventName = on ? Key.SOCKET_OPEN : Key.SOCKET_CLOSE;
            Monitor.event("1010451").append("response_param", paramsObject).append("scene", eventName).bindApp(getApp().getAppId()).send();
            EngineUtils.sendToRender(getApp().getActivePage().getRender(), eventName, jsonObject, null);
        }
    };

    /**
     *  与蓝牙设备配对
     *
     * @param deviceId 设备id
     *
     * @param pin 配对码
     * @param timeout 超时时间（秒）
     * @param bridgeCallback 回调函数
     */
    @ThreadType(ExecutorType.IO)
    @ActionFilter
    @NativeActionFilter
    @Override
    public void makeBluetoothPair(@BindingApiContext final ApiContext apiContext, @BindingRequest final JSONObject params, @BindingParam(value = "deviceId") final String deviceId, @BindingParam(value = "pin") final byte[] pin, @BindingParam(value = "timeout", floatDefault = 20) final float timeout, @BindingCallback final BridgeCallback bridgeCallback) {
        // Pairing has two paths. When enableFix() reads "yes", this class checks permission and
        // runs the workflow in makeBluetoothPairInner. Otherwise the whole call goes to the parent
        // implementation, and this method does no permission check of its own.
        RVLogger.d(TAG, "makeBluetoothPair enter");
        if(enableFix()){
            BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
                @Override
                public void onCheckPermissionResult(boolean granted) {
                    if (granted) {
                        makeBluetoothPairInner(apiContext, params, deviceId, pin, timeout, bridgeCallback);
                    } else {
                        // A refused permission is answered with the BridgeResponse form of the
                        // permission error, on the original callback rather than a proxy.
                        bridgeCallback.sendBridgeResponse(BluetoothPermissionUtil.createErrorBridgeResponse());
                    }
                }
            });
        } else{
            super.makeBluetoothPair(apiContext, params, deviceId, pin, timeout, bridgeCallback);
        }
    }

    private void makeBluetoothPairInner(final ApiContext apiContext, final JSONObject params, final String deviceId, final byte[] pin, final float timeout, final BridgeCallback bridgeCallback) {
        // Only the three pairing-related methods wrap the callback with createProxy under their
        // API name. Every reply below goes through proxyCallback, including the invalid-parameter
        // early return.
        final BridgeCallback proxyCallback = createProxy("makeBluetoothPair", bridgeCallback);
        // 首先校验入参
        if (!BluetoothAdapter.checkBluetoothAddress(deviceId)) {
            // checkBluetoothAddress accepts only the upper-case colon form, such as
            // "00:11:22:AA:BB:CC". A null id, "00:11:22:aa:bb:cc" or a value without colons fails
            // here, before any workflow is built, so getRemoteDevice below is reached only with a
            // well-formed address.
            proxyCallback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        RVLogger.d(TAG, "makeBluetoothPairInner timeout:" + timeout);
        // 构建配对流程
        final Workflow logic = Workflow.create(proxyCallback)
                .analyse(apiContext.getAppId(), params, "makeBluetoothPair")
                .addUnit(BTServiceUnit.create(mBluetoothService))
                .addUnit(new SimpleWorkflowUnit() {
                    // This unit returns mInit from onNext. In onProcess it sends error 10000 only
                    // when mInit is false; when mInit is true it sends nothing and leaves the
                    // reply to the next unit. The same unit is repeated in
                    // cancelBluetoothPairInner and getBluetoothPairsInner.
                    @Override
                    public boolean onNext() {
                        return mInit;
                    }

                    @Override
                    public void onProcess(JSONObject json, BridgeCallback callback) {
                        if (mInit) {
                            return;
                        }
                        // The error fields are written into the workflow's shared json object
                        // rather than a new one, and that object is sent as the reply.
                        json.put("error", 10000);
                        json.put("errorMessage", "bluetooth adapter is not initialized");
                        callback.sendJSONResponse(json);
                    }
                })
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final JSONObject json, final BridgeCallback callback) {
                        // The device is resolved from the default adapter by address alone, so it
                        // does not need to have been discovered first.
                        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceId);
                        if (device == null) {
                            callback.sendJSONResponse(Response.error(Response.DEVICE_NOT_FOUND).toJSONObject());
                            return;
                        }
                        RVLogger.d(TAG, "makeBluetoothPair createBond " + device.getAddress());
                        // The timeout is given in seconds and converted to whole milliseconds,
                        // with the fraction dropped. The default 20 becomes 20000, 1.5 becomes
                        // 1500, and 0.0005 becomes 0.
                        mBluetoothBond.createBond(device, pin, (int) (timeout * 1000), new OnBondStateListener() {
                            @Override
                            public void onBondStateChanged(int state) {
                                // Bond states map to replies as follows: 0 is success, 1 is
                                // OPERATION_TIMEOUT, and any other value is PAIR_EXCEPTION. Every
                                // state the listener reports therefore produces a reply.
                                if (state == 0) {
                                    callback.sendBridgeResponse(BridgeResponse.SUCCESS);
                                } else if (state == 1) {
                                    callback.sendJSONResponse(Response.error(Response.OPERATION_TIMEOUT).toJSONObject());
                                } else {
                                    callback.sendJSONResponse(Response.error(Response.PAIR_EXCEPTION).toJSONObject());
                                }
                            }
                        });

                    }
                });
        logic.onTrigger();
    }

    /**
     *  取消蓝牙配对
     *
     * @param deviceId 设备id
     *
     * @param bridgeCallback 回调函数
     */
    @ThreadType(ExecutorType.IO)
    @ActionFilter
    @NativeActionFilter
    @Override
    public void cancelBluetoothPair(@BindingApiContext final ApiContext apiContext, @BindingRequest final JSONObject params, @BindingParam(value = "deviceId") final String deviceId, @BindingCallback final BridgeCallback bridgeCallback) {
        RVLogger.d(TAG, "cancelBluetoothPair enter");
        // Same two-path rule as makeBluetoothPair: enableFix() decides between the
        // permission-checked workflow here and the parent implementation.
        if(enableFix()){
            BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
                @Override
                public void onCheckPermissionResult(boolean granted) {
                    if (granted) {
                        cancelBluetoothPairInner(apiContext, params, deviceId, bridgeCallback);
                    } else {
                        // A refused permission gets the BridgeResponse form of the error.
                        bridgeCallback.sendBridgeResponse(BluetoothPermissionUtil.createErrorBridgeResponse());
                    }
                }
            });
        } else{
            super.cancelBluetoothPair(apiContext, params, deviceId, bridgeCallback);
        }
    }

    private void cancelBluetoothPairInner(final ApiContext apiContext, final JSONObject params, final String deviceId, final BridgeCallback bridgeCallback){
        // The proxy is named "cancelBluetoothPair", so replies from this flow are tied to that API
        // name, as in pairing.
        final BridgeCallback proxyCallback = createProxy("cancelBluetoothPair", bridgeCallback);
        // 首先校验入参
        if (!BluetoothAdapter.checkBluetoothAddress(deviceId)) {
            // Same address format rule as in pairing: the upper-case colon form is required, and
            // null or malformed ids are rejected as INVALID_PARAM.
            proxyCallback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        RVLogger.d(TAG, "cancelBluetoothPairInner enter");
        // 构建取消配对流程
        final Workflow logic = Workflow.create(proxyCallback)
                .analyse(apiContext.getAppId(), params, "cancelBluetoothPair")
                .addUnit(BTServiceUnit.create(mBluetoothService))
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public boolean onNext() {
                        return mInit;
                    }

                    @Override
                    public void onProcess(JSONObject json, BridgeCallback callback) {
                        if (mInit) {
                            return;
                        }
                        json.put("error", 10000);
                        json.put("errorMessage", "bluetooth adapter is not initialized");
                        callback.sendJSONResponse(json);
                    }
                })
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final JSONObject json, final BridgeCallback callback) {
                        // The device is looked up by address on the default adapter, exactly as
                        // when pairing.
                        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceId);
                        if (device == null) {
                            callback.sendJSONResponse(Response.error(Response.DEVICE_NOT_FOUND).toJSONObject());
                            return;
                        }
                        RVLogger.d(TAG, "cancelBluetoothPairInner removeBond");
                        // removeBond takes no timeout, unlike createBond, so this listener has no
                        // timeout state to handle.
                        mBluetoothBond.removeBond(device, new OnBondStateListener() {
                            @Override
                            public void onBondStateChanged(int state) {
                                // Only states 0 (success) and 1 (UNKNOWN_ERROR) are answered by
                                // this listener. There is no OPERATION_TIMEOUT or PAIR_EXCEPTION
                                // mapping as there is in pairing.
                                if (state == 0) {
                                    callback.sendBridgeResponse(BridgeResponse.SUCCESS);
                                } else if (state == 1) {
                                    callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                                }
                            }
                        });

                    }
                });
        logic.onTrigger();
    }

    @Override
    @ThreadType(ExecutorType.IO)
    @ActionFilter
    @NativeActionFilter
    public void getBluetoothPairs(@BindingApiContext final ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback) {
        RVLogger.d(TAG, "getBluetoothPairs enter");
        // enableFix() chooses between this class's permission-checked workflow and the parent
        // implementation, as in the other pairing APIs.
        if(enableFix()){
            BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
                @Override
                public void onCheckPermissionResult(boolean granted) {
                    if (granted) {
                        getBluetoothPairsInner(apiContext, bridgeCallback);
                    } else {
                        // Unlike pairing, a refused permission is answered here with the JSON form
                        // of the error.
                        bridgeCallback.sendJSONResponse(BluetoothPermissionUtil.createErrorJsonResponse());
                    }
                }
            });
        } else{
            super.getBluetoothPairs(apiContext, bridgeCallback);
        }
    }

    private void getBluetoothPairsInner(final ApiContext apiContext, final BridgeCallback bridgeCallback) {
        final BridgeCallback proxyCallback = createProxy("getBluetoothPairs", bridgeCallback);
        // This API binds no request object, so analyse is given null params, and the proxy is
        // named "getBluetoothPairs".
        final Workflow logic = Workflow.create(proxyCallback)
                .analyse(apiContext.getAppId(), null, "getBluetoothPairs")
                .addUnit(BTServiceUnit.create(mBluetoothService))
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public boolean onNext() {
                        return mInit;
                    }

                    @Override
                    public void onProcess(JSONObject json, BridgeCallback callback) {
                        if (mInit) {
                            return;
                        }
                        json.put("error", 10000);
                        json.put("errorMessage", "bluetooth adapter is not initialized");
                        callback.sendJSONResponse(json);
                    }
                })
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final JSONObject json, final BridgeCallback callback) {
                        // Bonded devices are read from mBluetoothBond, not from mBluetoothService,
                        // so this list does not depend on the classic service having been created.
                        RVLogger.d(TAG, "getBluetoothPairs onProcess");
                        //get devices
                        List<BluetoothDevice> list = mBluetoothBond.getBondedDevices();
                        //convert to BleDevice models
                        List<BleDevice> devices = new ArrayList<>();
                        // Each bonded BluetoothDevice is converted to a BleDevice model before
                        // serialization. With no bonded devices the reply carries "devices" as an
                        // empty array.
                        for (BluetoothDevice device : list) {
                            devices.add(BleDevice.createBleDevice(device));
                        }
                        // The literal "devices" is the same key as Key.DEVICES used by the classic
                        // device-list replies.
                        json.put("devices", JSON.toJSON(devices));
                        callback.sendJSONResponse(json);
                    }
                });
        logic.onTrigger();
    }

    @Override
    @ThreadType(ExecutorType.UI)
    @ActionFilter
    @NativeActionFilter
    public void getConnectedBluetoothDevices(@BindingParam(value = "includeClassic") final boolean includeClassic, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext final ApiContext apiContext) {
        // Classic handling applies only when enableBT() is true and the caller passes
        // includeClassic. Every other combination, including includeClassic false on an enabled
        // app, goes to the BLE parent without a permission check here.
        if (enableBT() && includeClassic) {
            RVLogger.d(TAG, "getConnectedBluetoothDevices begin");
            BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
                @Override
                public void onCheckPermissionResult(boolean granted) {
                    if (granted) {
                        WorkflowUnit checkUnit = null;
                        WorkflowUnit initializeUnit = null;
                        // enableFix() chooses the units that guard the final step: BT units built
                        // on mBluetoothService, or BLE units built on getBleService(). The final
                        // unit queries mBluetoothService in both cases.
                        if (enableFix()) {
                            checkUnit = BTServiceUnit.create(mBluetoothService);
                            initializeUnit = BTStateUnit.create(mBluetoothService);
                        } else {
                            checkUnit = BLEServiceUnit.create(getBleService());
                            initializeUnit = BLEStateUnit.create(getBleService());
                        }
                        RVLogger.d(TAG, "getConnectedBluetoothDevices Workflow begin");
                        // This workflow uses the raw callback and has no analyse call, unlike the
                        // socket and pairing workflows.
                        Workflow.create(bridgeCallback)
                                .addUnit(checkUnit)
                                .addUnit(initializeUnit)
                                .addUnit(new SimpleWorkflowUnit() {
                                    @Override
                                    public void onProcess(final JSONObject json, final BridgeCallback callback) {
                                        // A null list leaves "devices" out of the reply, and the
                                        // json is still sent, so the caller always gets a
                                        // response.
                                        List<BluetoothDeviceMirror> list = mBluetoothService.getConnectedDevices();
                                        if (list != null) {
                                            json.put(Key.DEVICES, JSON.toJSON(list));
                                        }
                                        callback.sendJSONResponse(json);
                                    }
                                })
                                .onTrigger();
                    } else {
                        // A refused permission is answered with the JSON form of the error.
                        bridgeCallback.sendJSONResponse(BluetoothPermissionUtil.createErrorJsonResponse());
                    }
                }
            });
        } else {
            super.getConnectedBluetoothDevices(includeClassic, bridgeCallback, apiContext);
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    @ActionFilter
    public void getBluetoothDevices(@BindingParam(value = "includeClassic") final boolean includeClassic, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext final ApiContext apiContext) {
        // Same gate as getConnectedBluetoothDevices: the classic path needs both enableBT() and
        // includeClassic, and every other case goes to the parent.
        if (enableBT() && includeClassic) {
            RVLogger.d(TAG, "getBluetoothDevices enter");
            BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
                @Override
                public void onCheckPermissionResult(boolean granted) {
                    if (granted) {
                        WorkflowUnit checkUnit = null;
                        WorkflowUnit initialzeUnit = null;
                        // Unit selection follows the same enableFix() rule. The final unit still
                        // reads from mBluetoothService whichever pair of units is chosen.
                        if (enableFix()) {
                            checkUnit = BTServiceUnit.create(mBluetoothService);
                            initialzeUnit = BTStateUnit.create(mBluetoothService);
                        } else {
                            checkUnit = BLEServiceUnit.create(getBleService());
                            initialzeUnit = BLEStateUnit.create(getBleService());
                        }
                        Workflow.create(bridgeCallback)
                                .addUnit(checkUnit)
                                .addUnit(initialzeUnit)
                                .addUnit(new SimpleWorkflowUnit() {
                                    @Override
                                    public void onProcess(final JSONObject json, final BridgeCallback callback) {
                                        // The result is whatever collection of device mirrors the
                                        // service currently holds. A null result leaves "devices"
                                        // out of the reply, and the json is still sent.
                                        Collection<BluetoothDeviceMirror> list = mBluetoothService.getBluetoothDevices();
                                        if (list != null) {
                                            json.put(Key.DEVICES, JSON.toJSON(list));
                                        }
                                        callback.sendJSONResponse(json);
                                    }
                                })
                                .onTrigger();
                    } else {
                        // Permission refusal uses the JSON error form here too.
                        bridgeCallback.sendJSONResponse(BluetoothPermissionUtil.createErrorJsonResponse());
                    }
                }
            });
        } else {
            super.getBluetoothDevices(includeClassic, bridgeCallback, apiContext);
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    @ActionFilter
    @NativeActionFilter
    public void openBluetoothAdapter(@BindingParam(value = "autoClose") final boolean autoClose, @BindingApiContext final ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback) {
        RVLogger.d(TAG, "openBluetoothAdapter enter");
        // Unlike the device APIs, the permission check runs for every app, before enableBT() is
        // consulted.
        BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
            @Override
            public void onCheckPermissionResult(boolean granted) {
                if (granted) {
                    // Without classic support only the parent's adapter setup runs, and
                    // mBluetoothService stays untouched.
                    if (!enableBT()) {
                        BridgeResponse response = BluetoothExtension.super.openBluetoothAdapterInner(autoClose, apiContext);
                        bridgeCallback.sendBridgeResponse(response);
                    } else {
                        // The service is created only on the first classic open and reused
                        // afterwards, including after closeBluetoothAdapter.
                        if (mBluetoothService == null) {
                            mBluetoothService = new BluetoothServiceImpl();
                        }
                        RVLogger.d(TAG, "openBluetoothAdapter create and openBluetoothAdapterInner");
                        // onCreate runs on every open, even for a reused instance. The callback is
                        // attached before the parent opens the adapter, so the service is set up
                        // and wired to mCallback before the caller gets the response.
                        mBluetoothService.onCreate(apiContext.getAppContext());
                        mBluetoothService.setBluetoothCallback(mCallback);
                        BridgeResponse response = BluetoothExtension.super.openBluetoothAdapterInner(autoClose, apiContext);
                        bridgeCallback.sendBridgeResponse(response);
                    }
                } else {
                    bridgeCallback.sendBridgeResponse(BluetoothPermissionUtil.createErrorBridgeResponse());
                }
            }
        });
    }

    @Override
    @ThreadType(ExecutorType.UI)
    @ActionFilter
    @NativeActionFilter
    public void closeBluetoothAdapter(@BindingApiContext final ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback) {
        RVLogger.d(TAG, "closeBluetoothAdapter create");
        // Closing also requires permission, so a refused check leaves both the classic service and
        // the parent adapter open.
        BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
            @Override
            public void onCheckPermissionResult(boolean granted) {
                if (granted) {
                    // The service is destroyed only on the classic path, and only if an open ever
                    // created it. The parent's close runs afterwards in every granted case.
                    if (enableBT() && mBluetoothService != null) {
                        mBluetoothService.onDestroy();
                    }
                    BridgeResponse response = BluetoothExtension.super.closeBluetoothAdapterInner();
                    bridgeCallback.sendBridgeResponse(response);
                } else {
                    bridgeCallback.sendBridgeResponse(BluetoothPermissionUtil.createErrorBridgeResponse());
                }
            }
        });
    }

    @Override
    @ThreadType(ExecutorType.UI)
    @ActionFilter
    @NativeActionFilter
    public void startBluetoothDevicesDiscovery(@BindingCallback final BridgeCallback bridgeCallback, @BindingParam(value = "includeClassic") final boolean includeClassic, @BindingParam(value = "services") final String services,
                                               @BindingParam(value = "allowDuplicatesKey") final boolean allowDuplicatesKey, @BindingParam(value = "interval") final int interval,
                                               @BindingParam(value = "deviceNames") final String[] deviceNames, @BindingParam(value = "deviceIds") final String[] deviceIds, @BindingApiContext final ApiContext apiContext) {
        // The classic path needs enableBT() and includeClassic; otherwise the parent receives
        // every parameter unchanged.
        if (enableBT() && includeClassic) {
            RVLogger.d(TAG, "startBluetoothDevicesDiscovery enter");
            BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
                @Override
                public void onCheckPermissionResult(boolean granted) {
                    if (granted) {
                        WorkflowUnit checkUnit = null;
                        WorkflowUnit initializeUnit = null;
                        // The guard units follow the enableFix() rule, while discovery itself
                        // always runs on mBluetoothService.
                        if (enableFix()) {
                            checkUnit = BTServiceUnit.create(mBluetoothService);
                            initializeUnit = BTStateUnit.create(mBluetoothService);
                        } else {
                            checkUnit = BLEServiceUnit.create(getBleService());
                            initializeUnit = BLEStateUnit.create(getBleService());
                        }
                        Workflow.create(bridgeCallback)
                                .addUnit(checkUnit)
                                .addUnit(initializeUnit)
                                .addUnit(new SimpleWorkflowUnit() {
                                    @Override
                                    public void onProcess(final JSONObject json, final BridgeCallback callback) {
                                        // The classic service receives only allowDuplicatesKey and
                                        // interval. services, deviceNames and deviceIds are used
                                        // only on the parent path.
                                        Response response = mBluetoothService.startBluetoothDevicesDiscovery(allowDuplicatesKey, interval);
                                        callback.sendJSONResponse(response.toJSONObject());
                                    }
                                })
                                .onTrigger();
                    } else {
                        // Permission refusal is answered here in the JSON form.
                        bridgeCallback.sendJSONResponse(BluetoothPermissionUtil.createErrorJsonResponse());
                    }
                }
            });
        } else {
            super.startBluetoothDevicesDiscovery(bridgeCallback, includeClassic, services, allowDuplicatesKey, interval, deviceNames, deviceIds, apiContext);
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    @ActionFilter
    public void stopBluetoothDevicesDiscovery(@BindingParam(value = "includeClassic") final boolean includeClassic, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext final ApiContext apiContext) {
        // Stopping uses the same gate as starting: enableBT() and includeClassic, with the parent
        // handling every other case.
        if (enableBT() && includeClassic) {
            RVLogger.d(TAG, "stopBluetoothDevicesDiscovery enter");
            BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
                @Override
                public void onCheckPermissionResult(boolean granted) {
                    if (granted) {
                        WorkflowUnit checkUnit = null;
                        WorkflowUnit initializeUnit = null;
                        if (enableFix()) {
                            checkUnit = BTServiceUnit.create(mBluetoothService);
                            initializeUnit = BTStateUnit.create(mBluetoothService);
                        } else {
                            checkUnit = BLEServiceUnit.create(getBleService());
                            initializeUnit = BLEStateUnit.create(getBleService());
                        }
                        Workflow.create(bridgeCallback)
                                .addUnit(checkUnit)
                                .addUnit(initializeUnit)
                                .addUnit(new SimpleWorkflowUnit() {
                                    @Override
                                    public void onProcess(final JSONObject json, final BridgeCallback callback) {
                                        // The service's Response is sent as JSON unchanged,
                                        // success or error.
                                        Response response = mBluetoothService.stopBluetoothDevicesDiscovery();
                                        callback.sendJSONResponse(response.toJSONObject());
                                    }
                                })
                                .onTrigger();
                    } else {
                        // Here a refused permission is sent as a BridgeResponse, whereas
                        // startBluetoothDevicesDiscovery sends the JSON form.
                        bridgeCallback.sendBridgeResponse(BluetoothPermissionUtil.createErrorBridgeResponse());
                    }
                }
            });
        } else {
            super.stopBluetoothDevicesDiscovery(includeClassic, bridgeCallback, apiContext);
        }
    }

    @ThreadType(ExecutorType.UI)
    @ActionFilter
    public void createBluetoothSocket(@BindingApiContext final ApiContext apiContext,
                                      @BindingRequest final JSONObject params,
                                      @BindingCallback final BridgeCallback bridgeCallback,
                                      @BindingParam(value = "type", stringDefault = "rfcomm") final String type,
                                      @BindingParam(value = "socketId") final String socketId,
                                      @BindingParam(value = "deviceId") final String deviceId,
                                      @BindingParam(value = {"port", "channel"}, intDefault = -1) final int port,
                                      @BindingParam(value = "auth") final boolean auth,
                                      @BindingParam(value = "encrypt") final boolean encrypt,
                                      @BindingParam(value = "uuid") final String uuid) {
        // Permission is checked first for every app; the enableBT() gate and the parameter checks
        // run afterwards, in createBluetoothSocketInner. The port binding accepts either a "port"
        // or a "channel" value and defaults to -1, and type defaults to "rfcomm".
        RVLogger.d(TAG, "createBluetoothSocket enter" + " socketId:" + socketId + " deviceId:" + deviceId + " uuid:" + uuid);
        BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
            @Override
            public void onCheckPermissionResult(boolean granted) {
                if (granted) {
                    createBluetoothSocketInner(apiContext, params, bridgeCallback, type, socketId, deviceId, port, auth, encrypt, uuid);
                } else {
                    bridgeCallback.sendBridgeResponse(BluetoothPermissionUtil.createErrorBridgeResponse());
                }
            }
        });
    }

    private void createBluetoothSocketInner(final ApiContext apiContext,
                                            final JSONObject params,
                                            final BridgeCallback bridgeCallback,
                                            final String type,
                                            final String socketId,
                                            final String deviceId,
                                            final int port,
                                            final boolean auth,
                                            final boolean encrypt,
                                            final String uuid) {
        // Answers with an error when the classic path is off.
        if (!enableBT()) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        // Only type and deviceId are validated here, with the same upper-case colon address rule
        // as pairing. An omitted type passes because the binding defaults it to "rfcomm"; an
        // explicit empty string fails.
        if (TextUtils.isEmpty(type) || !BluetoothAdapter.checkBluetoothAddress(deviceId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        // The builder receives every binding as given, including port -1 when neither "port" nor
        // "channel" was sent.
        final SocketParam socketParam = SocketParam.Builder.create()
                .setType(type)
                .setAuth(auth)
                .setPortOrChannel(port)
                .setUUID(uuid)
                .setEncrypt(encrypt)
                .build();
        WorkflowUnit checkUnit = null;
        WorkflowUnit initializeUnit = null;
        // The guard units follow the enableFix() rule, while the socket is always created on
        // mBluetoothService.
        if (enableFix()) {
            checkUnit = BTServiceUnit.create(mBluetoothService);
            initializeUnit = BTStateUnit.create(mBluetoothService);
        } else {
            checkUnit = BLEServiceUnit.create(getBleService());
            initializeUnit = BLEStateUnit.create(getBleService());
        }
        RVLogger.d(TAG, "createBluetoothSocketInner createBluetoothSocket");
        // analyse records the call under "createBluetoothSocket" with the raw request params.
        Workflow.create(bridgeCallback)
                .analyse(apiContext.getAppId(), params, "createBluetoothSocket")
                .addUnit(checkUnit)
                .addUnit(initializeUnit)
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final JSONObject json, final BridgeCallback callback) {
                        // deviceId and socketId are passed as separate arguments, outside
                        // socketParam. The reply is the service's Response converted to JSON.
                        Response response = mBluetoothService.createBluetoothSocket(deviceId, socketId, socketParam);
                        callback.sendJSONResponse(response.toJSONObject());
                    }
                })
                .onTrigger();
    }

    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.IO)
    public void closeBluetoothSocket(@BindingApiContext final ApiContext apiContext, @BindingRequest final JSONObject params, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam(value = "socketId") final String socketId) {
        RVLogger.d(TAG, "closeBluetoothSocket enter");
        // This method runs on the IO executor and, unlike socket creation, has no enableBT() gate
        // before or after the permission check.
        BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
            @Override
            public void onCheckPermissionResult(boolean granted) {
                if (granted) {
                    closeBluetoothSocketInner(apiContext, params, bridgeCallback, socketId);
                } else {
                    // Permission refusal is answered in the JSON form.
                    bridgeCallback.sendJSONResponse(BluetoothPermissionUtil.createErrorJsonResponse());
                }
            }
        });
    }

    private void closeBluetoothSocketInner(final ApiContext apiContext, final JSONObject params, final BridgeCallback bridgeCallback, final String socketId) {
        // An empty or null socketId is rejected before any unit is built.
        if (TextUtils.isEmpty(socketId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        WorkflowUnit checkUnit = null;
        WorkflowUnit initializeUnit = null;
        // The guard units follow the enableFix() rule, as in the other socket methods.
        if (enableFix()) {
            checkUnit = BTServiceUnit.create(mBluetoothService);
            initializeUnit = BTStateUnit.create(mBluetoothService);
        } else {
            checkUnit = BLEServiceUnit.create(getBleService());
            initializeUnit = BLEStateUnit.create(getBleService());
        }
        RVLogger.d(TAG, "closeBluetoothSocketInner begin");
        Workflow.create(bridgeCallback)
                .analyse(apiContext.getAppId(), params, "closeBluetoothSocket")
                .addUnit(checkUnit)
                .addUnit(initializeUnit)
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final JSONObject json, final BridgeCallback callback) {
                        // If no service exists when the final unit runs, for example because the
                        // adapter was never opened on the classic path, the call is answered with
                        // UNKNOWN_ERROR.
                        if (mBluetoothService == null) {
                            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                            return;
                        }
                        Response response = mBluetoothService.closeBluetoothSocket(socketId);
                        callback.sendJSONResponse(response.toJSONObject());
                    }
                })
                .onTrigger();
    }

    @ActionFilter
    @ThreadType(ExecutorType.IO)
    public void writeBluetoothSocketValue(@BindingApiContext final ApiContext apiContext, @BindingRequest final JSONObject params, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam(value = "data") final byte[] data, @BindingParam(value = "socketId") final String socketId) {
        RVLogger.d(TAG, "writeBluetoothSocketValue enter");
        // Runs on the IO executor; a refused permission gets the BridgeResponse form.
        BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
            @Override
            public void onCheckPermissionResult(boolean granted) {
                if (granted) {
                    writeBluetoothSocketValueInner(apiContext, params, bridgeCallback, data, socketId);
                } else {
                    bridgeCallback.sendBridgeResponse(BluetoothPermissionUtil.createErrorBridgeResponse());
                }
            }
        });
    }

    private void writeBluetoothSocketValueInner(final ApiContext apiContext, final JSONObject params, final BridgeCallback bridgeCallback, final byte[] data, final String socketId) {
        // Null or zero-length data and an empty socketId are all rejected as INVALID_PARAM before
        // any unit is built.
        if (data == null || data.length == 0 || TextUtils.isEmpty(socketId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        WorkflowUnit checkUnit = null;
        WorkflowUnit initializeUnit = null;
        // The guard units follow the same enableFix() rule as the other socket calls.
        if (enableFix()) {
            checkUnit = BTServiceUnit.create(mBluetoothService);
            initializeUnit = BTStateUnit.create(mBluetoothService);
        } else {
            checkUnit = BLEServiceUnit.create(getBleService());
            initializeUnit = BLEStateUnit.create(getBleService());
        }
        RVLogger.d(TAG, "writeBluetoothSocketValueInner begin send data");
        Workflow.create(bridgeCallback)
                .analyse(apiContext.getAppId(), params, "writeBluetoothSocketValue")
                .addUnit(checkUnit)
                .addUnit(initializeUnit)
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final JSONObject json, final BridgeCallback callback) {
                        // A missing service is answered with UNKNOWN_ERROR, as in
                        // closeBluetoothSocketInner.
                        if (mBluetoothService == null) {
                            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                            return;
                        }
                        // The reply comes only from OnSendMessageListener. The listener's socketId
                        // and on flag are not inspected; the Response it passes becomes the JSON
                        // reply as is.
                        mBluetoothService.write(socketId, data, new OnSendMessageListener() {
                            @Override
                            public void onSendMessage(String socketId, boolean on, Response reason) {
                                callback.sendJSONResponse(reason.toJSONObject());
                            }
                        });
                    }
                })
                .onTrigger();
    }

    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.UI)
    public void connectBluetoothSocket(@BindingApiContext final ApiContext apiContext, @BindingRequest final JSONObject params, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam(value = "socketId") final String socketId) {
        RVLogger.d(TAG, "connectBluetoothSocket enter");
        // A refused permission is answered in the JSON form; the enableBT() gate is applied
        // afterwards, in connectBluetoothSocketInner.
        BluetoothPermissionUtil.checkPermission(apiContext.getActivity(), apiContext.getAppId(), new BluetoothPermissionUtil.IBluetoothPermissionCheckCallback() {
            @Override
            public void onCheckPermissionResult(boolean granted) {
                if (granted) {
                    connectBluetoothSocketInner(apiContext, params, bridgeCallback, socketId);
                } else {
                    bridgeCallback.sendJSONResponse(BluetoothPermissionUtil.createErrorJsonResponse());
                }
            }
        });
    }

    private void connectBluetoothSocketInner(final ApiContext apiContext, final JSONObject params, final BridgeCallback bridgeCallback, final String socketId) {
        // As in socket creation, a disabled classic path is answered with an error.
        if (!enableBT()) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        // An empty or null socketId is rejected before any unit is built.
        if (TextUtils.isEmpty(socketId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        WorkflowUnit checkUnit = null;
        WorkflowUnit initializeUnit = null;
        // The guard units follow the enableFix() rule, while connect always goes to
        // mBluetoothService.
        if (enableFix()) {
            checkUnit = BTServiceUnit.create(mBluetoothService);
            initializeUnit = BTStateUnit.create(mBluetoothService);
        } else {
            checkUnit = BLEServiceUnit.create(getBleService());
            initializeUnit = BLEStateUnit.create(getBleService());
        }
        RVLogger.d(TAG, "connectBluetoothSocketInner begin");
        Workflow.create(bridgeCallback)
                .analyse(apiContext.getAppId(), params, "connectBluetoothSocket")
                .addUnit(checkUnit)
                .addUnit(initializeUnit)
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final JSONObject json, final BridgeCallback callback) {
                        // The reply is the service's Response, as returned by connect, converted
                        // to JSON.
                        Response response = mBluetoothService.connect(socketId);
                        callback.sendJSONResponse(response.toJSONObject());
                    }
                })
                .onTrigger();
    }

    @Override
    protected boolean isDiscovering() {
        // Discovery state comes from the classic service only when classic support is on and the
        // service exists; otherwise the parent decides.
        if (enableBT() && mBluetoothService != null) {
            return mBluetoothService.isDiscovery();
        }
        return super.isDiscovering();
    }

    @Override
    public void onFinalized() {
        // The parent is finalized first. The classic service is then destroyed, but only if
        // classic support is on and an open created the service.
        super.onFinalized();
        if (enableBT() && mBluetoothService != null) {
            mBluetoothService.onDestroy();
        }
    }

    /**
     * Gates the classic-Bluetooth path. When false, socket creation and connection answer the
     * bridge callback with an error.
     */
    private boolean enableBT() {
        // Without an App there is no app id to match or look up in config, so classic support is
        // off.
        if (getApp() == null) {
            return false;
        }
        // The default is true for a single hard-coded app id and false for every other app. The
        // per-app config "ta_bluetooth_support" then overrides that default when present: for
        // example, another app with the config set to true is enabled, and that one app with it
        // set to false is disabled.
        boolean enable = TextUtils.equals(getApp().getAppId(), "2018090661238647");
        enable = ConfigService.getBoolean(getApp().getAppId(), "ta_bluetooth_support", enable);
        return enable;
    }

    private boolean enableFix() {
        // Read from the global config on every call; there is no per-app lookup and no caching.
        // Only "yes" in any letter case, such as "YES" or "Yes", gives true. A missing key, which
        // reads as the default "", or any other value gives false.
        String configValue = ConfigService.getString("enable_fix_bluetooth_init", "");
        boolean result = "yes".equalsIgnoreCase(configValue);
        // The result is logged on each call, so the log shows which branch every request took.
        RVLogger.d(TAG, "enable_fix_bluetooth_init:" + result);
        return result;
    }
}
