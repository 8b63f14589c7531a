/*
 * Manages classic Bluetooth work for a host: it keeps socket tasks in a map keyed by a
 * caller-chosen socket id, and it hands discovery, connection and bonding broadcasts to three
 * receiver objects. onCreate registers the connection and bond receivers and marks the service
 * open, and onDestroy undoes this and destroys every socket. setBluetoothCallback must come before
 * any socket call, because createBluetoothSocket, connect, write and closeBluetoothSocket report
 * through the stored callback. That callback is a wrapper that logs each event before forwarding
 * it. It also removes and destroys the socket of a device whose connection drops, so the sockets
 * map and the real links stay in step.
 */
package com.alibaba.ariver.commonability.bluetooth.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.ariver.commonability.bluetooth.bt.api.BluetoothSocketCallback;
import com.alibaba.ariver.commonability.bluetooth.bt.api.OnBondStateListener;
import com.alibaba.ariver.commonability.bluetooth.bt.api.OnSendMessageListener;
import com.alibaba.ariver.commonability.bluetooth.bt.task.BluetoothSocketService;
import com.alibaba.ariver.commonability.bluetooth.utils.BluetoothHelper;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BluetoothServiceImpl implements BluetoothService {

    /**
     * Holds live socket tasks keyed by socket id. A ConcurrentHashMap's iterators do not throw
     * when entries change, so the wrapper callback and getConnectedDevices can loop over it while
     * other calls add or remove sockets.
     */
    private Map<String, BluetoothSocketService> sockets = new ConcurrentHashMap<>();
    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private Context context;
    private BluetoothDiscoveryReceiver discoveryReceiver = new BluetoothDiscoveryReceiver();
    private BluetoothConnectionReceiver connectionReceiver = new BluetoothConnectionReceiver();
    private BluetoothBondReceiver bondReceiver = new BluetoothBondReceiver();
    /**
     * Always the wrapped callback from wrapCallback, never the caller's own object. Socket tasks
     * and the receivers get this same instance.
     */
    private BluetoothSocketCallback callback;
    /**
     * True between onCreate and onDestroy. It lets onCreate skip a repeat call, so receivers are
     * not registered twice.
     */
    private AtomicBoolean opened = new AtomicBoolean(false);

    @Override
    public void onCreate(@NonNull Context context) {
        if (opened.get()) {
            return;
        }
        this.context = context;
        discoveryReceiver.onCreate(context);
        connectionReceiver.onCreate(context);
        bondReceiver.onCreate(context);

        // The discovery receiver is not registered here. It is registered only when discovery
        // starts, because its options come from startBluetoothDevicesDiscovery.
        connectionReceiver.registerReceiver();
        bondReceiver.registerReceiver();
        opened.set(true);
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: stop discovery, release the receivers, then destroy each
        // socket. The map is cleared after the loop, so each task is destroyed before it is
        // dropped.
        opened.set(false);
        stopBluetoothDevicesDiscovery();
        discoveryReceiver.onDestroy();
        bondReceiver.onDestroy();
        connectionReceiver.onDestroy();
        for (BluetoothSocketService socket : sockets.values()) {
            socket.destroy();
        }
        sockets.clear();
    }

    @Override
    public void setBluetoothCallback(BluetoothSocketCallback callback) {
        // The same wrapper goes to the receivers, so found devices and connection changes are
        // logged and also trigger socket cleanup.
        this.callback = wrapCallback(callback);
        discoveryReceiver.setOnDeviceFoundListener(this.callback);
        connectionReceiver.setOnDeviceConnectionListener(this.callback);
    }

    @Override
    public void makeBluetoothPair(final String address, byte[] pin, int type, OnBondStateListener listener) {
        // A malformed address never reaches getRemoteDevice, which throws IllegalArgumentException
        // on such input. The listener gets DEVICE_NOT_FOUND instead.
        BluetoothDevice device = BluetoothAdapter.checkBluetoothAddress(address) ? adapter.getRemoteDevice(address) : null;
        if (device == null) {
            listener.onBondStateChanged(address, Response.error(Response.DEVICE_NOT_FOUND));
            return;
        }
        bondReceiver.makeBluetoothPair(device, pin, type, listener);
    }

    @Override
    public void cancelBluetoothPair(String address, OnBondStateListener listener) {
        BluetoothDevice device = BluetoothAdapter.checkBluetoothAddress(address) ? adapter.getRemoteDevice(address) : null;
        if (device == null) {
            listener.onBondStateChanged(address, Response.error(Response.DEVICE_NOT_FOUND));
            return;
        }
        bondReceiver.cancelBluetoothPair(device, listener);
    }

    @WorkerThread
    @Override
    public synchronized Response createBluetoothSocket(@NonNull String serviceId, @NonNull String socketId, @NonNull SocketParam param) {
        if (sockets.get(socketId) != null) {
            callback.onError(socketId, Response.SOCKET_EXISTED);
            return Response.error(Response.SOCKET_EXISTED);
        }
        BluetoothSocketService task = new BluetoothSocketService(socketId);
        task.setCallback(callback);
        task.setParam(serviceId, param);
        sockets.put(socketId, task);
        return Response.success();
    }

    @WorkerThread
    @Override
    public Response connect(@NonNull String socketId) {
        BluetoothSocketService task = sockets.get(socketId);
        if (task == null) {
            callback.onError(socketId, Response.SOCKET_NO_EXISTED);
            return Response.error(Response.SOCKET_NO_EXISTED);
        }
        // A socket that is already connected returns success without reconnecting.
        if (task.getBluetoothSocket() != null && task.getBluetoothSocket().isConnected()) {
            return Response.success(); // 连接已经处于打开状态
        }
        // Stopping discovery here also unregisters the discovery receiver, so scan results stop
        // arriving once a connection is attempted.
        if (adapter.isDiscovering()) {
            stopBluetoothDevicesDiscovery();
        }
        task.connect();
        return Response.success();
    }

    @Override
    public boolean isOpened() {
        return opened.get();
    }

    @Override
    public Response startBluetoothDevicesDiscovery(boolean withDuplicates, int duration) {
        // On API 23 and above, discovery is refused with PERMISSION_DENIED (10019) unless location
        // permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LOCATION permission must be granted
            if (!BluetoothHelper.hasLocationPermission(context)) {
                return Response.error(Response.PERMISSION_DENIED);
            }
        }
        // A running scan is stopped first, so the receiver can be registered again with the new
        // withDuplicates and duration values.
        if (adapter.isDiscovering()) {
            stopBluetoothDevicesDiscovery();
        }
        // The receiver is registered before startDiscovery, so the first found-device broadcasts
        // are not missed.
        discoveryReceiver.registerReceiver(withDuplicates, duration);
        adapter.startDiscovery();
        return Response.success();
    }

    @Override
    public Response stopBluetoothDevicesDiscovery() {
        discoveryReceiver.unregisterReceiver();
        adapter.cancelDiscovery();
        return Response.success();
    }

    @Override
    public Collection<BluetoothDeviceMirror> getBluetoothDevices() {
        return discoveryReceiver.getDeviceMirrors();
    }

    @Override
    public List<BluetoothDeviceMirror> getConnectedDevices() {
        // Adds one entry per task whose socket has a remote device and reports connected. A device
        // reached through two connected sockets therefore appears twice.
        List<BluetoothDeviceMirror> devices = new ArrayList<>();
        for (BluetoothSocketService task : sockets.values()) {
            if (task.getBluetoothSocket() != null && task.getBluetoothSocket().getRemoteDevice() != null) {
                BluetoothDevice device = task.getBluetoothSocket().getRemoteDevice();
                if (task.isConnected()) {
                    devices.add(BluetoothDeviceMirror.createMirror(device));
                }
            }
        }
        return devices;
    }

    @Override
    public List<BluetoothDeviceMirror> getBluetoothPairs() {
        return bondReceiver.getBluetoothPairs();
    }

    @WorkerThread
    @Override
    public void write(@NonNull String socketId, @NonNull byte[] bytes, OnSendMessageListener listener) {
        BluetoothSocketService socketTask = sockets.get(socketId);
        // An unknown socket id is reported twice: to the shared callback as an error, and to this
        // listener as a failed send.
        if (socketTask == null) {
            callback.onError(socketId, Response.SOCKET_NO_EXISTED);
            listener.onSendMessage(socketId, false, Response.error(Response.SOCKET_NO_EXISTED));
            return;
        }
        socketTask.write(bytes, listener);
    }

    @WorkerThread
    @Override
    public Response closeBluetoothSocket(@NonNull String socketId) {
        // On success the close is reported as a socket state change with CLOSE_BY_API (code 2),
        // not as an error.
        if (removeSocket(socketId)) {
            callback.onSocketStateChanged(socketId, false, Response.CLOSE_BY_API);
            return Response.success();
        } else {
            callback.onError(socketId, Response.SOCKET_NO_EXISTED);
            return Response.error(Response.SOCKET_NO_EXISTED);
        }
    }

    private boolean removeSocket(@NonNull String socketId) {
        // The task is removed from the map before it is destroyed, so later lookups cannot reach a
        // task that is being torn down. The return value says whether the id was present.
        BluetoothSocketService task = sockets.remove(socketId);
        if (task == null) {
            return false;
        }
        task.destroy();
        return true;
    }

    @Override
    public boolean isDiscovery() {
        return adapter.isDiscovering();
    }

    @Override
    public int getBluetoothState() {
        // Returns the enum position, so reordering the constants of BluetoothHelper's state enum
        // changes the numbers callers receive.
        return BluetoothHelper.getBluetoothState().ordinal();
    }

    /**
     * Every method logs its arguments and then forwards them to delegate. onConnectionChanged also
     * cleans up sockets after forwarding.
     */
    private BluetoothSocketCallback wrapCallback(final BluetoothSocketCallback delegate) {
        return new BluetoothSocketCallback() {
            @Override
            public void onConnectionChanged(String addr, boolean isConnected) {
                RVLogger.d("CommonAbility#BluetoothServiceImpl", "onConnectionChanged#address:" + addr + "; isConnected:" + isConnected);
                delegate.onConnectionChanged(addr, isConnected);
                String socketId = null;
                // Only the first socket whose remote address equals addr is found. Any other
                // sockets to the same device stay in the map.
                for (BluetoothSocketService socketTask : sockets.values()) {
                    if (socketTask.getBluetoothSocket() != null && TextUtils.equals(socketTask.getBluetoothSocket().getRemoteDevice().getAddress(), addr)) {
                        socketId = socketTask.socketId();
                        break;
                    }
                }
                //这里针对和经典蓝牙断开连接的设备进行socket连接清理、取消事件传递
                if (!isConnected && !TextUtils.isEmpty(socketId)) {
                    BluetoothSocketService socketTask = sockets.remove(socketId);
                    if (socketTask != null) {
                        if (socketTask.isConnected()) {
                            callback.onSocketStateChanged(socketId, false, Response.DEVICE_DISCONNECTED);
                        }
                        socketTask.destroy();
                    }
                }
            }

            @Override
            public void onDeviceFound(Collection<BluetoothDeviceMirror> deviceMirrors) {
                RVLogger.d("CommonAbility#BluetoothServiceImpl", "onDeviceFound#deviceMirrors:" + JSON.toJSON(deviceMirrors));
                delegate.onDeviceFound(deviceMirrors);
            }

            @Override
            public void onError(String socketId, Response.Message message) {
                RVLogger.d("CommonAbility#BluetoothServiceImpl", "onError#socketId:" + socketId + "; code:" + message.code + "；message" + message.message);
                delegate.onError(socketId, message);
            }

            @Override
            public void onListening(String socketId) {
                RVLogger.d("CommonAbility#BluetoothServiceImpl", "onListening#socketId:");
                delegate.onListening(socketId);
            }

            @Override
            public void onMessage(String socketId, byte[] message) {
                // The payload is decoded with the platform default charset just for the log line;
                // delegate receives the original bytes.
                RVLogger.d("CommonAbility#BluetoothServiceImpl", "onMessage#socketId:" + socketId + "; bytes:" + new String(message));
                delegate.onMessage(socketId, message);
            }

            @Override
            public void onSendMessage(String socketId, boolean success, Response response) {
                RVLogger.d("CommonAbility#BluetoothServiceImpl", "onSendMessage#socketId:" + socketId + "; success:" + success + "; response：" + response.toJSONObject());
                delegate.onSendMessage(socketId, success, response);
            }

            @Override
            public void onSocketStateChanged(String socketId, boolean isOpen, Response.Message message) {
                RVLogger.d("CommonAbility#BluetoothServiceImpl", "onSocketStateChanged#socketId:" + socketId
                        + ",isOpen:" + isOpen
                        + ",message:" + message.toString());
                delegate.onSocketStateChanged(socketId, isOpen, message);
            }
        };
    }
}
