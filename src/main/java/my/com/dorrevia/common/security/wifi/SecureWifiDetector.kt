/*
 * Watches Wi-Fi connections, classifies each one's security type and reports the result to a
 * WifiSecurityEventCallback. Two flags gate the work: start() and stop() set isRunning, while
 * AppLifecycleTracker callbacks set isForeground, and network monitoring runs only while both are
 * true. Monitoring first inspects the active network, then registers a Wi-Fi-only
 * ConnectivityManager callback. Each capability change yields a WifiInfo, a coroutine on
 * lifecycleScope classifies it, and the callback receives a WifiState. The constructor registers
 * the instance with the tracker, so destroy() is what detaches it.
 */
package my.com.dorrevia.common.security.wifi

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.isAtLeastAndroid10
import my.com.dorrevia.common.internal.isAtLeastAndroid12
import my.com.dorrevia.common.lifecycle.AppLifecycleListener
import my.com.dorrevia.common.lifecycle.AppLifecycleTracker
import my.com.dorrevia.common.security.wifi.model.WifiEventType
import my.com.dorrevia.common.security.wifi.model.WifiSecurityEventCallback
import my.com.dorrevia.common.security.wifi.model.WifiState
import my.com.dorrevia.common.security.wifi.trackers.SecureWifiTracker
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

