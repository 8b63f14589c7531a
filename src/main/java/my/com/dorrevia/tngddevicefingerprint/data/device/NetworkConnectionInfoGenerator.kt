/*
 * Collects the active connection's IP address, Wi-Fi signal strength, access technology label and
 * Wi-Fi SSID into a NetworkConnectionInfo. generateNetworkConnectionInfo is the only public entry.
 * After an ACCESS_NETWORK_STATE check, it fetches the ConnectivityManager once and passes it to
 * the IP, RSSI and network-type helpers, while the SSID helper reads WifiManager itself. Most
 * helpers branch on API level: from API 23 they use activeNetwork with NetworkCapabilities, and
 * below it the older activeNetworkInfo. Most probes catch their own exceptions, so one failing
 * probe usually leaves the other fields filled.
 */
package my.com.dorrevia.tngddevicefingerprint.data.device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

import androidx.annotation.RequiresApi
import androidx.core.location.LocationManagerCompat

import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale

import my.com.dorrevia.common.BuildApiVersionUtil
import my.com.dorrevia.common.TngdDeviceFingerPrintSdkInit
import my.com.dorrevia.common.internal.hasPermission
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.common.tryCatch
import my.com.dorrevia.tngddevicefingerprint.domain.NetworkConnectionInfo

/**
 * Holds only the Context and keeps no state between calls, so each generateNetworkConnectionInfo
 * call queries the system services afresh.
 */
class NetworkConnectionInfoGenerator(private val context: Context) {

