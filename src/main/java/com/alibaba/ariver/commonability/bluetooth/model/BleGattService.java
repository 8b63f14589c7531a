package com.alibaba.ariver.commonability.bluetooth.model;

/** What the page is told of a remote GATT service (serialised with fastjson). */
public class BleGattService {
    public String serviceId;
    public boolean isPrimary;
}
