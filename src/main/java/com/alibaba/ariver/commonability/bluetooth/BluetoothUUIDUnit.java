package com.alibaba.ariver.commonability.bluetooth;

import com.alibaba.ariver.commonability.bluetooth.utils.BluetoothHelper;
import com.alibaba.ariver.commonability.core.workflow.InterceptWorkflowUnit;

/** Stops the flow when the id is no UUID; the caller says what to answer. */
abstract class BluetoothUUIDUnit extends InterceptWorkflowUnit {
    private final String uuid;

    BluetoothUUIDUnit(String uuid) {
        this.uuid = uuid;
    }

    @Override
    protected boolean onIntercept() {
        return BluetoothHelper.getUUIDFromString(uuid) == null;
    }
}
