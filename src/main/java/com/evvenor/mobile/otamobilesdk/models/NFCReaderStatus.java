/*
 * Pair of nullable NFC flags, supported and enabled, each null until its setter runs; nothing ties
 * enabled to supported.
 */
package com.evvenor.mobile.otamobilesdk.models;

public class NFCReaderStatus {
    private Boolean NFCSupported;
    private Boolean NFCEnabled;

    public Boolean getNFCEnabled() {
        return NFCEnabled;
    }

    public Boolean getNFCSupported() {
        return NFCSupported;
    }

    public void setNFCEnabled(Boolean NFCEnabled) {
        this.NFCEnabled = NFCEnabled;
    }

    public void setNFCSupported(Boolean NFCSupported) {
        this.NFCSupported = NFCSupported;
    }
}
