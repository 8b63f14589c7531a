package com.alibaba.ariver.commonability.bluetooth.bt.api;

import com.alibaba.ariver.commonability.bluetooth.bt.Response;

/** Result of one write on a classic socket. */
public interface OnSendMessageListener {
    void onSendMessage(String socketId, boolean success, Response response);
}
