// Stand-in for the container's older ("Pelnevan") iBeacon bridge, in no file of the tree; only the
// members PelnevanBeaconBridgeExtension calls. It runs the same beacon scan as the newer bridge.
package com.alibaba.griver.bluetooth.jsapi;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

/** The older bridge's calls take no ApiContext. */
public class IBeaconBridgeExtension extends com.alibaba.ariver.commonability.bluetooth.jsapi.IBeaconBridgeExtension {

    public void getBeacons(JSONObject params, BridgeCallback callback) {
        getBeacons(params, callback, null);
    }

    public void startBeaconDiscovery(JSONObject params, BridgeCallback callback) {
        startBeaconDiscovery(params, callback, null);
    }

    public void stopBeaconDiscovery(JSONObject params, BridgeCallback callback) {
        stopBeaconDiscovery(params, callback, null);
    }
}
