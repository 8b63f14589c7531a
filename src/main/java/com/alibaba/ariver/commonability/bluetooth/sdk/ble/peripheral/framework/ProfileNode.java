/*
 * Declares a tree node identified by a UUID, with a getter and setter for a parent of type T.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework;

import java.util.UUID;

public interface ProfileNode<T extends ProfileNode> {

    public T getParentNode();

    public void setParentNode(T parentNode);

    public UUID getUUID();
}
