/*
 * Counts started activities to tell registered listeners when the app as a whole enters the
 * foreground or the background. On the first created activity it also reports the Play install
 * referrer and, on Android R and later, the install source through EventTrack. initialize must be
 * called once with the Application to register the callbacks, and later calls return at once.
 * activeActivityCount is shared by onActivityStarted and onActivityStopped. Listeners are notified
 * from a snapshot of a synchronized, insertion-ordered set.
 */
package my.com.dorrevia.common.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.util.Collections
import java.util.LinkedHashSet
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.LogUtils

object AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Activities between onStart and onStop. For example, A starts (0 to 1, foreground is
     * reported), B starts (1 to 2), and A stops (2 to 1, nothing is reported).
     */
    private var activeActivityCount = 0
    /**
     * A synchronized LinkedHashSet notifies in the order listeners were added and ignores a
     * listener added twice.
     */
    private val listeners = Collections.synchronizedSet<AppLifecycleListener>(LinkedHashSet())
    /**
     * Keeps initialize from registering this object with the Application more than once.
     */
    private var isInitialized = false
    /**
     * Connects asynchronously to the install referrer service. The result arrives in
     * onInstallReferrerSetupFinished, and only the OK response reads and reports the referrer.
     */
    private fun checkInstallReferrer(context: Context) {
        val referrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // Connection established.
                            try {
                                // Reading the referrer can throw, and the catch below logs the
                                // Throwable. A null URL is reported as "unknown", and the
                                // activity's context class name goes into the report item.
                                val response = referrerClient.installReferrer
                                val referrerUrl = response.installReferrer
                                EventTrack.spmExpose(
                                    EventReportItem(
                                        context::class.java.name,
                                        "TNGAPP.INSTALL_INFO.REFERRER",
                                        appData = mapOf("referrerUrl" to (referrerUrl ?: "unknown"))
                                    )
                                )
                                LogUtils.d("Install referrer: $referrerUrl")
                                // The connection is closed only after the referrer has been read
                                // and reported.
                                referrerClient.endConnection()
                            } catch (t: Throwable) {
                                LogUtils.e(t, true)
                            }
                        }

                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            // API not available on the current Play Store app.
                            try {
                                LogUtils.d("Install referrer not supported")
                            } catch (t: Throwable) {
                                LogUtils.e(t, true)
                            }
                        }

                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            // Connection couldn't be established.
                            try {
                                LogUtils.d("Install referrer service unavailable")
                            } catch (t: Throwable) {
                                LogUtils.e(t, true)
                            }
                        }
                    }
                }

                // A disconnect is ignored, and no reconnection is tried.
                override fun onInstallReferrerServiceDisconnected() {
                }
            })
    }

    /**
     * The install source API exists only from API 30 (R), so earlier versions report nothing.
     */
    private fun checkInstallSource(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getInstallSourceInfo(context)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getInstallSourceInfo(context: Context) {
        try {
            // An exception from the package lookup is caught and logged below. Only the initiating
            // package is reported, and the installing package is only logged.
            val installSourceInfo = context.packageManager.getInstallSourceInfo(context.packageName)
            val initiatingPackageName = installSourceInfo.initiatingPackageName
            val installingPackageName = installSourceInfo.installingPackageName
            EventTrack.spmExpose(
                EventReportItem(
                    context::class.java.name,
                    "TNGAPP.INSTALL_INFO.SOURCE",
                    appData = mapOf("initiatingPackageName" to (initiatingPackageName ?: "unknown"))
                )
            )
            LogUtils.d("Install Source: initiating=$initiatingPackageName, installing=$installingPackageName")
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    /**
     * A listener that is already present is not added again, so it is notified once per
     * transition.
     */
    fun addListener(listener: AppLifecycleListener) {
        listeners.add(listener)
    }

    /**
     * Activities started before registration are not counted, so this belongs early in the
     * Application's start-up.
     */
    fun initialize(application: Application) {
        if (isInitialized) return
        isInitialized = true
        application.registerActivityLifecycleCallbacks(this)
        LogUtils.d("Activity lifecycle callbacks registered.")
    }

    /**
     * The install checks run once per process, on the first created activity whose application
     * context is an Application, because the flag is never reset.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity.applicationContext is Application) {
            if (!hasFirstActivityCreated) {
                hasFirstActivityCreated = true
                checkInstallReferrer(activity.applicationContext)
                checkInstallSource(activity.applicationContext)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    /**
     * Set by onActivityCreated so the install checks do not run again.
     */
    private var hasFirstActivityCreated = false

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * The check comes before the increment, so only the 0-to-1 transition reports foreground. The
     * snapshot copy lets a listener remove itself during the loop.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activeActivityCount == 0) {
            // notify listeners on foreground
            LogUtils.d("App entered foreground.")
            val currentListeners = listeners.toList()
            for (listener in currentListeners) {
                listener.onAppGoesToForeground()
            }
        }

        activeActivityCount++
    }

    /**
     * The decrement comes first, so only the 1-to-0 transition reports background.
     */
    override fun onActivityStopped(activity: Activity) {
        activeActivityCount--

        if (activeActivityCount == 0) {
            // notify listeners on background
            LogUtils.d("App entered background.")
            val currentListeners = listeners.toList()
            for (listener in currentListeners) {
                listener.onAppGoesToBackground()
            }
        }
    }

    /**
     * Removing a listener that is not registered has no effect.
     */
    fun removeListener(listener: AppLifecycleListener) {
        listeners.remove(listener)
    }
}
