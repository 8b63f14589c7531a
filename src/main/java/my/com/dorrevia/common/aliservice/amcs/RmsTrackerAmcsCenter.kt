package my.com.dorrevia.common.aliservice.amcs

import my.com.dorrevia.common.aliservice.amcs.converter.ModuleBasedAmcsConverter
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 * Amcs Center for RMS Tracker
 */
object RmsTrackerAmcsCenter : ModuleBasedAmcsConverter() {
    const val AMCS_MASTER_KEY = "rms_tracker_switch"
    override val amcsMasterKey: String
        get() = AMCS_MASTER_KEY
    /**
     * The mobile number is read each time the identifier is accessed.
     */
    override val whiteListIdentifier: String
        get() = provideIMobileInfoStorage().queryMobileNumber()

    /**
     * Whether RMS Tracker function is on for the given [module]
     *
     * @param module the module AMCS key
     */
    fun isRmsTrackerEnabledForModule(module: String?) = module.isModuleOn()
}
