/*
 * Declares the classic-Bluetooth operations: lifecycle, pairing, sockets, discovery and device
 * lists. Devices are named by address and sockets by socketId. Some results are returned directly
 * as a Response. Pairing and writes answer through the listener they are given, and other events
 * go to the callback set with setBluetoothCallback.
 */
package com.alibaba.ariver.commonability.bluetooth.bt;

import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.bt.api.BluetoothSocketCallback;
import com.alibaba.ariver.commonability.bluetooth.bt.api.OnBondStateListener;
import com.alibaba.ariver.commonability.bluetooth.bt.api.OnSendMessageListener;

import java.util.Collection;
import java.util.List;

/** The classic-Bluetooth service behind the socket and classic discovery JS APIs. */
public interface BluetoothService {

    void onCreate(Context context);

    void onDestroy();

    void setBluetoothCallback(BluetoothSocketCallback callback);

    /**
     * The result comes later through the listener, not through a return value.
     */
    void makeBluetoothPair(String address, byte[] pin, int type, OnBondStateListener listener);

    void cancelBluetoothPair(String address, OnBondStateListener listener);

    /**
     * Registers a socket under socketId, built from the given SocketParam, for later connect,
     * write and close calls.
     */
    Response createBluetoothSocket(String serviceId, String socketId, SocketParam param);

    Response connect(String socketId);

    boolean isOpened();

    Response startBluetoothDevicesDiscovery(boolean withDuplicates, int duration);

    Response stopBluetoothDevicesDiscovery();

    Collection<BluetoothDeviceMirror> getBluetoothDevices();

    List<BluetoothDeviceMirror> getConnectedDevices();

    List<BluetoothDeviceMirror> getBluetoothPairs();

    /**
     * The outcome of the write is reported to the listener rather than returned.
     */
    void write(String socketId, byte[] bytes, OnSendMessageListener listener);

    Response closeBluetoothSocket(String socketId);

    boolean isDiscovery();

    int getBluetoothState();
}
