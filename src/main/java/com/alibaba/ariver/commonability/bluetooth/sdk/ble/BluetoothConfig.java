/*
 * Reads BLE connection tuning values from ConfigService using the keys in Constant.Config, passing
 * a fixed default with each lookup.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.ConfigService;

public class BluetoothConfig {

    public static int connectRetryCount() {
        return ConfigService.getInt(Constant.Config.CONNECT_RETRY_COUNT, 2);
    }

    public static long connectionInterval() {
        // Read as an int and widened to long; the default is 10.
        return ConfigService.getInt(Constant.Config.CONNECTION_INTERVAL, 10);
    }

    public static int connectionPriority() {
        return ConfigService.getInt(Constant.Config.ENABLE_CONNECTION_HIGH_PRIORITY, -1);
    }

    public static long disconnectedDelay() {
        return ConfigService.getInt(Constant.Config.DISCONNECT_DELAY, 1000);
    }

    public static long discoverServicesInterval() {
        return ConfigService.getInt(Constant.Config.DISCOVER_SERVICES_INTERVAL, 500);
    }

    public static int discoverServicesRetryCount() {
        return ConfigService.getInt(Constant.Config.DISCOVER_SERVICES_RETRY_COUNT, 1);
    }

    public static boolean enableBREDR() {
        return ConfigService.getBoolean(Constant.Config.ENABLE_CONNECTION_BR_EDR, false);
    }

    public static long supervisionTimeout() {
        // The configured number is multiplied by 1000, so the default of 10 yields 10000.
        return ConfigService.getInt(Constant.Config.SUPERVISION_TIMEOUT, 10) * 1000;
    }

}
