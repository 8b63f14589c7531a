package my.com.dorrevia.common.security.wifi.model

/**
 * Receives the current WiFi state each time a secure WiFi event is reported.
 */
fun interface WifiSecurityEventCallback {

    /**
     * 安全 WiFi 状态回调
     *
     * @param state WiFi 状态
     */
    fun onWifiEvent(state: WifiState)
}
