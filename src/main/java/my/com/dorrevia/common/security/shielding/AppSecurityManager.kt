/*
 * Collects security detections and insecure Wi-Fi reports, turns each into a SecurityState and
 * shows them one at a time as error screens over the current top activity. Detection callbacks
 * arrive through listener and handleCallbackData, and Wi-Fi reports arrive through the manager
 * built in start. Both kinds go through sendSecurityEvent or addIntoQueue into a deque guarded by
 * a mutex. Processing runs on the main-dispatcher scope created by start: the activity observer
 * records the resumed activity and triggers processing, which moves one queued state into
 * activeSecurityState and navigates to its screen. onSecurityFlowCompleted clears that state and
 * pulls the next one, so start must run before anything can be shown, and stop ends further
 * processing.
 */
package my.com.dorrevia.common.security.shielding

import android.app.Activity
import androidx.annotation.VisibleForTesting
import app.malwarescan.C
import app.malwarescan.X
import app.malwarescan.aN
import app.malwarescan.aQ
import app.malwarescan.aS
import app.malwarescan.ah_2
import app.malwarescan.av
import app.malwarescan.d_2
import app.malwarescan.i_2
import app.malwarescan.m_2
import app.malwarescan.n_2
import app.malwarescan.r_2
import app.malwarescan.x_2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.internal.finishAllActivityAndKillApp
import my.com.dorrevia.common.security.SecurityEventType
import my.com.dorrevia.common.security.SecurityState
import my.com.dorrevia.common.security.model.InsecureWifiStorage
import my.com.dorrevia.common.security.model.UnhandledEvent
import my.com.dorrevia.common.security.shielding.exceptions.AppShieldSecurityException
import my.com.dorrevia.common.security.shielding.exceptions.DebuggerException
import my.com.dorrevia.common.security.shielding.exceptions.EmulatorException
import my.com.dorrevia.common.security.shielding.exceptions.HookingFrameworkException
import my.com.dorrevia.common.security.shielding.exceptions.PrivateSpaceException
import my.com.dorrevia.common.security.shielding.exceptions.RepackagingException
import my.com.dorrevia.common.security.shielding.exceptions.RootException
import my.com.dorrevia.common.security.shielding.exceptions.VirtualSpaceException
import my.com.dorrevia.common.security.shielding.trackers.trackInsecureWifi
import my.com.dorrevia.common.security.shielding.trackers.trackUnhandledEvent
import my.com.dorrevia.common.security.ui.SecurityErrorBaseActivity
import my.com.dorrevia.common.security.wifi.EmptySecureWifiManager
import my.com.dorrevia.common.security.wifi.ISecureWifiManager
import my.com.dorrevia.common.security.wifi.SecureWifiManager
import my.com.dorrevia.common.security.wifi.WifiData
import my.com.dorrevia.common.security.wifi.grayscale.SecureWifiAmcsCenter
import my.com.dorrevia.common.security.wifi.model.WifiEventType
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

/**
 * Per-instance state such as the scope, the Wi-Fi manager and storage exists only after start, and
 * stop checks the lateinit fields with isInitialized before using them.
 */
class AppSecurityManager {
    /**
     * Weak so that a tracked screen can still be collected, and volatile so the latest write is
     * seen by whichever thread reads it next.
     */
    @Volatile
    private var topActivity: WeakReference<Activity>? = null
    private lateinit var managerScope: CoroutineScope
    @VisibleForTesting
    internal var storage: InsecureWifiStorage? = null
    private lateinit var secureWifiManager: ISecureWifiManager

