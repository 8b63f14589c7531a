/*
 * Implements ISecureWifiManager by creating a SecureWifiDetector when isAtLeastAndroid12() holds,
 * and forwarding only its INSECURE_WIFI events to the listener as WifiData. initialize() stores
 * the listener, optionally checks ACCESS_NETWORK_STATE, then builds and starts the detector.
 * stop() stops and destroys the detector and clears the listener, after which no events reach the
 * caller.
 */
package my.com.dorrevia.common.security.wifi

import android.Manifest
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.aliservice.amcs.isNetworkAccessPermissionEnabled
import my.com.dorrevia.common.internal.hasPermission
import my.com.dorrevia.common.internal.isAtLeastAndroid12
import my.com.dorrevia.common.security.wifi.model.WifiEventType
import my.com.dorrevia.common.security.wifi.model.WifiSecurityEventCallback
import my.com.dorrevia.common.util.LogUtils

@StabilityInferred(parameters = 0)
class SecureWifiManager : ISecureWifiManager {

    /**
     * Cleared by stop(), so events arriving afterwards are dropped.
     */
    private var cb: ((WifiData) -> Unit)? = null

    private var detector: SecureWifiDetector? = null

    private val callback: WifiSecurityEventCallback = WifiSecurityEventCallback { state ->
        when (state.event) {
            // Every other event, including SECURE_WIFI and the UNKNOWN sent on disconnect, is
            // ignored.
            WifiEventType.INSECURE_WIFI -> cb?.invoke(WifiData(state))
            else -> {
                //Ignore
            }
        }
    }

    override fun initialize(
        client: IClient,
        lifecycleScope: CoroutineScope,
        listener: (WifiData) -> Unit
    ) {
        // The listener is stored before the permission check, so it stays set even when
        // initialization returns early.
        cb = listener
        // 1. If this feature requires network access, check for the permission first.
        if (isNetworkAccessPermissionEnabled) {
            if (!client.context.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
                LogUtils.e(
                    Exception("ACCESS_NETWORK_STATE permission not granted in SecureWifiManager."),
                    true
                )
                // Returns without a detector, so stop() then only clears the listener.
                return
            }
        }

        // 2. Initialize the specific detector for supported OS versions.
        if (isAtLeastAndroid12()) {
            // created is declared outside the try so that a detector built before start() throws
            // can still be destroyed, removing its lifecycle registration.
            var created: SecureWifiDetector? = null
            try {
                val d = SecureWifiDetector(client.context, lifecycleScope, callback)
                created = d
                d.start() // Start the listeners immediately.
                detector = d
                LogUtils.d("SecureWifiManager initialized and detector started.")
            } catch (e: Exception) {
                LogUtils.e(e, true)
                runCatching { created?.destroy() }
            }
        }
    }

    override fun stop() {
        detector?.let {
            if (isAtLeastAndroid12()) {
                try {
                    it.stop()
                    it.destroy()
                    LogUtils.d("SecureWifiDetector stopped.")
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                }
            }
        }

        cb = null
        LogUtils.d("SecureWifiManager stopped.")
    }
}
