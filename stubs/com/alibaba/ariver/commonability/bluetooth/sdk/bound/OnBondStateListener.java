// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.bound;

/** Gets the outcome of a bond (pairing) request: BluetoothBond's SUCCESS or a failure code. */
public interface OnBondStateListener {
    void onBondStateChanged(int code);
}
