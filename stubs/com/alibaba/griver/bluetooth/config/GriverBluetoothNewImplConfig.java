// Stand-in for the container's switch between its newer and older bluetooth bridges, in no file of
// the tree; only the members the bridges call. The newer bridge is the one the tree holds.
package com.alibaba.griver.bluetooth.config;

public class GriverBluetoothNewImplConfig {
    private static final GriverBluetoothNewImplConfig INSTANCE = new GriverBluetoothNewImplConfig();

    public static GriverBluetoothNewImplConfig getInstance() {
        return INSTANCE;
    }

    public boolean canUseNew() {
        return true;
    }
}
