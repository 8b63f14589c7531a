package my.com.dorrevia.ewallet.manager.fusedlocation

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.AMCSConfig
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.util.LogUtil
import my.com.dorrevia.ewallet.service.FusedLocationBroadcastReceiver

/**
 * Background location report: while the AMCS switch "background_location_info" is on, fused
 * location updates are delivered in batches to FusedLocationBroadcastReceiver, which hands them to
 * sendLocation.
 */
object FusedLocationManager {

    private const val UPDATE_INTERVAL_MILLIS = 15 * 60 * 1000L

    /** The AMCS config read by initFusedLocation; while it is null, updates are dropped. */
    @JvmStatic
    var grayScaleConfig: JSONObject? = null

    /** Needs the location permission; without the AMCS config nothing is requested. */
    @SuppressLint("MissingPermission")
    fun initFusedLocation() {
        val config = AMCSConfigCenter.getJSONObjectConfig(AMCSConfig.FUSED_LOCATION) ?: return
        grayScaleConfig = config
        val context = ClientHelper.getClient().context
        val intent = Intent(context, FusedLocationBroadcastReceiver::class.java)
            .setAction(FusedLocationBroadcastReceiver.ACTION_PROCESS_UPDATES)
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, UPDATE_INTERVAL_MILLIS).build()
        try {
            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, pendingIntent)
        } catch (e: SecurityException) {
            LogUtil.d("FusedLocationManager: no location permission")
        }
    }

    /** Reports the batch off the main thread (op ap.mobileprod.intelligence.location.send). */
    fun sendLocation(locations: List<LocationInfo>) {
        ClientHelper.getClientScope().launch(Dispatchers.IO) {
            try {
                val result = RPCProxyHost.getInterfaceProxy(FusedLocationFacade::class.java)
                    .sendLocation(FusedLocationRequest(Build.BRAND, Build.MODEL, locations))
                LogUtil.d("FusedLocationManager: sendLocation " + result?.success)
            } catch (e: Exception) {
                LogUtil.d("FusedLocationManager: sendLocation failed " + e.message)
            }
        }
    }
}
