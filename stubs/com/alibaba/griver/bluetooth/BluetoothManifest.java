// Stand-in for the container's bluetooth module manifest, in no file of the tree: written in the form
// of the media module's MediaManifest, it names the bluetooth bridge extensions the tree holds and the
// JS APIs each one answers.
package com.alibaba.griver.bluetooth;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.griver.base.GriverBaseManifest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BluetoothManifest extends GriverBaseManifest {
    protected static final String BUNDLE_NAME = "com-alibaba-pelnevan-bluetooth";

    @Override
    public List<RVManifest.BridgeExtensionManifest> getBridgeExtensions() {
        List<RVManifest.BridgeExtensionManifest> extensions = new ArrayList<>();
        extensions.add(RVManifest.BridgeExtensionManifest.makeRaw(BUNDLE_NAME, PelnevanBeaconBridgeExtension.class.getName(),
                Arrays.asList("startBeaconDiscovery", "stopBeaconDiscovery", "getBeacons"), App.class));
        extensions.add(RVManifest.BridgeExtensionManifest.makeRaw(BUNDLE_NAME, PelnevanBLEBridgeExtension.class.getName(),
                Arrays.asList("openBluetoothAdapter", "closeBluetoothAdapter", "getBluetoothAdapterState",
                        "enableBluetooth", "disableBluetooth", "startBluetoothDevicesDiscovery",
                        "stopBluetoothDevicesDiscovery", "getBluetoothDevices", "getConnectedBluetoothDevices",
                        "makeBluetoothPair", "cancelBluetoothPair", "getBluetoothPairs", "connectBLEDevice",
                        "disconnectBLEDevice", "getBLEDeviceServices", "getBLEDeviceCharacteristics",
                        "getBLEDeviceRSSI", "getBLEMTU", "setBLEMTU", "readBLECharacteristicValue",
                        "writeBLECharacteristicValue", "notifyBLECharacteristicValueChange",
                        "createBluetoothSocket", "connectBluetoothSocket", "writeBluetoothSocketValue",
                        "closeBluetoothSocket"), App.class));
        return extensions;
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        return null;
    }

    @Override
    public List<RVManifest.IProxyManifest> getProxies() {
        return new ArrayList<>();
    }
}
