package my.com.dorrevia.common.maintenance

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.getMD5Utdid
import my.com.dorrevia.common.aliservice.amcs.isServerUnderMaintenanceFromAMCS
import my.com.dorrevia.common.aliservice.amcs.maintenanceContentFromAMCS
import my.com.dorrevia.common.aliservice.amcs.maintenanceTitleFromAMCS
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.model.MaintenanceConfig
import my.com.dorrevia.common.util.FirebaseConfigCenterUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toValidString
import org.jetbrains.annotations.TestOnly
import org.greenrobot.eventbus.EventBus

object MaintenanceUtil {

    const val TNGAPP_DOWNTIME_SCREEN_PULL_CONFIG = "TNGAPP.DOWNTIME.SCREEN.PullConfig"
    const val TNGAPP_DOWNTIME_SCREEN = "TNGAPP.DOWNTIME.SCREEN"
    const val TNGAPP_FIREBASE_FETCH = "TNGAPP.FIREBASE.FETCH"

    @Volatile
    private var isServerMaintenanceFromFirebase: Boolean? = null
    @Volatile
    private var isServerMaintenanceFromAMCS: Boolean? = null
    
    /**
     * Atomic flag to prevent multiple simultaneous initializations
     */
    private val isInitializing = AtomicBoolean(false)
    
    /**
     * Deferred to signal when initial config fetch is complete
     */
    private var initializationComplete: CompletableDeferred<Unit> = CompletableDeferred()

    /**
     * Display maintenance screen or broadcast event based on maintenance state
     * @param isMaintenance If null, will determine maintenance state from stored values
     */
    internal fun handleMaintenanceState(isMaintenance: Boolean? = null) {
        // Unknown (null) counts as not under maintenance, so the screen is only shown on a
        // definite true.
        val shouldShowMaintenance = isMaintenance ?: (isServerUnderMaintenance() == true)
        
        // When a MaintenanceEvent subscriber exists the event is posted even for false, so
        // listeners can dismiss the screen. Without subscribers, nothing happens for false.
        if (EventBus.getDefault().hasSubscriberForEvent(MaintenanceEvent::class.java)) {
            // Broadcast maintenance event to other components
            EventBus.getDefault().post(MaintenanceEvent(shouldShowMaintenance))
        } else if (shouldShowMaintenance) {
            // Directly show maintenance screen if no listeners
            MaintenanceActivity.startActivity()
        }
    }

    /**
     * Check if server is under maintenance based on stored configs
     */
    @JvmStatic
    fun isServerUnderMaintenance(): Boolean? {
        // True wins over unknown: one source reporting maintenance is enough. False needs both
        // sources to say false.
        return when {
            // Either service indicates maintenance
            isServerMaintenanceFromFirebase == true || isServerMaintenanceFromAMCS == true -> true
            // Both services explicitly confirm no maintenance (false)
            isServerMaintenanceFromFirebase == false && isServerMaintenanceFromAMCS == false -> false
            // Otherwise maintenance status is unknown
            else -> null
        }
    }

    private fun validateDeviceIdWhitelist(value: String): Boolean {
        return patternMatching(value, getMD5Utdid())
    }

    fun checkIsMaintenance(value: String?): Boolean? {
        if (value == null || value.isBlank()) {
            return null;
        }
        try {
            val maintenanceConfig = fromJson(value, MaintenanceConfig::class.java);
            // A device matching the whitelist uses whitelistValue only, and any value other than
            // "ON" gives false. It never falls back to value.
            if (validateDeviceIdWhitelist(maintenanceConfig.whitelist.toValidString())) {
                return maintenanceConfig.whitelistValue == "ON";
            } else if (maintenanceConfig.value == "ON") {
                return true;
            } else if (maintenanceConfig.value == "OFF") {
                return false;
            }
            // value holding anything other than "ON" or "OFF", or missing, means unknown rather
            // than off.
            return null;
        } catch (e: Exception) {
            // Malformed JSON is logged and treated as unknown, the same as blank input.
            LogUtils.e(e, true)
            return null
        }
    }

    /**
     * Get maintenance content from the service that reported down status
     */
    fun getContent(): String? {
        // Firebase is checked first, so when both report maintenance its content is shown.
        if (isServerMaintenanceFromFirebase == true) return FirebaseConfigCenterUtils.getMaintenanceContentFromFirebase()
        if (isServerMaintenanceFromAMCS == true) return maintenanceContentFromAMCS
        // Returns an empty string, not null, when neither source reports maintenance. Callers get
        // null only from a source getter.
        return ""
    }

