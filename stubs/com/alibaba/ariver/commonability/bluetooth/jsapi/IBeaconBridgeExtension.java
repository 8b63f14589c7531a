// Stand-in for the container's iBeacon JS API (the BLE SDK's bridge, in no file of the tree); only the
// members its subclass calls. It runs the SDK's own BeaconScanner, which goes through Android's
// BluetoothAdapter, and keeps the beacons a scan finds.
package com.alibaba.ariver.commonability.bluetooth.jsapi;

import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.bluetooth.sdk.beacon.BeaconDevice;
import com.alibaba.ariver.commonability.bluetooth.sdk.beacon.BeaconScanner;
import com.alibaba.ariver.commonability.bluetooth.sdk.beacon.api.BeaconScanCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** startBeaconDiscovery / getBeacons / stopBeaconDiscovery over the SDK's beacon scanner. */
public class IBeaconBridgeExtension extends SimpleBridgeExtension implements NodeAware<App> {

    private WeakReference<App> node;
    private BeaconScanner scanner;
    private boolean discovering;
    private final Map<String, BeaconDevice> beacons = new LinkedHashMap<>();

    private final BeaconScanCallback scanCallback = new BeaconScanCallback() {
        @Override
        public void onScanFailed(int errorCode) {
            discovering = false;
        }

        @Override
        public void onScanResult(BeaconDevice device, int rssi, byte[] scanRecord) {
            beacons.put(device.address, device);
        }
    };

    public void startBeaconDiscovery(@BindingRequest JSONObject params, @BindingCallback BridgeCallback callback,
                                     @BindingApiContext ApiContext apiContext) {
        BeaconScanner beaconScanner = getScanner(apiContext);
        int code = beaconScanner.checkPrecondition();
        if (code != 0) {
            callback.sendJSONResponse(error(code));
            return;
        }
        beacons.clear();
        beaconScanner.startScan(null, true, scanCallback);
        discovering = true;
        callback.sendJSONResponse(success());
    }

    public void getBeacons(@BindingRequest JSONObject params, @BindingCallback BridgeCallback callback,
                           @BindingApiContext ApiContext apiContext) {
        if (!discovering) {
            callback.sendJSONResponse(error(11004, "not startBeaconDiscovery"));
            return;
        }
        JSONObject result = success();
        result.put("beacons", JSON.toJSON(new ArrayList<>(beacons.values())));
        callback.sendJSONResponse(result);
    }

    public void stopBeaconDiscovery(@BindingRequest JSONObject params, @BindingCallback BridgeCallback callback,
                                    @BindingApiContext ApiContext apiContext) {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        discovering = false;
        callback.sendJSONResponse(success());
    }

    public Permission permit() {
        return null;
    }

    @Override
    public void setNode(WeakReference<App> reference) {
        node = reference;
    }

    @Override
    public Class<App> getNodeType() {
        return App.class;
    }

    @Override
    public void onFinalized() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        discovering = false;
    }

    private BeaconScanner getScanner(ApiContext apiContext) {
        if (scanner == null) {
            Context context = apiContext != null ? apiContext.getAppContext() : null;
            scanner = new BeaconScanner(context != null ? context : GriverEnv.getApplicationContext());
        }
        return scanner;
    }

    /** Scan precondition codes (see ScanCallback) as the iBeacon API's error codes. */
    private static JSONObject error(int code) {
        switch (code) {
            case 1:
                return error(11000, "unsupport");
            case 2:
                return error(11001, "bluetooth service is unavailable");
            case 3:
            case 4:
                return error(11002, "location service is unavailable");
            default:
                return error(11005, "system error");
        }
    }

    private static JSONObject error(int code, String message) {
        JSONObject json = new JSONObject();
        json.put("error", code);
        json.put("errorMessage", message);
        return json;
    }

    private static JSONObject success() {
        JSONObject json = new JSONObject();
        json.put("success", true);
        return json;
    }
}
