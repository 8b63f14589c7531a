/*
 * Base for environment-info factories, supplying the application context, the host EnvironmentInfo
 * and a map of device and location extras. getLbsInfo always records network type and device id.
 * It then asks getLocation for the last known location and adds coordinates, error code and time
 * only when one comes back. The context and info getters re-read their source on every access.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import android.annotation.SuppressLint
import android.app.Application
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost
import com.alipay.iap.android.lbs.LBSLocation
import com.alipay.iap.android.lbs.LBSLocationErrorCode
import com.alipay.iap.android.lbs.LBSLocationManagerProxy
import com.alipay.iap.android.lbs.LBSLocationRequest
import com.ut.device.UTDevice
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.lBSCacheInterval
import my.com.dorrevia.common.util.getNetworkType

abstract class AbsEnvInfoFactory : EnvInfoFactory {

    protected val context: Application
        get() = ClientHelper.getClient().context

    protected val info: EnvironmentInfo?
        get() = EnvironmentInfoHost.getEnvironmentInfo()

    @Throws(Exception::class)
    protected fun getLbsInfo(): HashMap<String, String> {
        // This local and this.context both come from ClientHelper.getClient().
        val context = ClientHelper.getClient().context
        val lbsInfo = HashMap<String, String>()
        lbsInfo["mobileNetwork"] = getNetworkType(context)    // "网络"
        lbsInfo["deviceId"] = UTDevice.getUtdid(this.context) // "utdid"
        val location = getLocation()
        if (location != null) {
            lbsInfo["Latitude"] = location.getLatitude().toString()        // "纬度"
            lbsInfo["Longitude"] = location.getLongitude().toString()       // "经度"
            lbsInfo["LBSNullReason"] = location.getErrorCode().toString()  // "经纬度为空原因"
            lbsInfo["LBS_CHECK_IN_TIME"] = location.getTime().toString()
        }
        return lbsInfo
    }

    @SuppressLint("Range")
    @Throws(Exception::class)
    protected fun getLocation(): LBSLocation? {
        // The configured interval is converted from minutes to milliseconds before the lookup,
        // e.g. 5 becomes 300000.
        val request = LBSLocationRequest()
        // 获取amcs配置
        request.cacheValidTime = lBSCacheInterval * 60 * 1000L
        try {
            return LBSLocationManagerProxy.getInstance()
                .getLastKnownLocation(context, request)
        } catch (e: Exception) {
            // On any lookup exception a placeholder is returned with fixed -360 coordinates and
            // the null-location error code, so getLbsInfo still writes the location keys. A null
            // result from the lookup instead leaves them out.
            val lbsLocation = LBSLocation()
            lbsLocation.setLatitude(-360.0)
            lbsLocation.setLongitude(-360.0)
            lbsLocation.setAccuracy(0f)
            lbsLocation.setType("")
            lbsLocation.setTime(0)
            lbsLocation.setTimeCost(0)
            lbsLocation.setErrorCode(LBSLocationErrorCode.LocationErrorNullLocation.getErrorCode())
            return lbsLocation
        }
    }
}
