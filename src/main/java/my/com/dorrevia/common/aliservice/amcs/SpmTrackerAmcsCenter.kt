/*
 * Decides for each module key whether to run on a worker thread, based on the spm_tracker_config
 * switch read from Firebase.
 */
package my.com.dorrevia.common.aliservice.amcs

import my.com.dorrevia.common.aliservice.amcs.converter.ModuleBasedAmcsConverter
import my.com.dorrevia.common.util.FirebaseConfigCenterUtils

/**
 * Amcs Center for SPM Tracker
 */
object SpmTrackerAmcsCenter : ModuleBasedAmcsConverter() {
    const val AMCS_MASTER_KEY = "spm_tracker_config"
    override val amcsMasterKey: String
        get() = AMCS_MASTER_KEY
    /**
     * Returns an empty string, not a mobile number, as the whitelist identifier.
     */
    override val whiteListIdentifier: String
        get() = ""

    private fun isAmcsNullOrEmpty(key: String): Boolean {
        return FirebaseConfigCenterUtils.getJsonObjectConfig(key).isNullOrEmpty()
    }

    /**
     * 是否开启子线程
     * 接收者为区分模块的key
     * @return 是否开启子线程
     */
    fun String.isRunInThreadOn(): Boolean {
        // When the master config is absent or empty, the fixed default list decides instead, so
        // "behaviour" returns true and any unlisted key returns false.
        return if (isAmcsNullOrEmpty(amcsMasterKey)) {
            defaultListToBeUsedWhenAmcsIsEmpty.contains(this)
        } else {
            this.isModuleOn(AmcsType.FIREBASE)
        }
    }
}
