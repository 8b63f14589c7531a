package my.com.dorrevia.common.aliservice.amcs

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.amcs.converter.ModuleBasedAmcsConverter
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 * Amcs Center for Setting
 */
object SettingAmcsCenter : ModuleBasedAmcsConverter() {
    const val AMCS_MASTER_KEY = "account_setting_entrance"
    override val amcsMasterKey: String
        get() = AMCS_MASTER_KEY
    /**
     * The mobile number is read each time the identifier is accessed.
     */
    override val whiteListIdentifier: String
        get() = provideIMobileInfoStorage().queryMobileNumber()

    /**
     * Checks the "deleteAccount" module under the account_setting_entrance master key.
     */
    fun isDeleteAccountEnabled() = isSettingEnabled("deleteAccount")

    // helper methods

    @VisibleForTesting
    fun isSettingEnabled(moduleKey: String?) = moduleKey.isModuleOn()
}
