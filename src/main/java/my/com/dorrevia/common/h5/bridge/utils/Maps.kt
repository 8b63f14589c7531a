package my.com.dorrevia.common.h5.bridge.utils

/**
 *@ClassName: Maps
 *@Description: 地图枚举
 */
enum class Maps(val str: String) {
    /**
     * str holds each map's lowercase identifier.
     */
    GOOGLE("google"),
    WAZE("waze")
}
