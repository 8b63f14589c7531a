/*
 * Stores a calling-code config string and its save time in shared preferences for each type, under
 * "<type>_config" and "<type>_time". Expiry is judged from that save time.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.config.InternationalTouristConfig

class CallingCodeStorage(private val sp: ISharedPreferencesInterface = SharedPreferencesFactory.getDefault()) {
    companion object {
        const val LOGIN_CALLING_CODE = "LOGIN_CALLING_CODE"
        const val REGISTER_CALLING_CODE = "REGISTER_CALLING_CODE"
        const val CHANGE_MOBILE_CALLING_CODE = "CHANGE_MOBILE_CALLING_CODE"
        const val FORGOT_PIN_CALLING_CODE = "FORGOT_PIN_CALLING_CODE"
        /**
         * The saved key prefix is this value, not the constant's name, so changing it strands
         * entries already saved.
         */
        const val ACCOUNT_RECOVERY_CALLING_CODE = "ACCOUNT_RECOVER_CALLING_CODE"
    }

    /**
     * Returns null when nothing is saved; a null type reads the "null_config" key.
     */
    fun getCallingCodeByType(type: String?): String? {
        return sp.getOriginString("${type}_config", null)
    }

    /**
     * An unsaved type has time 0 and so counts as expired. With a duration of 3600, a code saved
     * 10 minutes ago gives 600000 ms, below 3600000, so the result is false.
     */
    fun isCallingCodeExpired(type: String): Boolean {
        if (CHANGE_MOBILE_CALLING_CODE == type) return true

        val time = sp.getOriginLong("${type}_time", 0)
        //  转化为毫秒
        val duration = InternationalTouristConfig.internationalTouristConfig.duration * 1000

        LogUtils.d("@@@ isCallingCodeExpired: ${System.currentTimeMillis() - time > duration} ")

        return System.currentTimeMillis() - time > duration
    }

    fun saveCallingCodeByType(type: String, data: String) {
        sp.edit()
            .putOriginLong("${type}_time", System.currentTimeMillis())
            .putOriginString("${type}_config", data)
            .apply()
    }

    /**
     * Restarts the expiry window and keeps the saved config.
     */
    fun saveCallingCodeTime(type: String) {
        sp.edit()
            .putOriginLong("${type}_time", System.currentTimeMillis())
            .apply()
    }
}
