package my.com.dorrevia.common.aliservice.amcs

import kotlin.jvm.JvmStatic
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 *
 * file in charge of feature retrieve from AMCS for duitnow cb
 */
object DuitnowCbAmcsCenter {

    private const val AMCS_MASTER_KEY = "duitnow_crossborder_config"

    private const val DUITNOW_DYNAMIC = "duitnow_crossborder_dynamic"
    private const val DUITNOW_STATIC = "duitnow_crossborder_static"
    private const val DUITNOW_NON_EMVCO = "duitnow_crossborder_non_emvco"
    private const val DUITNOW_COUNTRY_CODE = "duitnow_crossborder_country_iso"
    private const val DUITNOW_DEBOUNCE_INTERVAL = "debounce_interval"

    /**
     * The sub key value is used as a mobile number pattern. A null master config or a missing sub
     * key passes null into patternMatching.
     */
    private fun getValue(key: String): Boolean {
        val mobileNumber = provideIMobileInfoStorage().queryMobileNumber()
        val subKey = getJSONObjectConfig(AMCS_MASTER_KEY)
            ?.getString(key)

        return patternMatching(subKey, mobileNumber)
    }

    /**
     * switch for dynamic qr under duitnow cross border
     */
    @JvmStatic
    fun isDuitnowCbDynamicOpen(): Boolean {
        return getValue(DUITNOW_DYNAMIC)
    }

    /**
     * switch for static qr under duitnow cross border
     */
    @JvmStatic
    fun isDuitnowCbStaticOpen(): Boolean {
        return getValue(DUITNOW_STATIC)
    }

    /**
     * switch for non duitnow qr code
     */
    @JvmStatic
    fun isUncertainDnwQrCbOpen(): Boolean {
        return getValue(DUITNOW_NON_EMVCO)
    }

    /**
     * return debounce interval
     */
    fun getDebounceInterval(default: Long): Long {
        // The value is stored as a string and parsed. A missing key or non-numeric text, such as
        // "abc", returns the caller's default.
        return getJSONObjectConfig(AMCS_MASTER_KEY)
            ?.getString(DUITNOW_DEBOUNCE_INTERVAL)?.toLongOrNull()
            ?: default
    }

    /**
     * country ISO code configured in AMCS for duitnow cross border
     */
    fun getDuitnowCountryCode(): String? {
        // Null when the master config or the country entry is absent.
        return getJSONObjectConfig(AMCS_MASTER_KEY)?.getString(DUITNOW_COUNTRY_CODE)
    }
}