    private val observer = object : ActivityObserver {
        override fun onActivityDestroyed(activity: Activity) {
            // Cleared only when the destroyed activity is the tracked one, so destroying a
            // background activity keeps the current top reference.
            if (topActivity?.get() === activity) {
                LogUtils.d("AppSecurityManager: TopActivity destroyed: ${activity.javaClass.simpleName}")
                topActivity = null
            }
        }

        // The resumed screen is the top one a queued security screen opens over.
        override fun onActivityResumed(activity: Activity) {
            launchProcessNextSecurityStateIfIdle(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            super.onActivityStarted(activity)
            // topActivity changes only on resume, and an activity that is just starting has not
            // resumed yet, so this reads the previously resumed one. When that activity is the
            // insecure Wi-Fi screen, its network is recorded as warned so that
            // shouldDisplaySecurityState suppresses later reports for it.
            val currentActivity = topActivity?.get()
            if (currentActivity is SecurityErrorBaseActivity) {
                if (currentActivity.state.event == SecurityEventType.INSECURE_WIFI) {
                    LogUtils.d("AppSecurityManager: TopActivity started: ${currentActivity.javaClass.simpleName}")
                    // ssid and bssid become null when WIFI_DATA is missing or has another type,
                    // and they are passed on as null.
                    val wifiData = currentActivity.state.additionalInfo["WIFI_DATA"] as? WifiData
                    val wifiInfo = wifiData?.state?.wifiInfo
                    storage?.markWarningAsShownForNetwork(wifiInfo?.ssid, wifiInfo?.bssid)
                    trackInsecureWifi(currentActivity, wifiInfo?.ssid, wifiInfo?.bssid)
                }
            }
        }
    }

    /**
     * The state whose screen is currently shown. There is at most one, it is set only by
     * compareAndSet from null, and it is cleared by onSecurityFlowCompleted or by a failed
     * navigation check.
     */
    private val activeSecurityState: AtomicReference<SecurityState?> = AtomicReference(null)
    /**
     * Pending states in arrival order; a state that cannot be shown yet is put back at the front
     * so it keeps its place.
     */
    private val queue: ConcurrentLinkedDeque<SecurityState> = ConcurrentLinkedDeque()
    /**
     * Serializes the enqueue steps (duplicate check, removal, add) across concurrent addIntoQueue
     * coroutines; processing does not take this lock.
     */
    private val lock = Mutex()
    /**
     * Passes each value it receives to handleCallbackData; it is registered in start and removed
     * in stop through i_2.
     */
    private val listener = C { data ->
        handleCallbackData(data!!)
    }

    /**
     * Uses the real Wi-Fi manager only when secure Wi-Fi is enabled and not in contingency, and
     * the empty manager otherwise, so the rest of the class never branches on these flags.
     */
    private fun createWifiManager(): ISecureWifiManager {
        val secureWifiManager =
            if (SecureWifiAmcsCenter.isSecureWifiEnabled() && !SecureWifiAmcsCenter.isSecureWifiContingency()) {
                SecureWifiManager()
            } else {
                EmptySecureWifiManager()
            }
        return secureWifiManager
    }

    /**
     * Dispatches on the code returned by d() and casts the data to the matching subtype. Two codes
     * share the emulator handler, and any other code is ignored.
     */
    private fun handleCallbackData(data: ah_2) {
        when (data.d()) {
            X.d -> handleDebuggerCallback(data as aN)
            X.t, X.h -> handleEmulatorCallback(data as d_2)
            X.j -> handleRootingCallback(data as x_2)
            X.r -> handleRepackagingCallback(data as n_2)
            X.b -> handleVirtualSpaceAppCallback(data as aS)
            X.e -> handlePrivateSpaceCallback(data as aQ)
            X.q -> handleJavaHookingFrameworkCallback(data as m_2)
            X.l -> handleFileSystemScanningCallback(data as av)
            X.p -> handleFileSystemWatchingCallback(data as r_2)
            else -> {}
        }
    }

    /**
     * Drops the state when one with the same event is already on screen. With
     * requiredUpdateToLatest, queued entries for that event are removed first: queue [ROOT,
     * INSECURE_WIFI(A)] plus INSECURE_WIFI(B) becomes [ROOT, INSECURE_WIFI(B)]. Without the flag,
     * a second entry for the same event is appended.
     */
    private suspend fun addIntoQueueAndLaunch(securityState: SecurityState, requiredUpdateToLatest: Boolean) {
        lock.withLock {
            if (isCurrentShowingSameState(securityState)) {
                return@withLock
            }
            if (requiredUpdateToLatest) {
                queue.removeIf { it.event == securityState.event }
            }
            queue.add(securityState)
            // Called without an activity, so it keeps the current top and launches processing only
            // when the scope is active.
            launchProcessNextSecurityStateIfIdle()
        }
    }

    /**
     * Each detection handler sends only when its flag method returns true, and attaches the
     * detector's values, converted by toValidString, as the exception's details.
     */
    private fun handleJavaHookingFrameworkCallback(data: m_2) {
        if (data.a()) {
            sendSecurityEvent(
                HookingFrameworkException(
                    mapOf(
                        "Detected" to toValidString(data.a()),
                        "MethodCode" to toValidString(data.b())
                    )
                ),
                SecurityState(SecurityEventType.JAVA_HOOKING_FRAMEWORK)
            )
        }
    }

    private fun handlePrivateSpaceCallback(data: aQ) {
        if (data.a()) {
            sendSecurityEvent(
                PrivateSpaceException(),
                SecurityState(SecurityEventType.PRIVATE_SPACE)
            )
        }
    }

    private fun handleDebuggerCallback(data: aN) {
        if (data.a()) {
            sendSecurityEvent(
                DebuggerException(
                    mapOf(
                        "RunningUnderDebugger" to toValidString(data.a())
                    )
                ),
                SecurityState(SecurityEventType.DEBUGGER)
            )
        }
    }

    private fun handleEmulatorCallback(data: d_2) {
        if (data.a()) {
            sendSecurityEvent(
                EmulatorException(
                    mapOf(
                        "RunningOnEmulator" to toValidString(data.a())
                    )
                ),
                SecurityState(SecurityEventType.EMULATOR)
            )
        }
    }

    private fun handleFileSystemScanningCallback(data: av) {
        // Sends when either a() or b() is true, so either finding alone is reported as a
        // RootException tagged FILE_SYSTEM_SCANNING.
        if (!data.a() && !data.b()) return
        sendSecurityEvent(
            RootException(
                mapOf(
                    "Detected" to toValidString(data.a()),
                    "SuidOrSgid" to toValidString(data.b()),
                    "SuspiciousFile" to toValidString(data.c())
                )
            ),
            SecurityState(SecurityEventType.FILE_SYSTEM_SCANNING)
        )
    }

    private fun handleFileSystemWatchingCallback(data: r_2) {
        // Here c() is the detection flag and a() the second flag, the reverse of the scanning
        // handler's order.
        if (!data.c() && !data.a()) return
        sendSecurityEvent(
            RootException(
                mapOf(
                    "Detected" to toValidString(data.c()),
                    "SuidOrSgid" to toValidString(data.a()),
                    "SuspiciousFileName" to toValidString(data.b())
                )
            ),
            SecurityState(SecurityEventType.FILE_SYSTEM_WATCHING)
        )
    }

    private fun handleRepackagingCallback(data: n_2) {
        if (data.a()) {
            sendSecurityEvent(
                RepackagingException(
                    mapOf(
                        "RepackagingDetected" to toValidString(data.a())
                    )
                ),
                SecurityState(SecurityEventType.REPACKAGING)
            )
        }
    }

    private fun handleRootingCallback(data: x_2) {
        if (data.a()) {
            sendSecurityEvent(
                RootException(
                    mapOf(
                        "CertainlyRooted" to toValidString(data.a()),
                        "Probability" to toValidString(data.b()),
                        "DetectionMethodCode" to toValidString(data.e()),
                        "HeuristicMethodCode" to toValidString(data.c())
                    )
                ),
                SecurityState(
                    SecurityEventType.ROOT
                )
            )
        }
    }

    private fun handleVirtualSpaceAppCallback(data: aS) {
        // This handler gates on e() rather than a().
        if (data.e()) {
            sendSecurityEvent(
                VirtualSpaceException(
                    mapOf(
                        "Detected" to toValidString(data.e()),
                        "PackageName" to toValidString(data.b()),
                        "VersionName" to toValidString(data.a()),
                        "AppLabel" to toValidString(data.g()),
                        "AppSignerName" to toValidString(data.f()),
                        "AppSignature" to toValidString(data.c())
                    )
                ),
                SecurityState(SecurityEventType.VIRTUAL_SPACE_APP)
            )
        }
    }

    /**
     * Only INSECURE_WIFI reports are queued, and each one replaces any queued Wi-Fi state so that
     * the newest network data is shown.
     */
    private fun handleWifiDataCallback(data: WifiData) {
        if (data.state.event == WifiEventType.INSECURE_WIFI) {
            addIntoQueue(
                SecurityState(
                    event = SecurityEventType.INSECURE_WIFI,
                    additionalInfo = mapOf("WIFI_DATA" to data)
                ),
                true
            )
        }
    }

    /**
     * Returns before the state is queued, because queuing waits on the mutex inside a coroutine on
     * the client's default scope.
     */
    private fun addIntoQueue(securityState: SecurityState, requiredUpdateToLatest: Boolean = false) {
        ClientHelper.clientScopeDefault.launch {
            addIntoQueueAndLaunch(securityState, requiredUpdateToLatest)
        }
    }

    /**
     * Public entry for detections: logs the exception, then queues the state. The screen appears
     * only once processing finds a top activity.
     */
    fun sendSecurityEvent(
        exception: AppShieldSecurityException,
        securityState: SecurityState,
        requiredUpdateToLatest: Boolean = false
    ) {
        LogUtils.e(exception, true)
        addIntoQueue(securityState, requiredUpdateToLatest)
    }

    /**
     * Compares by event type only, so a new ROOT detection with different details is dropped while
     * a ROOT screen is active.
     */
    private fun isCurrentShowingSameState(securityState: SecurityState): Boolean {
        val currentState = activeSecurityState.get()
        return currentState != null && currentState.event == securityState.event
    }

    /**
     * The scope exists before the observer is registered, so resume callbacks can launch
     * processing. Storage is assigned last, so anything processed before that is not filtered by
     * network.
     */
    fun start(client: IClient, appShieldEnabled: Boolean) {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        managerScope = scope
        client.registerActivityObserver(observer)
        if (appShieldEnabled) {
            // Detection callbacks are registered only when shielding is enabled; the Wi-Fi manager
            // is set up either way.
            i_2.b(client.context, listener)
        }
        secureWifiManager = createWifiManager()
        secureWifiManager.initialize(client, scope) { data ->
            handleWifiDataCallback(data)
        }
        storage = InsecureWifiStorage(client.context)
    }

    /**
     * The isInitialized guards let stop run even if start never ran or failed part way. Cancelling
     * the scope makes later launch attempts return false.
     */
    fun stop(client: IClient, appShieldEnabled: Boolean) {
        if (appShieldEnabled) {
            i_2.a(listener)
        }
        if (::secureWifiManager.isInitialized) {
            secureWifiManager.stop()
        }
        client.unregisterActivityObserver(observer)
        if (::managerScope.isInitialized) {
            managerScope.cancel()
        }
    }

    /**
     * Records the new top activity even when nothing is queued. Returns true only when a
     * processing coroutine was launched. It returns false for an empty queue or for a missing or
     * cancelled scope, and queued states then wait for the next resume or completion.
     */
    fun launchProcessNextSecurityStateIfIdle(newTopActivity: Activity? = null): Boolean {
        newTopActivity?.let {
            LogUtils.d("AppSecurityManager: TopActivity changed: ${it.javaClass.simpleName}")
            topActivity = WeakReference(it)
        }
        if (queue.isEmpty()) {
            LogUtils.d("AppSecurityManager: Queue is empty, no action needed.")
            return false
        }
        if (::managerScope.isInitialized && managerScope.isActive) {
            // The launch runs on the main dispatcher, so processing and activity checks happen on
            // the main thread whatever the caller's thread.
            managerScope.launch {
                LogUtils.d("AppSecurityManager: Launching processNextSecurityStateIfIdle.")
                processNextSecurityStateIfIdle()
            }
            return true
        }
        LogUtils.w("AppSecurityManager: Manager scope not initialized or not active. Cannot launch processNextSecurityStateIfIdle.")
        return false
    }

    /**
     * Shows at most one queued state per call.
     */
    private fun processNextSecurityStateIfIdle() {
        val currentTopActivity = topActivity?.get()
        // With no live top activity the queue is left untouched, and the next resume retries.
        if (currentTopActivity == null) {
            LogUtils.d("AppSecurityManager: No top activity, cannot process state now.")
            return
        }
        val currentlyActiveState = activeSecurityState.get()
        // While a screen is active nothing new is dequeued; the active screen is only re-asserted.
        if (currentlyActiveState != null) {
            handleHasActiveState(currentTopActivity, currentlyActiveState)
            return
        }
        while (true) {
            val nextState = queue.poll()
            if (nextState == null) return
            // A state rejected here is dropped for good, and the loop moves on to the next one.
            if (shouldDisplaySecurityState(nextState)) {
                if (activeSecurityState.compareAndSet(null, nextState)) {
                    LogUtils.i("AppSecurityManager: Processing state: ${nextState.event}")
                    // The top may have changed since it was read above. In that case the state is
                    // released and put back at the front for the next resume.
                    if (topActivity?.get() === currentTopActivity && !currentTopActivity.isFinishing) {
                        showSecurityScreenForState(currentTopActivity, nextState)
                        return
                    } else {
                        LogUtils.w("AppSecurityManager: Activity changed or finishing before navigation for ${nextState.event}. Re-queuing.")
                        activeSecurityState.set(null)
                        queue.offerFirst(nextState)
                        return
                    }
                } else {
                    LogUtils.w("AppSecurityManager: Race condition during state activation. Re-queuing ${nextState.event}")
                    queue.offerFirst(nextState)
                    return
                }
            } else {
                LogUtils.d("AppSecurityManager: Suppressing event ${nextState.event} as it has been handled previously.")
                continue
            }
        }
    }

    /**
     * Does nothing when the top is finishing or is already a security screen. Otherwise it brings
     * the active state's screen back, or, for an UnhandledEvent, records the event and ends the
     * app.
     */
    private fun handleHasActiveState(currentTopActivity: Activity, currentlyActiveState: SecurityState) {
        if (currentTopActivity.isFinishing) {
            LogUtils.w("AppSecurityManager: Security state active ($currentlyActiveState) but no valid top activity. Blocking.")
            return
        }
        if (currentTopActivity is SecurityErrorBaseActivity) {
            LogUtils.d("AppSecurityManager: SecurityErrorBaseActivity is already top. Blocking further checks.")
            return
        }
        LogUtils.w("AppSecurityManager: Security state active ($currentlyActiveState) but UI (${currentTopActivity.javaClass.simpleName}) is not SecurityErrorBaseActivity. Re-asserting security UI.")
        try {
            val activeState = activeSecurityState.get()
            if (activeState?.eventInfo is UnhandledEvent) {
                trackUnhandledEvent(activeState.event)
                currentTopActivity.finishAllActivityAndKillApp()
                return
            }
            SecurityErrorBaseActivity.navigateToErrorScreen(
                currentTopActivity,
                activeSecurityState.get() ?: SecurityState(SecurityEventType.UNKNOWN)
            )
            LogUtils.d("AppSecurityManager: Sent intent to bring SecurityErrorActivity to front.")
        } catch (e: Exception) {
            LogUtils.e("AppSecurityManager: Failed to bring SecurityErrorActivity to front. ${e.message}")
        }
    }

    /**
     * Only insecure Wi-Fi is filtered: storage decides per ssid/bssid, and with no storage the
     * warning is shown. Every other event is displayed.
     */
    private fun shouldDisplaySecurityState(state: SecurityState): Boolean {
        if (state.event ==  SecurityEventType.INSECURE_WIFI) {
            val wifiData = state.additionalInfo["WIFI_DATA"] as? WifiData
            val wifiInfo = wifiData?.state?.wifiInfo

            return storage?.shouldShowWarningForNetwork(
                ssid = wifiInfo?.ssid, bssid = wifiInfo?.bssid
            ) ?: true
        }
        return true
    }

    private fun showSecurityScreenForState(activity: Activity, state: SecurityState) {
        // An UnhandledEvent ends the app instead of opening a screen.
        if (state.eventInfo is UnhandledEvent) {
            LogUtils.d("AppSecurityManager: UnhandledEvent detected. Finishing all activities and killing app.")
            activity.finishAllActivityAndKillApp()
            return
        }
        LogUtils.d("AppSecurityManager: Navigating to error screen for ${state.event}")
        SecurityErrorBaseActivity.navigateToErrorScreen(activity, state)
    }

    /**
     * Clears the active state only if its event matches. getAndUpdate returns the previous value,
     * so a match means the state was cleared and the next queued state is launched. Example: with
     * ROOT active, completing INSECURE_WIFI leaves ROOT active and launches nothing; with no
     * active state, nothing happens.
     */
    fun onSecurityFlowCompleted(completedState: SecurityState) {
        val completedEventType = completedState.event
        activeSecurityState.getAndUpdate { currentActive ->
            if (currentActive != null && currentActive.event == completedEventType) {
                null
            } else {
                currentActive
            }
        }?.let { wasRemoved ->
            if (wasRemoved.event == completedEventType) {
                launchProcessNextSecurityStateIfIdle()
            }
        }
    }
}
