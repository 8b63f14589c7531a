/*
 * Builds the extra parameters and the mobile environment info that DefaultCommonProcessor attaches
 * to requests. buildMobileEnvInfo copies fields from the host environment info when one is
 * available, then adds a location-and-network map as extendInfo. The location is the last known
 * one, with a cache validity read from config. A placeholder location is used when the lookup
 * throws.
 */
package my.com.dorrevia.common.internal.rpccore

import android.annotation.SuppressLint
import android.content.Context

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost
import com.alipay.iap.android.lbs.LBSLocation
import com.alipay.iap.android.lbs.LBSLocationErrorCode
import com.alipay.iap.android.lbs.LBSLocationManagerProxy
import com.alipay.iap.android.lbs.LBSLocationRequest

import java.util.LinkedHashMap
import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getIntervalConfig
import my.com.dorrevia.common.util.getNetworkType

internal fun getExtParams(): MutableMap<String, String> = mutableMapOf()

internal fun buildMobileEnvInfo(context: Context): MobileEnvInfo {
    val envInfo = MobileEnvInfo()
    val env = EnvironmentInfoHost.getEnvironmentInfo()
    if (env != null) {
        envInfo.tokenId = env.tokenId
        envInfo.clientIp = env.clientIp
        envInfo.terminalType = env.terminalType
        envInfo.orderTerminalType = env.terminalType
        envInfo.osType = env.osType
        envInfo.osVersion = env.osVersion
        envInfo.appVersion = env.appVersion
        envInfo.clientKey = env.clientKey
    }

    val map: MutableMap<String, String> = LinkedHashMap()
    fillLBSInfo(map)
    envInfo.extendInfo = map

    return envInfo
}

private fun fillLBSInfo(map: MutableMap<String, String>) {
    val lbsLocation = getLBSLocation()
    // Values are stored as strings; on the fallback path these are -360.0, -360.0, the
    // null-location error code and 0.
    map["Latitude"] = lbsLocation.latitude.toString() + ""
    map["Longitude"] = lbsLocation.longitude.toString() + ""
    map["LBSNullReason"] = lbsLocation.errorCode.toString() + ""
    map["LBS_CHECK_IN_TIME"] = lbsLocation.time.toString() + ""
    map["mobileNetwork"] = getNetworkType(ClientHelper.getClient().context)
}

private const val KEY_LBS_INTERVAL = "lbs_cache_interval"
private fun getLBSCacheInterval(): Int {
    // The interval is in minutes, since getLBSLocation multiplies it by 60 * 1000; 15 is passed as
    // the default.
    return getIntervalConfig(KEY_LBS_INTERVAL, 15)
}

@SuppressLint("Range")
private fun getLBSLocation(): LBSLocation {
    val request = LBSLocationRequest()
    val cacheInterval = getLBSCacheInterval()
    // Minutes to milliseconds: an interval of 15 gives 15 * 60 * 1000 = 900000 ms.
    val cacheTime = cacheInterval * 60 * 1000L
    request.cacheValidTime = cacheTime
    try {
        return LBSLocationManagerProxy.getInstance()
            .getLastKnownLocation(ClientHelper.getClient().context, request)!!
    } catch (e: Exception) {
        val baseLocation = LBSLocation()
        baseLocation.latitude = -360.0
        baseLocation.longitude = -360.0
        baseLocation.accuracy = (0).toFloat()
        baseLocation.type = ""
        baseLocation.time = 0
        baseLocation.timeCost = 0
        baseLocation.errorCode =
            LBSLocationErrorCode.LocationErrorNullLocation.errorCode
        return baseLocation
    }
}
