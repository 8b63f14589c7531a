/*
 * Wraps Firebase Remote Config for the app. initFirebaseRemoteConfig loads XML defaults, sets a
 * 300-second minimum fetch interval and starts fetchFirebaseRemoteConfig. The fetch result is
 * routed to MaintenanceUtil or OldMaintenanceUtil, and the same
 * isStartupMaintenanceImproveContingency flag picks the branch. The getters read active values
 * from the shared Firebase.remoteConfig instance, so until a fetch activates they see the
 * defaults. The maintenance flag, content and title all parse the same "is_under_maintenance"
 * string through whichever maintenance helper that flag selects. Pinned-key lists are JSON string
 * arrays parsed with fastjson, and any failure gives an empty set.
 */
package my.com.dorrevia.common.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.isStartupMaintenanceImproveContingency
import my.com.dorrevia.common.maintenance.MaintenanceUtil
import my.com.dorrevia.common.maintenance.OldMaintenanceUtil

object FirebaseConfigCenterUtils {

    /**
     * Both the handler and the tracking call get the same success flag. When the flag is false the
     * newer MaintenanceUtil path runs, and when it is true the Old path runs.
     */
    private fun handleFetchResult(task: Task<Boolean>) {
        val isSuccess = task.isSuccessful
        if (!isStartupMaintenanceImproveContingency) {
            MaintenanceUtil.handleResponseFromFirebase(isSuccess)
            MaintenanceUtil.trackFirebaseFetchStatus(isSuccess)
        } else {
            OldMaintenanceUtil.oldHandleResponseFromFirebase(isSuccess)
            OldMaintenanceUtil.oldTrackFirebaseFetchStatus(isSuccess)
        }
    }

    @JvmStatic
    fun initFirebaseRemoteConfig() {
        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                isStartupMaintenanceImproveContingency
                // Five minutes; a fetch inside this window is answered from the cached config
                // rather than the server.
                minimumFetchIntervalInSeconds = 300
            }
        )

        // Starts the first fetch as soon as defaults and settings have been requested.
        fetchFirebaseRemoteConfig()
    }

    /**
     * Only "on", in any letter case, counts as enabled. Any other value, an empty default or an
     * exception while reading gives false.
     */
    private fun isContingencyTurnedOn(key: String): Boolean {
        return try {
            val value: FirebaseRemoteConfigValue = Firebase.remoteConfig.getValue(key)
            value.asString().equals("on", ignoreCase = true)
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
            false
        }
    }

    /**
     * Same lookup as isContingencyTurnedOn, but the enabling value is "true" rather than "on".
     */
    @Deprecated("Use new contingency key format")
    private fun isContingencyTurnedOnOld(key: String): Boolean {
        return try {
            val value: FirebaseRemoteConfigValue = Firebase.remoteConfig.getValue(key)
            value.asString().equals("true", ignoreCase = true)
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
            false
        }
    }

    /**
     * The kick-out is required unless the contingency reads "true", so an absent or empty key
     * means kick out.
     */
    fun isNeedSslUnverifiedKickOut(): Boolean {
        return !isContingencyTurnedOnOld(SSL_UNVERIFIED_KICKOUT_CONTINGENCY)
    }

    fun isServerUnderMaintenanceFromFirebase(): Boolean? {
        val remoteConfig = Firebase.remoteConfig
        val maintenanceValue = remoteConfig.getValue("is_under_maintenance")
        val maintenanceContent: String = maintenanceValue.asString()
        return if (!isStartupMaintenanceImproveContingency) {
            MaintenanceUtil.checkIsMaintenance(maintenanceContent)
        } else {
            OldMaintenanceUtil.oldCheckIsMaintenance(maintenanceContent)
        }
    }

    /**
     * An empty value defaults to true; otherwise only "true" in any case enables it. For example,
     * "FALSE" gives false and "" gives true.
     */
    fun getAmcsRefresh(): Boolean {
        val amcs_refresh: FirebaseRemoteConfigValue = Firebase.remoteConfig.getValue(TOGGLE_AMCS_REFRESH)
        return if (amcs_refresh.asString().isNotEmpty())
            amcs_refresh.asString().equals("true", ignoreCase = true)
        else
            true
    }

    /**
     * Reads the raw string for any key and converts it with toJson, whose result may be null.
     */
    fun getJsonObjectConfig(key: String): JSONObject? {
        val remoteConfig = Firebase.remoteConfig
        val resConfigString: String = remoteConfig.getValue(key).asString()
        return resConfigString.toJson()
    }

    fun getMaintenanceContentFromFirebase(): String? {
        val remoteConfig = Firebase.remoteConfig
        val maintenanceValue = remoteConfig.getValue("is_under_maintenance")
        val maintenanceContent: String = maintenanceValue.asString()

        return if (!isStartupMaintenanceImproveContingency) {
            MaintenanceUtil.getMaintenanceContentInJsonString(maintenanceContent)
        } else {
            OldMaintenanceUtil.oldGetMaintenanceContentInJsonString(maintenanceContent)
        }
    }

    fun getMaintenanceTitleFromFirebase(): String? {
        val remoteConfig = Firebase.remoteConfig
        val maintenanceValue = remoteConfig.getValue("is_under_maintenance")
        val maintenanceContent: String = maintenanceValue.asString()

        return if (!isStartupMaintenanceImproveContingency) {
            MaintenanceUtil.getMaintenanceTitleInJsonString(maintenanceContent)
        } else {
            OldMaintenanceUtil.oldGetMaintenanceTitleInJsonString(maintenanceContent)
        }
    }

    /**
     * The listener runs on both success and failure, so handleFetchResult always learns the
     * outcome.
     */
    fun fetchFirebaseRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                handleFetchResult(task)
            }
    }

    /**
     * Expects a JSON array of strings. For example, ["a","b","a"] gives a set of two. An empty
     * value, a read error or a parse error each give an empty set.
     */
    fun getPublicKeys(): Set<String> {
        val pinnedPublicKeys: String? = try {
            val value: FirebaseRemoteConfigValue = Firebase.remoteConfig.getValue("ssl_add_pinned_public_pin_keys")
            value.asString()
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
            null
        }
        return if (pinnedPublicKeys.isNullOrEmpty()) {
            emptySet()
        } else {
            try {
                val publicKeysList: List<String> = JSON.parseArray(pinnedPublicKeys, String::class.java)
                publicKeysList.toSet()
            } catch (ex: Exception) {
                LogUtils.e(ex, true)
                emptySet()
            }
        }
    }

    /**
     * Same parsing rules as getPublicKeys, applied to the key-removal list.
     */
    fun getRemoveList(): Set<String> {
        val pinnedRemoveList: String? = try {
            val value: FirebaseRemoteConfigValue = Firebase.remoteConfig.getValue("ssl_remove_pinned_public_keys")
            value.asString()
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
            null
        }
        return if (pinnedRemoveList.isNullOrEmpty()) {
            emptySet()
        } else {
            try {
                val removeList: List<String> = JSON.parseArray(pinnedRemoveList, String::class.java)
                removeList.toSet()
            } catch (ex: Exception) {
                LogUtils.e(ex, true)
                emptySet()
            }
        }
    }

    /**
     * True only when SP_MIGRATE_EMERGENCY reads "on", case-insensitively.
     */
    fun isSpMigrateContingencyOn(): Boolean {
        return isContingencyTurnedOn(SP_MIGRATE_EMERGENCY)
    }
}
