/*
 * Reports whether the device has a usable network, using the ConnectivityManager's active network
 * info. Both checks return false for a null context, a missing service or no active network. They
 * differ only in whether a connection that is still being set up counts.
 */
package my.com.dorrevia.ewallet.api.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks of the legacy network layer.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Whether the active network is connected (or connecting). */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that reads as
        // offline here.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /** Whether the active network is connected. */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