    /**
     * Labels the active connection as "WiFi", as a cellular generation such as "4G", or as "" when
     * nothing applies. It requires both a connected network and READ_PHONE_STATE before looking at
     * the transport, even for Wi-Fi, so a device on Wi-Fi without phone permission still yields
     * "". Exceptions, including ones thrown inside getCellularNetworkTypeApi, are logged and
     * become "".
     */
    @SuppressLint("MissingPermission")
    private fun getAccessWirelessNetType(connMgr: ConnectivityManager, telephonyManager: TelephonyManager): String {
        return try {
            if (isNetConnected(context) && context.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                // Track Phone permission. getCellularNetworkTypeApi()
                if (BuildApiVersionUtil.isSdk23AndAbove()) {
                    // Wi-Fi is tested before cellular, so a network that reports both transports
                    // is labelled "WiFi".
                    val activeNetwork = connMgr.activeNetwork
                    val networkCapabilities = connMgr.getNetworkCapabilities(activeNetwork)
                    when {
                        networkCapabilities == null -> ""
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> getCellularNetworkTypeApi(
                            telephonyManager
                        )
                        else -> ""
                    }
                } else {
                    // Below API 23 the NetworkInfo type decides instead, and a network that exists
                    // but is not connected gives "".
                    val activeNetworkInfo = connMgr.activeNetworkInfo
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        ""
                    } else {
                        when (activeNetworkInfo.type) {
                            ConnectivityManager.TYPE_WIFI -> "WiFi"
                            ConnectivityManager.TYPE_MOBILE -> getCellularNetworkTypeApi(telephonyManager)
                            else -> ""
                        }
                    }
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            // The logger is nullable; with no logger set the exception is dropped and "" is still
            // returned.
            TngdDeviceFingerPrintSdkInit.logger?.logException(e, "getAccessWirelessNetType")
            ""
        }
    }


    /**
     * Maps the telephony network type constant to a generation label. From API 24 it reads
     * dataNetworkType, the bearer used for data, and before that networkType. Any value not
     * listed, such as NETWORK_TYPE_UNKNOWN, maps to "". Example: NETWORK_TYPE_HSPAP gives "3G" and
     * NETWORK_TYPE_NR gives "5G".
     */
    @SuppressLint("MissingPermission")
    private fun getCellularNetworkTypeApi(telephonyManager: TelephonyManager): String {
        val result = if (BuildApiVersionUtil.isSdk24AndAbove()) {
            telephonyManager.dataNetworkType
        } else {
            telephonyManager.networkType
        }
        return when (result) {
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_GSM,
            TelephonyManager.NETWORK_TYPE_IDEN,
            -> {
                "2G"
            }

            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA,
            TelephonyManager.NETWORK_TYPE_UMTS,
            -> {
                "3G"
            }

            // IWLAN is grouped with LTE and the raw value 19 as "4G".
            TelephonyManager.NETWORK_TYPE_IWLAN,
            TelephonyManager.NETWORK_TYPE_LTE,
            19, // LTE_CA, hidden constant
            -> {
                "4G"
            }

            TelephonyManager.NETWORK_TYPE_NR -> {
                "5G"
            }

            else -> ""
        }
    }

    /**
     * Get IPv4 address from first non-localhost interface
     * @return address or null
     */
    private fun getIPv4Address(): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            // Interfaces are taken in the order the platform enumerates them, so the result is the
            // first IPv4 address on any up, non-loopback interface. IPv6 addresses are passed
            // over, so an IPv6-only device gives null.
            for (intf in interfaces) {
                if (!intf.isLoopback && intf.isUp) {
                    val addrs = intf.inetAddresses
                    for (addr in addrs) {
                        if (!addr.isLoopbackAddress) {
                            if (addr is Inet4Address) {
                                return addr.hostAddress
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A SocketException from interface enumeration is logged here and the method falls
            // through to null.
            TngdDeviceFingerPrintSdkInit.logger?.logException(
                e,
                "getIPv4Address",
            )
        }
        return null
    }

    /**
     * On API 23 and above, any network with internet capability reports an interface-scan address.
     * Older versions split by Wi-Fi (address from WifiManager) and mobile (interface scan).
     */
    private fun getIpAddress(connMgr: ConnectivityManager): String {
        return tryCatch {
            if (BuildApiVersionUtil.isSdk23AndAbove()) {
                getIpAddressApi23(connMgr)
            } else {
                getIpAddressApi21(connMgr)
            }
        }
    }

    /**
     * The legacy connection type picks the address source. Types other than Wi-Fi and mobile, such
     * as Ethernet, give "".
     */
    @SuppressLint("MissingPermission")
    private fun getIpAddressApi21(connMgr: ConnectivityManager): String {
        return tryCatch {
            val activeNetworkInfo: NetworkInfo? = connMgr.activeNetworkInfo
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                // The labelled return leaves only the lambda, so "" becomes the tryCatch result.
                return@tryCatch ""
            }
            if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                getWifiIpAddress(context)
            } else if (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                getMobileIpAddress() ?: ""
            } else {
                ""
            }
        }
    }

    /**
     * The active network is only used to confirm NET_CAPABILITY_INTERNET. The address itself comes
     * from getIPv4Address's interface scan, so with several up interfaces it is whichever IPv4
     * address is enumerated first.
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun getIpAddressApi23(connMgr: ConnectivityManager): String {
        return tryCatch {
            val net = connMgr.activeNetwork
            if (net != null) {
                val nc = connMgr.getNetworkCapabilities(net)
                if (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return@tryCatch getIPv4Address() ?: ""
                }
            }
            ""
        }
    }

    /**
     * Unlike getIPv4Address, this scan skips only loopback addresses, not down or loopback
     * interfaces. It prints errors to standard error instead of the SDK logger. The first IPv4
     * address found wins, or null if there is none.
     */
    private fun getMobileIpAddress(): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val addresses = interfaces.nextElement().inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress) {
                        if (address is Inet4Address) {
                            return address.hostAddress
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Newer Android versions hide the SSID from apps without location access, so
     * hasRequiredPermissions gates the lookup and a failed check gives "".
     */
    private fun getSsid(): String {
        return try {
            if (!hasRequiredPermissions(context)) {
                ""
            } else {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // This elvis return exits getSsid itself with "" when WifiManager has no
                // connection info.
                val connectionInfo = wifiManager.connectionInfo ?: return ""

                val ssid = connectionInfo.ssid
                // WifiManager wraps a UTF-8 SSID in double quotes, so "\"Cafe\"" becomes "Cafe";
                // an unquoted SSID is returned unchanged.
                if (ssid == "<unknown ssid>") {
                    // Handle disconnected state or when WiFi is turned off
                    ""
                } else if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    // SSID is in quotes, remove them
                    ssid.substring(1, ssid.length - 1)
                } else {
                    ssid
                }
            }
        } catch (e: Exception) {
            TngdDeviceFingerPrintSdkInit.logger?.logException(e, "getSsid")
            ""
        }
    }

    private fun getWifiIpAddress(context: Context): String {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ip = wm.connectionInfo.ipAddress

        return String.format(
            Locale.US,
            "%d.%d.%d.%d",
            ip and 0xff,
            ip shr 8 and 0xff,
            ip shr 16 and 0xff,
            ip shr 24 and 0xff,
        )
    }

    /**
     * The result is the Wi-Fi RSSI in dBm, with 0 as the fallback when Wi-Fi is not active or any
     * exception is thrown.
     */
    private fun getWifiRssi(connMgr: ConnectivityManager): Int {
        return try {
            if (BuildApiVersionUtil.isSdk23AndAbove()) {
                getWifiRssiApi23(connMgr)
            } else {
                getWifiRssiApi21()
            }
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Below API 23 there is no transport check, so WifiManager's value is returned whether or not
     * Wi-Fi is the active network.
     */
    private fun getWifiRssiApi21(): Int {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connInfo = wifiManager.connectionInfo

        return connInfo?.rssi ?: 0
    }

    /**
     * Reads the RSSI only when the active network's transport is Wi-Fi; any other case returns 0.
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun getWifiRssiApi23(connMgr: ConnectivityManager): Int {
        val net = connMgr.activeNetwork
        if (net != null) {
            val nc = connMgr.getNetworkCapabilities(net)
            if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val connInfo = wifiManager.connectionInfo
                return connInfo.rssi
            }
        }

        return 0
    }

    /**
     * The permission needed for the SSID grows with API level. Below 26 it is ACCESS_WIFI_STATE,
     * on 26–28 it is ACCESS_COARSE_LOCATION, and from 29 it is ACCESS_FINE_LOCATION plus location
     * services switched on. Example: on API 30 with fine location granted but location off,
     * getSsid returns "".
     */
    @Suppress("DEPRECATION")
    private fun hasRequiredPermissions(context: Context): Boolean {
        return if (BuildApiVersionUtil.isSdk26AndAbove()) {
            if (BuildApiVersionUtil.isSdk29AndAbove()) {
                context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                        LocationManagerCompat.isLocationEnabled(
                            context.getSystemService(
                                Context.LOCATION_SERVICE,
                            ) as LocationManager,
                        )
            } else {
                context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        } else {
            context.hasPermission(Manifest.permission.ACCESS_WIFI_STATE)
        }
    }

    /**
     * Without ACCESS_NETWORK_STATE, or when an exception escapes the helpers, the default
     * NetworkConnectionInfo is returned. The four lookups run in sequence, but none uses another's
     * result.
     */
    fun generateNetworkConnectionInfo(telephonyManager: TelephonyManager): NetworkConnectionInfo {
        try {
            if (context.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
                val connMgr =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val ipAddress = getIpAddress(connMgr)
                val rssi = getWifiRssi(connMgr)
                val accessWirelessNetType = getAccessWirelessNetType(connMgr, telephonyManager)
                val ssid = getSsid()

                // The RSSI is stored as its decimal string, so the fallback shows up as "0".
                return NetworkConnectionInfo(
                    ipAddress = ipAddress,
                    rssi = rssi.toString(),
                    accessWirelessNetType = accessWirelessNetType,
                    ssid = ssid,
                )
            }
        } catch (e: Exception) {
            TngdDeviceFingerPrintSdkInit.logger?.logException(e, "NetworkConnectionInfoGenerator")
        }

        return NetworkConnectionInfo()
    }
}
