package com.alibaba.ariver.commonability.bluetooth.bt.api;

import com.alibaba.ariver.commonability.bluetooth.bt.Response;

/** Result of a classic pair or unpair request for one device address. */
public interface OnBondStateListener {
    void onBondStateChanged(String address, Response response);
}
