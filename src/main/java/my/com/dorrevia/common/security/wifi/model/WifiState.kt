package my.com.dorrevia.common.security.wifi.model

import android.net.wifi.WifiInfo
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @description 当前连接WiFi信息
 */
@Parcelize
data class WifiState(
    /**
     * WiFi 连接状态
     */
    val connected: Boolean,
    /**
     * 连接的WiFi event
     */
    val event: WifiEventType = WifiEventType.UNKNOWN,
    /**
     * 连接的WiFi信息
     */
    val wifiInfo: WifiInfo? = null
) : Parcelable
