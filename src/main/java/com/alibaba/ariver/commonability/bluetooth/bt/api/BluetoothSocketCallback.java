package com.alibaba.ariver.commonability.bluetooth.bt.api;

import com.alibaba.ariver.commonability.bluetooth.bt.BluetoothDeviceMirror;
import com.alibaba.ariver.commonability.bluetooth.bt.Response;

import java.util.Collection;

/**
 * Events of the classic service: found devices, link changes and socket events. The JS API side
 * listens to the socket events only, so link changes and write results are optional.
 */
public interface BluetoothSocketCallback extends OnSendMessageListener {

    default void onConnectionChanged(String address, boolean isConnected) {
    }

    void onDeviceFound(Collection<BluetoothDeviceMirror> deviceList);

    void onError(String socketId, Response.Message message);

    void onListening(String socketId);

    void onMessage(String socketId, byte[] data);

    @Override
    default void onSendMessage(String socketId, boolean success, Response response) {
    }

    void onSocketStateChanged(String socketId, boolean on, Response.Message reason);
}
