// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.beacon.api;

import com.alibaba.ariver.commonability.bluetooth.sdk.beacon.BeaconDevice;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScanCallback;

/** Gets each beacon a scan finds, or the scan's failure. */
public interface BeaconScanCallback extends ScanCallback<BeaconDevice> {
    void onScanFailed(int errorCode);
}
