/*
 * Measures app launch durations against a shared elapsed-realtime baseline and reports them as
 * tracking events. markProcessStart sets the baseline; markProcessStartFinished logs the time
 * since then and registers a one-shot idle handler that reports launch time with device details
 * once the main queue first goes idle. markColdStartFinished reports the cold start cost once, and
 * getColdStartSplashInitTime returns the elapsed time. Both do nothing once the cold-start flag is
 * cleared, which happens after reporting or when no user is logged in. SSL errors are reported
 * through the same tracker.
 */
package my.com.dorrevia.ewallet.api.growthmap

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.MessageQueue
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.UiThread
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.util.ProcessUtils
import com.ta.utdid2.device.UTDevice
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.udidEmergencySwitch
import my.com.dorrevia.common.aliservice.aplog.IAPLogWrapper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.device.DeviceManager
import my.com.dorrevia.common.util.AppPreSetInfoHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.ILoginStorage
import java.util.UUID

object AppLaunchTimeMonitor {

    private var TAG = AppLaunchTimeMonitor::class.java.simpleName
    /**
     * Stays 0 until markProcessStart runs, so any earlier measurement equals the whole time since
     * boot.
     */
    private var startTime: Long = 0

    @JvmField
    val CURRENT_LAUNCH_SESSION = UUID.randomUUID().toString()
    const val SPLASH_DEFAULT_DELAY = 1500
    const val LOOPER_SEED_ID = "app_launch_consume"
    private const val COLD_START_SEED_ID = "coldstarttime"
    /**
     * Cleared by markColdStartFinished or by markProcessStartFinished when nobody is logged in;
     * after that both cold-start methods skip measuring.
     */
    private var isFromColdStart = true
    private const val BIZ_TYPE = "Performance"
    private const val STARTUP_INITIALIZER_SEED_ID = "app_startup_initialize_consume"

    var isLaunchStartUp = false

    @JvmStatic
    fun getColdStartSplashInitTime(): Long {
        // Returns 0 instead of a duration once the cold-start window is closed.
        if (!isFromColdStart) return 0
        val consume = SystemClock.elapsedRealtime() - startTime
        logTime("splash init spend", consume)
        return consume
    }

    private fun logTime(msgSuffix: String, consume: Long) {
        IAPLogWrapper.d(TAG, "$msgSuffix ${consume}ms")
    }

    /**
     * mark cold start finished.
     */
    @JvmStatic
    fun markColdStartFinished() {
        if (!isFromColdStart) return
        val coldStartConsume = SystemClock.elapsedRealtime() - startTime
        try {
            logTime("App cold start spend", coldStartConsume)
            val map = mutableMapOf<String, String>()
            map["costTime"] = coldStartConsume.toString()
            map["from"] = "icon"
            map["to"] = "home"
            map["apiCost"] = ""
            map["apiName"] = ""
            map["systemCost"] = ""
            map["message"] = ""
            //  获得client_udid
            udidEmergencySwitch.takeIf { it.not() }?.let {
                val client_udid = DeviceManager().getDeviceID(ClientHelper.client.context)
                val sdk_udid = UTDevice.getUtdid(ClientHelper.client.context)
                map["client_udid"] = client_udid
                map["sdk_udid"] = sdk_udid
                LogUtils.i("jdoe client_udid = $client_udid , sdk_udid = $sdk_udid")
            }
            EventTrack.behaviour("performance", COLD_START_SEED_ID, map)
        } catch (e: Exception) {
            EventTrack.reportException(e, "AppLaunchTimeMonitor cold start")
        }
        // Set outside the try, so the flag is cleared even if reporting threw, and the cold start
        // is reported at most once.
        isFromColdStart = false
    }

    /**
     * mark start time when everything ready to start.
     */
    @JvmStatic
    fun markProcessStart(context: Context?) {
        // A null context leaves the previous baseline untouched.
        if (context != null) {
            startTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * mark process start while splash finished.
     */
    @JvmStatic
    @UiThread
    fun markProcessStartFinished(application: Application) {
        // Without a logged-in user, no cold start is reported for this launch.
        if (!provider(ILoginStorage::class.java).isLogin()) {
            isFromColdStart = false
        }

        // Computed before the idle handler may replace startTime, so this value always uses the
        // baseline from markProcessStart.
        val appCreateCostTime = SystemClock.elapsedRealtime() - startTime
        logTime("Application Create() cost time = ", appCreateCostTime)
        Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {

            override fun queueIdle(): Boolean {
                val queueIdleTime = SystemClock.elapsedRealtime()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // Replaces the baseline with the process start time, so launchTime also
                        // covers time before markProcessStart; later cold-start calls measure from
                        // this new baseline too.
                        startTime = Process.getStartElapsedRealtime()
                    } catch (ex: Throwable) {
                        LogUtils.e(ex)
                    }
                }

                // Example: baseline 1000 and first idle at 3500 give a launchTime of 2500 ms.
                val appLaunchCostTime = queueIdleTime - startTime
                try {
                    // Removing the handler here and returning false below each make sure the
                    // report runs only on the first idle.
                    Looper.myQueue().removeIdleHandler(this)
                    logTime("App start spend(Looper)", appLaunchCostTime)
                    val processName = toValidString(ProcessUtils.getMyProcessName())
                    val map = HashMap<String, String>(16)
                    map["processName"] = processName
                    map["launchTime"] = appLaunchCostTime.toString()
                    map["appCreateCostTime"] = appCreateCostTime.toString()
                    map["session"] = CURRENT_LAUNCH_SESSION
                    map["deviceBrand"] = Build.BRAND
                    map["deviceModel"] = Build.MODEL
                    map["deviceManufacturer"] = Build.MANUFACTURER
                    map["deviceCpuArch"] = Build.CPU_ABI
                    map["supported_abis"] = TextUtils.join("|", Build.SUPPORTED_ABIS)
                    map["osVersion"] = Build.VERSION.SDK_INT.toString()
                    map["presetInfo"] = AppPreSetInfoHelper.getAppPreSetInfo(application)
                    map["appChannel"] = AppPreSetInfoHelper.getAppStoreChannel(application)
                    map["gmsStatus"] = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application).toString()
                    EventTrack.behaviour(LOOPER_SEED_ID, BIZ_TYPE, map)
                } catch (e: Exception) {
                    EventTrack.reportException(e, TAG)
                }
                return false
            }
        })
    }

    fun onReceiveSslError(ex: Throwable?) {
        // A null throwable produces no event, and errors while building the event are only logged.
        ex?.let {
            val eventParam = HashMap<String, String>()
            try {
                eventParam["type"] = toValidString(ex.javaClass.simpleName)
                eventParam["message"] = toValidString(ex.message)
                EventTrack.behaviour("op_ssl_exception","ErrorMonitor",eventParam);
            } catch (e: Throwable) {
                LogUtils.e(e, true)
            }
        }
    }

}