@RequiresApi(Build.VERSION_CODES.S)
@StabilityInferred(parameters = 0)
internal class SecureWifiDetector(
    private val context: Context,
    private val lifecycleScope: CoroutineScope,
    private val callback: WifiSecurityEventCallback,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppLifecycleListener {
    // 状态标志
    private var isForeground = false
    /**
     * True between a monitorNetworkChangeStart and the next monitorNetworkChangeStop; it keeps the
     * network callback from being registered or unregistered twice.
     */
    private var isMonitoring = false
    /**
     * Set only by start() and stop(); it stays true while the app is in the background, so
     * returning to the foreground resumes monitoring without another start().
     */
    private var isRunning = false

    /**
     * Lazily initialized system services for Wi-Fi and network management.
     */
    private val wifiManager: WifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Holds the registered callback so monitorNetworkChangeStop can unregister exactly that
     * object; null while not monitoring.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Because registration happens at construction, every instance stays referenced by
     * AppLifecycleTracker until destroy() removes it.
     */
    init {
        // 将自己(this)注册到追踪器，以便接收生命周期通知
        AppLifecycleTracker.addListener(this)
    }

    /**
     * Logs a message with a consistent "SecureWifiDetector ->" prefix.
     *
     * @param log The message to log.
     */
    private fun addLog(log: String) {
        LogUtils.d("SecureWifiDetector -> $log")
    }

    /**
     * Checks the initial state of the Wi-Fi network when network monitoring starts.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun checkInitialWifiState() {
        // Looks only at the current default network; if there is none, or it has no capabilities,
        // nothing is reported and later changes are left to the registered callback.
        val network = connectivityManager.activeNetwork
        if (network == null) {
            return
        }
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities == null) {
            return
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            addLog("Initial check: Active network is Wi-Fi.")
            processWifiCapability(capabilities)
        } else {
            addLog("Initial check: Active network is not Wi-Fi.")
        }
    }

    /**
     * Creates the callback to handle network status and capability changes.
     */
    private fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        // FLAG_INCLUDE_LOCATION_INFO asks the platform not to redact location-sensitive fields
        // such as SSID and BSSID from the WifiInfo carried in the capabilities.
        return object : ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                addLog("Wi-Fi capabilities changed.")
                // This fires on each capability change of the same network, so one connection can
                // yield several security events.
                processWifiCapability(networkCapabilities)
            }

            override fun onLost(network: Network) {
                addLog("Wi-Fi disconnected: $network")
                // Reports WifiState(false, UNKNOWN) without a WifiInfo; SecureWifiManager forwards
                // only INSECURE_WIFI, so it drops this event.
                callback.onWifiEvent(WifiState(false, WifiEventType.UNKNOWN))
            }
        }
    }

    /**
     * Detects and handles the security of the given Wi-Fi connection information.
     *
     * @param wifiInfo The information about the connected Wi-Fi.
     */
    private suspend fun detectWifiSecurity(wifiInfo: WifiInfo) {
        // Classification, tracking and the callback all run on ioDispatcher, so listeners are
        // invoked off the main thread.
        withContext(ioDispatcher) {
            val type = getWifiSecurityType(wifiInfo)
            SecureWifiTracker.trackWifiSecurity(wifiInfo.ssid, wifiInfo.bssid, type)

            // Example: SECURITY_TYPE_PSK maps to WPA2, which is neither UNKNOWN nor in
            // InsecureWifiTypes, so the event is SECURE_WIFI and the log reads "Allow: WPA2";
            // SECURITY_TYPE_WEP gives INSECURE_WIFI and "Warn: WEP".
            val event = when {
                type == WifiSecurityType.UNKNOWN -> WifiEventType.UNKNOWN

                InsecureWifiTypes.contains(type) -> WifiEventType.INSECURE_WIFI
                else -> WifiEventType.SECURE_WIFI
            }
            val logPrefix =
                if (event == WifiEventType.INSECURE_WIFI) "Warn" else "Allow"
            addLog("$logPrefix: $type")
            callback.onWifiEvent(WifiState(true, event, wifiInfo))
        }
    }

    /**
     * Starts listening for network connectivity and capability changes.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun monitorNetworkChangeStart() {
        // 仅在尚未开始监听时执行
        if (isMonitoring) {
            return
        }
        isMonitoring = true
        addLog("Network monitoring starting...")
        // 1. 首先，主动检查一次当前的Wi-Fi状态。
        checkInitialWifiState()

        // 2. 然后，再注册回调来监听后续的变化。
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        val callback = createNetworkCallback()
        // The request matches Wi-Fi transport only, so changes on other transports never reach
        // processWifiCapability.
        connectivityManager.registerNetworkCallback(request, callback)
        addLog("Network monitoring started.")
        networkCallback = callback
    }

    /**
     * Stops listening for network changes.
     */
    private fun monitorNetworkChangeStop() {
        if (!isMonitoring) {
            return
        }
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
        }
        // Clearing the field means the next start creates and registers a new callback object.
        networkCallback = null
        isMonitoring = false
        addLog("Network monitoring stopped.")
    }

    private fun processWifiCapability(capabilities: NetworkCapabilities) {
        // On the first branch the WifiInfo comes from the capabilities' transport info, and a
        // transport info that is not a WifiInfo yields null; otherwise the deprecated
        // WifiManager.connectionInfo is read.
        val wifiInfo = if (isAtLeastAndroid10()) {
            capabilities.getTransportInfo() as? WifiInfo
        } else {
            @Suppress("DEPRECATION")
            wifiManager.connectionInfo
        }

        // A null WifiInfo produces no event at all.
        if (wifiInfo != null) {
            addLog("Processing Wi-Fi connection: ${wifiInfo.ssid.toValidString()}")
            // The coroutine belongs to lifecycleScope, so cancelling that scope also cancels
            // detections still in progress.
            lifecycleScope.launch(ioDispatcher) {
                detectWifiSecurity(wifiInfo)
            }
        }
    }

    /**
     * Unregisters the lifecycle listener and stops the detector.
     */
    fun destroy() {
        // Removing the listener releases the tracker's reference to this detector; stop() then
        // unregisters any network callback.
        AppLifecycleTracker.removeListener(this)
        stop()
    }

    /**
     * Gets the security type of the Wi-Fi network.
     *
     * @param wifiInfo The [WifiInfo] object.
     * @return The [WifiSecurityType] of the Wi-Fi network.
     */
    @VisibleForTesting
    fun getWifiSecurityType(wifiInfo: WifiInfo): WifiSecurityType {
        // Maps currentSecurityType through fromWifiInfoSecurityType; unmapped values and the other
        // branch both give UNKNOWN, which detectWifiSecurity reports as WifiEventType.UNKNOWN.
        if (isAtLeastAndroid12()) {
            addLog("SSID: ${wifiInfo.ssid}, Security: ${wifiInfo.currentSecurityType}")
            return WifiSecurityType.fromWifiInfoSecurityType(wifiInfo.currentSecurityType)
        }
        addLog("No location permission to get security type below Android 12.")
        return WifiSecurityType.UNKNOWN
    }

    override fun onAppGoesToBackground() {
        addLog("Lifecycle: App entering background.")
        isForeground = false
        // Monitoring stops in the background, but isRunning is left unchanged so the next
        // foreground transition restarts it.
        monitorNetworkChangeStop()
    }

    override fun onAppGoesToForeground() {
        addLog("Lifecycle: App entering foreground.")
        isForeground = true
        // Restarts only if start() has been called and stop() has not.
        if (isRunning) {
            monitorNetworkChangeStart()
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun start() {
        if (isRunning) return
        isRunning = true
        addLog("Detector enabled by external manager.")
        // If the app is not yet marked foreground, monitoring waits for onAppGoesToForeground.
        if (isForeground) {
            monitorNetworkChangeStart()
        }
    }

    fun stop() {
        // The lifecycle registration is left in place, so start() can be called again later;
        // destroy() is what detaches from the tracker.
        if (!isRunning) return
        isRunning = false
        addLog("Detector disabled by external manager.")
        monitorNetworkChangeStop()
    }
}
