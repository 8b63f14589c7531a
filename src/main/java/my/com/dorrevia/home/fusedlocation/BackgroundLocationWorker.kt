package my.com.dorrevia.home.fusedlocation

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.util.LogUtils

/**
 * Periodic job: takes the last known location (when the permission is held) and reports the
 * samples collected since the last run.
 */
class BackgroundLocationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @SuppressLint("MissingPermission")
    override fun doWork(): Result {
        try {
            val location = Tasks.await(
                LocationServices.getFusedLocationProviderClient(applicationContext).lastLocation,
                30,
                TimeUnit.SECONDS
            )
            location?.let { FusedLocationManager.saveLocation(it) }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        return if (FusedLocationManager.reportLocations()) Result.success() else Result.retry()
    }
}
