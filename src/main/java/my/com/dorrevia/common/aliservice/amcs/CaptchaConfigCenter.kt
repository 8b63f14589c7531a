/*
 * Reports captcha contingency by reading a boolean from the CAPTCHA_CONFIG object on every access;
 * a missing object, a missing field or any exception yields false.
 */
package my.com.dorrevia.common.aliservice.amcs

import my.com.dorrevia.common.util.optBoolean

object CaptchaConfigCenter {
    private const val CAPTCHA_CONFIG_KEY = "CAPTCHA_CONFIG"
    private const val CAPTCHA_CONTINGENCY_KEY = "captchaContingency"

    val captchaContingencyState: Boolean
        get() {
            return try {
                val config = getJSONObjectConfig(CAPTCHA_CONFIG_KEY)
                config?.optBoolean(CAPTCHA_CONTINGENCY_KEY, false) ?: false
            } catch (_: Exception) { false }
        }
}
