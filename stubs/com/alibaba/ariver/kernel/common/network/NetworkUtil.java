// Stand-in for the Ariver kernel's network helper (proprietary, not in the tree); only the member the app calls.
package com.alibaba.ariver.kernel.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** The kind of network the device is on now. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    /** "WIFI", "MOBILE", "ETHERNET" or "UNKNOWN" for the active network, "NONE" without one. */
    public static String getDetailNetworkType(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "NONE";
        }
        NetworkCapabilities caps;
        try {
            Network network = cm.getActiveNetwork();
            caps = network == null ? null : cm.getNetworkCapabilities(network);
        } catch (SecurityException e) {
            // a host without the network-state permission can't be asked
            return "UNKNOWN";
        }
        if (caps == null) {
            return "NONE";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "MOBILE";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ETHERNET";
        }
        return "UNKNOWN";
    }
}
