package my.com.dorrevia.common.security.wifi.model

/**
 *
 * WiFi 连接状态变化事件
 */
enum class WifiEventType {
    /**
     * 未知状态
     */
    UNKNOWN,

    /**
     * 连接不安全 WiFi
     */
    INSECURE_WIFI,

    /**
     * 连接安全 WiFi
     */
    SECURE_WIFI
}
