/*
 * Holds the match criteria for one scan filter; it is built through Builder and its fields are
 * read directly by the delegates in this package. Unset fields stay null. The startLeScan path
 * skips null or empty values, while the BluetoothLeScanner path passes them into ScanFilter.
 */
package com.alibaba.ariver.commonability.bluetooth.compat.scanner;

public class ScannerFilter {

    String deviceName;
    String deviceAddress;
    String serviceUUID;

    /**
     * Copies the builder's current values, so later builder changes do not affect this filter.
     */
    public ScannerFilter(Builder builder) {
        this.deviceName = builder.deviceName;
        this.deviceAddress = builder.deviceAddress;
        this.serviceUUID = builder.serviceUUID;
    }

    public static class Builder {
        private String deviceName;
        private String deviceAddress;
        private String serviceUUID;

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
            return this;
        }

        public Builder setServiceUUID(String serviceUUID) {
            this.serviceUUID = serviceUUID;
            return this;
        }

        public ScannerFilter build() {
            return new ScannerFilter(this);
        }
    }
}
