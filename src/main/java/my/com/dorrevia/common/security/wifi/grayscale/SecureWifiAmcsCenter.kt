package my.com.dorrevia.common.security.wifi.grayscale

import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 * Secure wifi amcs center
 */
object SecureWifiAmcsCenter {


    /**
     *  Config key that enables the secure wifi feature on Android versions below API 31 for the user
     */
    const val TYPE_ANDROID_BELOW_31 = "android_below_31"

    /**
     * 是否安全 WiFi 应急开关
     */
    fun isSecureWifiContingency(): Boolean {
        // The contingency switch is a plain grayscale flag and does not depend on the user's
        // mobile number.
        return "wifi_security_contingency".isGrayScaleOpen()
    }

    /**
     * 安全 WiFi 开关
     *
     */
    fun isSecureWifiEnabled(): Boolean {
        // A missing config means the feature is off; parsing or matching errors below also fall
        // back to false.
        val config = getJSONObjectConfig("wifi_security_switch") ?: return false
        val mobile = provideIMobileInfoStorage().queryMobileNumber()

        return try {
            // getString throws when the "switch" key is absent, which is caught and treated as
            // disabled.
            patternMatching(config.getString("switch"), mobile)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            false
        }
    }

    /**
     *  Check whether the secure wifi feature is supported below API 31 for the user.
     *
     * @return true if the user's mobile number matches the config, false otherwise
     */

    fun isSupportAndroidBelow31(): Boolean {
        // Reads the same config object as isSecureWifiEnabled but matches the number against a
        // different key.
        val config = getJSONObjectConfig("wifi_security_switch") ?: return false
        val mobile = provideIMobileInfoStorage().queryMobileNumber()
        return try {
            patternMatching(
                config.getString(TYPE_ANDROID_BELOW_31),
                mobile
            )
        } catch (e: Exception) {
            LogUtils.e(e, true)
            false
        }
    }

}
