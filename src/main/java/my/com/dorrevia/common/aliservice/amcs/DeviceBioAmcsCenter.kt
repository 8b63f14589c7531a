package my.com.dorrevia.common.aliservice.amcs

import java.util.Locale
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 * Grab remote config from AMCS
 */
object DeviceBioAmcsCenter {

    /**
     * Device bio switch
     */
    private const val AMCS_DEVICE_BIO_SWITCH = "DEVICE_BIO_SWITCH"

    /**
     * Configs
     */
    private const val AMCS_DEVICE_BIO_CONFIG = "DEVICE_BIO_CONFIG"

    /**
     * Sub key under [AMCS_DEVICE_BIO_CONFIG]
     */
    private const val SUBKEY_ANDROID_EXCLUSION = "androidExclusions"

    /**
     * Sub key under [AMCS_DEVICE_BIO_CONFIG] for toggle cloud auth query result cache expire time.
     */
    private const val SUBKEY_SEC_AUTH_QUERY_CACHE_EXPIRY_SECONDS =
        "secAuthQueryCacheExpirySeconds"

    /**
     * Sub key under [AMCS_DEVICE_BIO_CONFIG] for entry point triggered by post pay.
     */
    private const val SUBKEY_POST_PAY_ENROLLABLE = "postPayEnrollable"

    private const val SUBKEY_ANDROID_FALLBACK_SETTING_NAV_LOGIC =
        "androidFallbackSettingNav"

    private const val APP_LAUNCH_BIOMETRIC_EXCLUDED_ACTIVITIES_APP_LAUNCH =
        "app_launch_biometric_excluded_activities"

    /**
     * Device bio deep link contingency
     */
    private const val AMCS_DEVICE_BIO_DEEPLINK_ACTIVITY_CONTINGENCY =
        "DEVICE_BIO_DEEPLINK_ACTIVITY_CONTINGENCY"

    /**
     * Security authentication menu item switch
     */
    private const val AMCS_SEC_AUTH_MENU_SWITCH = "SEC_AUTH_MENU_SWITCH"

    /**
     * Main switch for device bio logic
     */
    val isDeviceBioEnabled: Boolean
        get() {
            // Device bio is on only when the gray scale switch is open and this device is not
            // listed in androidExclusions.
            val isGrayScaleOpen = AMCS_DEVICE_BIO_SWITCH.isGrayScaleOpen()
            val isAndroidDeviceInExclusion = isAndroidDeviceInExclusion()

            return isGrayScaleOpen && !isAndroidDeviceInExclusion
        }

    /**
     * A gray scale switch for device bio deep link activity.
     */
    val isDeviceBioDeeplinkActivityContingencyEnabled: Boolean
        get() = AMCS_DEVICE_BIO_DEEPLINK_ACTIVITY_CONTINGENCY.isGrayScaleOpen()

    /**
     * A gray scale switch for security authentication menu item.
     */
    val isSecAuthMenuEnabled: Boolean
        get() = AMCS_SEC_AUTH_MENU_SWITCH.isGrayScaleOpen()

    /**
     * Check if current android device is included in fall back list.
     * Behaviour:
     * When empty or null, the switch [AMCS_DEVICE_BIO_SWITCH] still works.
     */
    private fun isAndroidDeviceInExclusion(): Boolean {
        // A missing config object or a missing androidExclusions entry means no exclusion, so the
        // device bio switch alone decides.
        val amcsJsonObj = getJSONObjectConfig(AMCS_DEVICE_BIO_CONFIG) ?: return false

        val androidExclusions = amcsJsonObj.getString(SUBKEY_ANDROID_EXCLUSION) ?: return false

        // The entries are compared after lowercasing with Locale.ROOT against both the device name
        // and the device-with-OS name. Whitespace is not trimmed, so "a, b" never matches "b".
        val lowercaseExclusions =
            androidExclusions.lowercase(Locale.ROOT)
                .split(",")
                .filter {
                    it == DeviceBioManager.getDeviceWithOs().lowercase(Locale.ROOT) ||
                        it == DeviceBioManager.getDevice().lowercase(Locale.ROOT)
                }

        return lowercaseExclusions.isNotEmpty()
    }

    /**
     *  Config for how quick the security authentication should be cache and reuse(instead of query from server.)
     *
     * @return duration in seconds.
     *
     * Default return is 86400 seconds( 1 Day)
     */
    fun getUserAuthMethodCacheDuration(): Long {
        // A null config or a missing key falls back to 86400 seconds (60 * 60 * 24). A value that
        // cannot be read as a long is logged and also falls back to 86400.
        val amcsJsonObj = getJSONObjectConfig(AMCS_DEVICE_BIO_CONFIG)
        return try {
            val secQueryCacheExpirySeconds =
                amcsJsonObj?.getLong(
                    SUBKEY_SEC_AUTH_QUERY_CACHE_EXPIRY_SECONDS
                )

            secQueryCacheExpirySeconds ?: (60 * 60 * 24)
        } catch (e: Exception) {
            LogUtils.e(e, true)

            (60 * 60 * 24)
        }
    }

    /**
     *  Config to check if Post Pay entry point is allowed
     */
    fun isAfterPaymentEntryPointEnabled(): Boolean {
        // A missing config or a missing postPayEnrollable entry disables the post pay entry point.
        val amcsJsonObj = getJSONObjectConfig(AMCS_DEVICE_BIO_CONFIG) ?: return false

        val postPayEnrollable = amcsJsonObj.getString(SUBKEY_POST_PAY_ENROLLABLE) ?: return false

        val isPostPayEnrollable = patternMatching(
            postPayEnrollable,
            provideIMobileInfoStorage().queryMobileNumber()
        )

        return isPostPayEnrollable
    }

    /**
     * Returns true when the raw config string matches the mobile number pattern, or when the comma
     * list contains this device or device-with-OS name. The same string is used for both checks.
     */
    fun isAndroidFallbackSettingNavigationLogicContingency(): Boolean {
        // A missing config or a missing sub key means the fallback setting navigation logic stays
        // off.
        val amcsJsonObj = getJSONObjectConfig(AMCS_DEVICE_BIO_CONFIG) ?: return false

        val fallbackAndroidDevice =
            amcsJsonObj.getString(SUBKEY_ANDROID_FALLBACK_SETTING_NAV_LOGIC) ?: return false

        val lowercaseFallbackSettingDeviceList =
            fallbackAndroidDevice.lowercase(Locale.ROOT)
                .split(",")

        val isPostPayEnrollable = patternMatching(
            fallbackAndroidDevice,
            provideIMobileInfoStorage().queryMobileNumber()
        )

        return isPostPayEnrollable || lowercaseFallbackSettingDeviceList
            .filter {
                it == DeviceBioManager.getDeviceWithOs().lowercase(Locale.ROOT) ||
                    it == DeviceBioManager.getDevice().lowercase(Locale.ROOT)
            }
            .isNotEmpty()
    }

    /**
     * data model is Array<String>?
     */
    fun getAppLaunchBiometricExcludedActivities(): List<String>? {
        // Returns null when the key is absent or when parsing fails; the parse error is logged.
        // Otherwise it returns the parsed list of activity names.
        var list: List<String>? = null
        try {
            val activities =
                getStringConfig(APP_LAUNCH_BIOMETRIC_EXCLUDED_ACTIVITIES_APP_LAUNCH)
            activities?.let { list = fromJsonArray(activities, String::class.java) }
            return list
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return null
    }
}
