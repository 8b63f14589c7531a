@file:JvmName("SpmTrackerAmcsCenterKt")

package my.com.dorrevia.common.aliservice.amcs

/**
 * 配置中心返回为空时默认开启子线程的模块
 */
internal val defaultListToBeUsedWhenAmcsIsEmpty =
    listOf(
        "config_initialized",
        "TNGD_APP.NETWORK.SSL_CERTIFICATE",
        "TNGD_APP.NETWORK.SSL_PUBLIC_KEY",
        "TNGD_APP.NETWORK.SSL_NONE",
        "app_launch_consume",
        "TNGAPP.CLEVERTAP.INIT_LOCATION",
        "behaviour"
    )
