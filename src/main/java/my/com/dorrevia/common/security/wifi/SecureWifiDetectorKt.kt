package my.com.dorrevia.common.security.wifi

/**
 * A list containing the Wi-Fi security types that are considered insecure.
 */
internal val InsecureWifiTypes: MutableList<WifiSecurityType> =
    mutableListOf(WifiSecurityType.OPEN, WifiSecurityType.WEP)
