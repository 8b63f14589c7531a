/*
 * Wraps a DataChannel so subclasses only have to parse incoming text. Channel events become
 * JSISocketListener calls, and byte frames are decoded to strings and passed to the abstract
 * recv(String). Send and close go straight to the channel, so initWithUrlAndCallbacks must run
 * before either, because it creates the channel they use.
 */
package com.alibaba.ariver.remotedebug.core.jsidebug;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.remotedebug.datachannel.DataChannel;
import com.alibaba.ariver.remotedebug.datachannel.DataChannelFactory;

import java.util.HashMap;
import java.util.Map;

public abstract class JSIBaseSocket implements DataChannel.DataStatusChangedListener {
    private DataChannel dataChannel;
    protected JSISocketListener listener;

    // DataStatusChangedListener
    @Override
    public void onConnectSuccess(String url) {
        listener.onConnectSuccess();
    }

    @Override
    public void onConnectFailed() {
        listener.onConnectFailed();
    }

    @Override
    public abstract void recv(String msg);

    @Override
    public void recv(byte[] bytes) {
        RVLogger.d("AriverRemoteDebugJSIBaseSocket", "recv bytes[]");
        // Decodes with the platform default charset, then hands the text to the subclass parser.
        recv(new String(bytes));
    }

    @Override
    public void onConnectClosed(String s) {
        listener.onConnectClosed();
    }

    @Override
    public void onConnectError(String url, int code, String reason) {
        // Errors reach the listener the same way as a normal close, and the code and reason are
        // dropped.
        onConnectClosed(url);
    }

    public boolean send(String msg) {
        return dataChannel.send(msg);
    }

    public void close(int status, String reason) {
        dataChannel.close(status, reason);
    }


    /**
     * Initialize the socket with a URL and callbacks for socket events.
     *
     * @param url    The URL to connect to.
     * @param callbacks Callbacks for socket events.
     */
    public void initWithUrlAndCallbacks(String url,  JSISocketListener callbacks) {
        // Initialize the dataChannel
        this.dataChannel = DataChannelFactory.createDataChannel(1, url, this);
        // Connect to the given URL with empty params
        try {
            Map<String, String> params = new HashMap<>();
            // Connection failures thrown here are only logged, so the caller gets no exception and
            // learns of failure only through listener callbacks.
            this.dataChannel.connect(url, params,
                null);
        } catch (Exception e) {
            RVLogger.e("AriverRemoteDebugJSIBaseSocket", "connect remote error", e);
        }
        this.listener = callbacks;
    }
}