    fun getMaintenanceContentInJsonString(value: String?): String? {
        if (value == null || value.isBlank()) {
            return null;
        }
        return try {
            fromJson(value, MaintenanceConfig::class.java).getCurrentContent();
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }

    fun getMaintenanceTitleInJsonString(value: String?): String? {
        if (value == null || value.isBlank()) {
            return null;
        }
        return try {
            fromJson(value, MaintenanceConfig::class.java).getCurrentTitle();
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }

    /**
     * Get maintenance title from the service that reported down status
     */
    fun getTitle(): String? {
        // Same priority as getContent: Firebase first, then AMCS, then an empty string.
        if (isServerMaintenanceFromFirebase == true) return FirebaseConfigCenterUtils.getMaintenanceTitleFromFirebase()
        if (isServerMaintenanceFromAMCS == true) return maintenanceTitleFromAMCS
        return ""
    }

    /**
     * Callback when fetching config from Firebase completes
     * @param isSuccess Whether Firebase fetch was successful
     */
    fun handleResponseFromFirebase(isSuccess: Boolean) {
        // Fetch maintenance config in background
        ClientHelper.getClientScopeDefault().launch {
            var capturedMaintenanceStatus: Boolean? = null
            
            if (isSuccess) {
                val isMaintenance = FirebaseConfigCenterUtils.isServerUnderMaintenanceFromFirebase()
                if (isMaintenance != null) {
                    // Successfully got Firebase status - use it exclusively
                    isServerMaintenanceFromFirebase = isMaintenance
                    capturedMaintenanceStatus = isMaintenance
                    // Forcing the other source to false lets isServerUnderMaintenance() return a
                    // definite false instead of null when only this source answered.
                    isServerMaintenanceFromAMCS = false
                }
            }
            
            // Fallback to AMCS only when Firebase config is unavailable (null)
            if (capturedMaintenanceStatus == null) {
                val amcsMaintenance = isServerUnderMaintenanceFromAMCS
                if (amcsMaintenance != null) {
                    // Successfully got AMCS status - use it exclusively
                    isServerMaintenanceFromAMCS = amcsMaintenance
                    capturedMaintenanceStatus = amcsMaintenance
                    // Same reasoning as for Firebase: AMCS becomes the only source, so a stale
                    // Firebase true cannot keep the maintenance screen up.
                    isServerMaintenanceFromFirebase = false
                }
            }
            
            // Switch to main thread and use the captured status
            withContext(Dispatchers.Main) {
                // A null status passes through, and handleMaintenanceState then derives the value
                // from the stored fields, which may still hold values from an earlier fetch.
                handleMaintenanceState(capturedMaintenanceStatus)
            }
        }
    }

    /**
     * Initialize maintenance configs from both Firebase and AMCS in parallel
     */
    fun initializeMaintenanceConfigs() {
        // Only one initialization runs at a time; a call made while one is in flight returns at
        // once instead of queuing a second fetch.
        if (!isInitializing.compareAndSet(false, true)) return
        
        ClientHelper.getClientScopeDefault().launch(Dispatchers.IO) {
            try {
                // Launch both config fetches in parallel and wait for both
                val firebaseDeferred = async {
                    // runCatching keeps one failing source from cancelling the sibling async or
                    // the parent, so the other result is still used.
                    runCatching {
                        FirebaseConfigCenterUtils.isServerUnderMaintenanceFromFirebase()
                    }.getOrNull()
                }
                
                val amcsDeferred = async {
                    runCatching {
                        isServerUnderMaintenanceFromAMCS
                    }.getOrNull()
                }
                
                // Wait for both operations to complete
                val firebaseResult = firebaseDeferred.await()
                val amcsResult = amcsDeferred.await()
                
                // Update states
                isServerMaintenanceFromFirebase = firebaseResult
                isServerMaintenanceFromAMCS = amcsResult
                
                // Signal that initialization is complete
                initializationComplete.complete(Unit)
                
                // Switch to main thread for UI operations
                withContext(Dispatchers.Main) {
                    handleMaintenanceState()
                }
                
            } catch (e: Exception) {
                LogUtils.e(e, true)
                // Signal completion even on failure
                initializationComplete.complete(Unit)
            } finally {
                // Cleared in finally so a later call can fetch again, even after a failure.
                // initializationComplete is never replaced here, so it stays completed after the
                // first run and later waiters do not block.
                isInitializing.set(false)
            }
        }
    }
    
    /**
     * Wait for initial maintenance config fetch to complete before checking status
     * @return Maintenance status (true/false/null)
     */
    suspend fun isServerUnderMaintenanceAsync(): Boolean? {
        // If initialization is in progress, wait for it to complete
        if (isInitializing.get()) {
            // Returns immediately once any earlier run has completed the deferred. If the flag is
            // read just before a run starts, the status returned may still be the stored
            // null/false values.
            initializationComplete.await()
        }
        return isServerUnderMaintenance()
    }
    
    /**
     * Reset maintenance status and initialization state
     */
    @TestOnly
    fun resetMaintenanceStatus() {
        // Reset maintenance status
        isServerMaintenanceFromFirebase = null
        isServerMaintenanceFromAMCS = null
        isInitializing.set(false)
        // A fresh deferred is needed because a completed one stays completed, and waiters would
        // otherwise never block again.
        initializationComplete = CompletableDeferred()
    }

    /**
     * Track maintenance config pull event
     */
    fun trackDowntimePullConfig() {
        EventTrack.spmExpose(
            EventReportItem(
                TopActivityProvider.getInstance().currentPage,
                TNGAPP_DOWNTIME_SCREEN_PULL_CONFIG,
                "exposure"
            )
        )
    }

    /**
     * Track maintenance screen exposure event
     */
    fun trackDowntimeScreen() {
        EventTrack.spmExpose(
            EventReportItem(
                TopActivityProvider.getInstance().currentPage,
                TNGAPP_DOWNTIME_SCREEN,
                "exposure"
            )
        )
        CleverTapTracker.Downtime.sendDowntimeExpose()
    }

    /**
     * Track Firebase fetch completion event
     * @param status Whether fetch was successful
     */
    fun trackFirebaseFetchStatus(status: Boolean) {
        val props = hashMapOf<String, String>().apply {
            // The result is recorded as the string "success" or "failed", not as a boolean.
            put("result", if (status) "success" else "failed")
        }
        EventTrack.spmExpose(
            EventReportItem(
                TopActivityProvider.getInstance().currentPage,
                TNGAPP_FIREBASE_FETCH,
                "exposure",
                props
            )
        )
    }

    const val TIMER_DURATION_IN_SECONDS: Long = 300
    /**
     * Uses the same duration as the timer, 300 seconds (5 minutes).
     */
    const val FIREBASE_FETCH_INTERVAL: Long = TIMER_DURATION_IN_SECONDS
}
