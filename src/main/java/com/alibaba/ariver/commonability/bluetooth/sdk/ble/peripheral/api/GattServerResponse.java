/*
 * Carries one pending GATT read or write request from a remote device and lets the application
 * answer it. On construction it records the device, id, offset and response flag, walks up the
 * profile tree to the owning server, and snapshots the request as JSON. Both success and failure
 * go through respond. Respond either sends the answer through the Android server or, when no
 * server was found or no response is needed, reports request and response together as a monitor
 * event.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattServer;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.ariver.commonability.bluetooth.sdk.BluetoothUtils;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.ProfileNode;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.MonitorService;
import com.alibaba.fastjson.JSONObject;

/**
 * A handler for Bluetooth GATT callback.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GattServerResponse {

    /**
     * Resolved once in the constructor; null when no ancestor of the node is a
     * BluetoothLeGattServer, which forces the report path in respond.
     */
    private BluetoothGattServer gattServer;

    private BluetoothDevice device;

    private int requestId;

    private int offset;

    private boolean responseNeeded;

    /**
     * Prefix of the monitor event name; the report is sent as eventPrefix plus "Response".
     */
    private String eventPrefix;

    private JSONObject requestJson;

    public GattServerResponse(ProfileNode profileNode, BluetoothDevice device, String eventPrefix,
                              int requestId, boolean responseNeeded, int offset, byte[] value) {
        this.device = device;
        this.requestId = requestId;
        this.offset = offset;
        this.responseNeeded = responseNeeded;
        this.eventPrefix = eventPrefix;
        resolveServer(profileNode);
        requestJson = new JSONObject();
        // The device must be non-null here, since its address is read directly; the value below is
        // stored as a hex string.
        requestJson.put("address", device.getAddress());
        requestJson.put("id", requestId);
        requestJson.put("value", BluetoothUtils.bytesToHexString(value));
        requestJson.put("offset", offset);
        requestJson.put("responseNeeded", responseNeeded);
    }

    /**
     * Recursively follows getParentNode until it meets the server: a descriptor climbs to its
     * characteristic, then its service, then the server, three steps. A missing parent returns
     * early and leaves gattServer null.
     */
    private void resolveServer(ProfileNode profileNode) {
        if (profileNode == null) {
            return;
        }
        if (!(profileNode instanceof BluetoothLeGattServer)) {
            resolveServer(profileNode.getParentNode());
        } else {
            gattServer = ((BluetoothLeGattServer) profileNode).getTarget();
        }
    }

    private void reportResponse(int status, byte[] value) {
        JSONObject responseJson = new JSONObject();
        responseJson.put("success", status == BluetoothGatt.GATT_SUCCESS);
        responseJson.put("status", status);
        // The response value goes in as the raw byte array, while the request value was hex
        // encoded; success is true only for GATT_SUCCESS.
        responseJson.put("value", value);
        JSONObject fullJson = new JSONObject();
        fullJson.put("response", responseJson);
        fullJson.put("request", requestJson);
        MonitorService.onEvent(eventPrefix + "Response", fullJson);
    }

    public void success() {
        respond(BluetoothGatt.GATT_SUCCESS, null);
    }

    public void success(byte[] value) {
        respond(BluetoothGatt.GATT_SUCCESS, value);
    }

    public void failure() {
        failure(BluetoothGatt.GATT_FAILURE);
    }

    public void failure(int status) {
        respond(status, null);
    }

    /**
     * Only affects a later sendResponse call; the offset already copied into requestJson stays as
     * it was.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Sends or reports, never both; a request that needs no response is reported even when a
     * server exists.
     */
    private void respond(int successOrFail, byte[] value) {
        if (gattServer == null || !responseNeeded) {
            // 如果不可以发送请求，就直接上报
            reportResponse(successOrFail, value);
        } else {
            gattServer.sendResponse(device, requestId, successOrFail, offset, value);
        }
    }

}
