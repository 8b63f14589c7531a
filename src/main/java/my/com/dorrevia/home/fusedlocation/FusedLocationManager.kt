package my.com.dorrevia.home.fusedlocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Looper
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.util.LogUtils

/**
 * Location updates while the home screen is open, and a periodic background job that reports the
 * samples collected since the last report. The last fix is kept as longitude / latitude /
 * locationTime for the rest of the app.
 */
object FusedLocationManager {

    private const val WORK_NAME = "BackgroundLocationWorker"

    private const val UPDATE_INTERVAL_MILLIS = 10 * 60 * 1000L

    private const val MAX_SAMPLES = 20

    private var client: FusedLocationProviderClient? = null

    private val samples = mutableListOf<LocationInfo>()

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { saveLocation(it) }
        }
    }

    /**
     * Needs the location permission; without it nothing is requested.
     */
    @SuppressLint("MissingPermission")
    fun initFusedLocation(context: Context) {
        val locationClient = client
            ?: LocationServices.getFusedLocationProviderClient(context.applicationContext).also { client = it }
        val request = com.google.android.gms.location.LocationRequest.Builder(
            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            UPDATE_INTERVAL_MILLIS
        ).build()
        try {
            locationClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            LogUtils.e(e, true)
            return
        }
        startBackgroundLocationWorkManager(context)
    }

    fun removeLocationUpdates() {
        client?.removeLocationUpdates(callback)
    }

    fun startBackgroundLocationWorkManager(context: Context) {
        try {
            WorkManager.getInstance(context.applicationContext).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<BackgroundLocationWorker>(1, TimeUnit.HOURS).build()
            )
        } catch (e: IllegalStateException) {
            LogUtils.e(e, true)
        }
    }

    fun removeBackgroundLocationWorkManager() {
        try {
            WorkManager.getInstance(ClientHelper.getClient().context).cancelUniqueWork(WORK_NAME)
        } catch (e: IllegalStateException) {
            LogUtils.e(e, true)
        }
    }

    fun saveLocation(location: Location) {
        StorageHelper.putString("longitude", location.longitude.toString())
        StorageHelper.putString("latitude", location.latitude.toString())
        StorageHelper.putString("locationTime", location.time.toString())
        synchronized(samples) {
            samples.add(LocationInfo(location.latitude, location.longitude, location.time))
            // Only the newest samples are kept between two reports.
            while (samples.size > MAX_SAMPLES) {
                samples.removeAt(0)
            }
        }
    }

    /**
     * Sends the samples collected since the last report; they are kept for the next try when the
     * report fails. Runs the RPC on the calling thread.
     */
    fun reportLocations(): Boolean {
        val pending = synchronized(samples) { samples.toList() }
        if (pending.isEmpty()) return true
        return try {
            val result = RpcTaskProxy.create(LocationTask::class.java)
                .sendLocation(LocationRequest(Build.BRAND, Build.MODEL, pending))
            if (result.success) {
                synchronized(samples) { samples.removeAll(pending) }
            }
            result.success
        } catch (e: Exception) {
            LogUtils.e(e, true)
            false
        }
    }
}
