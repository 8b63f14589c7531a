// Stand-in for the Quake SSL pinning SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.sslpinning;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/** Holds the pinning mode and public-key pins the app configures. */
public class SSLPinningManager {

    public static final int PINNING_MODE_NONE = 0;
    public static final int PINNING_MODE_PUBLIC_CERT = 1;
    public static final int PINNING_MODE_PUBLIC_KEY = 2;

    private final Set<String> keyPins = new LinkedHashSet<>();
    private int pinningMode = PINNING_MODE_NONE;

    public SSLPinningManager(Context context) {
    }

    public synchronized Set<String> getKeyPins() {
        return new LinkedHashSet<>(keyPins);
    }

    public synchronized void addPublicKey(Set<String> pins) {
        if (pins != null) {
            keyPins.addAll(pins);
        }
    }

    public synchronized void removePublicKey(Set<String> pins) {
        if (pins != null) {
            keyPins.removeAll(pins);
        }
    }

    public int getPinningMode() {
        return pinningMode;
    }

    public void setPinningMode(int pinningMode) {
        this.pinningMode = pinningMode;
    }
}
