/*
 * Computes the upselling switch and the day count once, when the object is first used, and returns
 * those fixed values afterwards.
 */
package my.com.dorrevia.common.aliservice.amcs

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage

object GoCreditUpsellingAmcsCenter {

    private const val GO_CREDIT_UPSELLING = "gokredit_upselling_enable"

    private const val KEY_SWITCH = "switch"

    private const val SWITCH_DEFAULT = "OFF"

    private const val DAY_DEFAULT = "1"

    private const val KEY_DAY = "day"

    private var enabled: Boolean

    private var day: Int

    init {
        // The mobile number is read only here, so enabled does not follow later changes to it.
        val mobile = provideIMobileInfoStorage().queryMobileNumber()
        var config = getJSONObjectConfig(GO_CREDIT_UPSELLING)
        // With no stored config, the defaults OFF and 1 are used as if they had been configured.
        if (config == null) {
            config = JSONObject(
                mapOf(
                    KEY_SWITCH to SWITCH_DEFAULT,
                    KEY_DAY to DAY_DEFAULT
                )
            )
        }
        // If either read throws, the catch sets both fields from the defaults, replacing any
        // switch value already read.
        try {
            enabled = patternMatching(config.getString(KEY_SWITCH), mobile)
            day = config.getIntValue(KEY_DAY)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            enabled = patternMatching(SWITCH_DEFAULT, mobile)
            day = DAY_DEFAULT.toInt()
        }
    }

    fun durationInDays(): Int {
        return day
    }

    fun isEnable(): Boolean {
        return enabled
    }
}
