/*
 * Opens, reads and writes a Bluetooth socket to one classic or dual-mode device, and reports
 * outcomes through the callback inherited from BluetoothService. connect runs on the IO executor:
 * it creates the socket from the device id and socket parameters if none is held, checks bonding
 * and connects. It then queues startReceiving, which loops and passes each read to onMessage until
 * the stream ends or fails. write also runs on the executor and reports through both the callback
 * and the given listener. destroy in the base class reaches onDestroy here, which closes the
 * streams and the socket.
 */
package com.alibaba.ariver.commonability.bluetooth.bt.task;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;

import androidx.annotation.Nullable;

import com.alibaba.ariver.commonability.bluetooth.bt.BluetoothMethodRouter;
import com.alibaba.ariver.commonability.bluetooth.bt.Response;
import com.alibaba.ariver.commonability.bluetooth.bt.api.BluetoothService;
import com.alibaba.ariver.commonability.bluetooth.bt.api.OnSendMessageListener;
import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothSocketService extends BluetoothService {

    private BluetoothDevice device;

    private BluetoothSocket socket;

    public BluetoothSocketService(String socketId) {
        super(socketId);
    }

    /**
     * Close failures are swallowed. This is called only on paths that are already reporting an
     * error or discarding the socket.
     */
    private void closeSocket(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
                RVLogger.d(TAG, "socket close");
            } catch (IOException e) {
            }
        }
    }

    public void connect() {
        execute(new Runnable() {
            @Override
            public void run() {
                // A socket is created when none is held; a failed create has already reported
                // its own error.
                if (socket == null && !createBluetoothSocket()) {
                    RVLogger.d(TAG, "BluetoothSocket is null");
                    return;
                }
                // device is assigned only in createBluetoothSocket, so it stays set for as long as
                // the socket from that call is held.
                if (device == null) {
                    getCallback().onError(socketId(), Response.DEVICE_NOT_FOUND);
                    return;
                } else if (device.getBondState() != BluetoothDevice.BOND_BONDED &&
                        ConfigService.getBoolean("ta_bluetooth_enable_pair", true)) {
                    getCallback().onError(socketId(), Response.NOT_PAIR);
                    return;
                }
                // An already connected socket is left alone, and no second receive loop is
                // started.
                if (socket.isConnected()) {
                    return;
                }
                try {
                    socket.connect();
                    // Reports the connected state as read back from the socket after connect
                    // returns, with CONNECT_ERROR passed alongside it.
                    getCallback().onSocketStateChanged(socketId(), socket.isConnected(),
                            Response.CONNECT_ERROR);
                } catch (IOException e) {
                    // A failed connect discards the socket, so the next connect call creates a
                    // fresh one instead of reusing it.
                    closeSocket(socket);
                    socket = null;
                    RVLogger.e(TAG, "connect", e);
                    getCallback().onError(socketId(), Response.CONNECT_ERROR);
                    return;
                }
                // The receive loop is queued as its own task on the IO executor rather than run
                // inside this one.
                startReceiving();
            }
        });
    }

    /**
     * Checks in order the address format, the device, its type and the socket parameters. It
     * reports the first failure through the callback and returns false. On success the socket
     * field holds an unconnected socket built by BluetoothMethodRouter. An exception from the
     * router is reported as UNKNOWN_SOCKET_PARAM, the same as a null socket.
     */
    public boolean createBluetoothSocket() {
        if (!BluetoothAdapter.checkBluetoothAddress(getDeviceId())) {
            getCallback().onError(socketId(), Response.ILLEGAL_DEVICE_ADDRESS);
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(getDeviceId());
        // Only DEVICE_TYPE_CLASSIC and DEVICE_TYPE_DUAL pass the check below; an LE-only or
        // unknown type yields DEVICE_NOT_SUPPORT.
        if (device == null) {
            getCallback().onError(socketId(), Response.DEVICE_NOT_FOUND);
            return false;
        } else if (device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC &&
                device.getType() != BluetoothDevice.DEVICE_TYPE_DUAL) {
            getCallback().onError(socketId(), Response.DEVICE_NOT_SUPPORT);
            return false;
        }
        if (getSocketParam() == null) {
            getCallback().onError(socketId(), Response.UNKNOWN_SOCKET_PARAM);
            return false;
        }
        try {
            socket = BluetoothMethodRouter.createBluetoothSocket(device, getSocketParam());
            if(socket == null) {
                getCallback().onError(socketId(), Response.UNKNOWN_SOCKET_PARAM);
                return false;
            }
            return true;
        } catch (Exception e) {
            RVLogger.e(TAG, "createBluetoothSocket", e);
            getCallback().onError(socketId(), Response.UNKNOWN_SOCKET_PARAM);
            return false;
        }
    }

    @Nullable
    public BluetoothSocket getBluetoothSocket() {
        return this.socket;
    }

    /**
     * False before any socket exists and after a failed connect has cleared it.
     */
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    @Override
    protected void onDestroy() {
        // The streams are closed before the socket itself; an IOException from any of these closes
        // is logged.
        if (socket != null) {
            try {
                socket.getInputStream().close();
                socket.getOutputStream().close();
                socket.close();
            } catch (IOException e) {
                RVLogger.e(TAG, "onDestroy", e);
            }
        }
    }

    public void write(final byte[] data, final OnSendMessageListener listener) {
        execute(new Runnable() {
            @Override
            public void run() {
                // The state is checked inside the task, so it reflects the moment the task runs,
                // not the moment write was called.
                if (socket == null || !socket.isConnected()) {
                    getCallback().onError(socketId(), Response.NOT_CONNECTED);
                    return;
                }
                try {
                    OutputStream os = socket.getOutputStream();
                    os.write(data);
                    os.flush();
                    listener.onSendMessage(socketId(), true, Response.success());
                } catch (IOException e) {
                    // A failure is reported twice: WRITE_ERROR to the callback and a failed send
                    // to the listener.
                    getCallback().onError(socketId(), Response.WRITE_ERROR);
                    listener.onSendMessage(socketId(), false, Response.error(Response.WRITE_ERROR));
                }
            }
        });
    }

    private void startReceiving() {
        execute(new Runnable() {
            @Override
            public void run() {
                if (socket == null || !socket.isConnected()) {
                    getCallback().onError(socketId(), Response.NOT_CONNECTED);
                    return;
                }
                // The buffer is at least 1024 bytes. On API 23 and later it takes the socket's
                // maximum receive packet size when that is larger: 990 gives 1024 and 2048 gives
                // 2048.
                int maxPacketSize = 1024;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    maxPacketSize = Math.max(1024, socket.getMaxReceivePacketSize());
                }
                byte[] cache = new byte[maxPacketSize];
                int len;
                try {
                    getCallback().onListening(socketId());
                    InputStream is = socket.getInputStream();
                    // Each read delivers a fresh array of exactly len bytes, so a 300-byte read
                    // passes a 300-byte copy and the shared cache can be reused. A return of -1 at
                    // end of stream leaves the loop without any callback.
                    while ((len = is.read(cache)) != -1) {
                        RVLogger.d(TAG, "receive#len" + len + "; size:" + maxPacketSize);
                        byte[] messageBytes = new byte[len];
                        System.arraycopy(cache, 0, messageBytes, 0, len);
                        getCallback().onMessage(socketId(), messageBytes);
                    }
                } catch (IOException ignored) {
                    // After destroy has cleared the running flag, the read failure is expected and
                    // nothing is reported. Otherwise the socket is closed and the callback is told
                    // the connection was interrupted.
                    if (!isRunning()) {
                        RVLogger.d(TAG, "socket has closed");
                        return;
                    }
                    closeSocket(socket);
                    getCallback().onError(socketId(), Response.SERVER_SOCKET_INTERRUPTED);
                    RVLogger.d(TAG, "server socket has intercepted");
                }
            }
        });
    }
}
