/*
 * Supplies smart reminder settings: a gray-scale switch check and three values read from the JSON
 * object under SMART_REMINDER_CONTROL, each with a constant fallback. Each getter rereads the
 * config on every call.
 */
package my.com.dorrevia.home.reminder.amcs

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen

object SmartReminderAmcsCenter {

    const val SMART_REMINDER_SWITCH = "smart_reminder_switch"
    const val SMART_REMINDER_MAX_DISPLAY_COUNT = 5
    const val SMART_REMINDER_AUTO_DEBIT_REVIEW_MAX_DISMISS_COUNT = 1

    const val SMART_REMINDER_CONTROL = "smart_reminder_control"
    val defaultReminderType = listOf("TAP_SECURE_PENDING", "SOS_BALANCE_PENDING")

    private fun getSmartReminderControl(): JSONObject? {
        return getJSONObjectConfig(SMART_REMINDER_CONTROL)
    }

    fun getSmartReminderTypes(): List<String> {
        return getSmartReminderControl()
            ?.getJSONArray("reminderType")
            ?.filterIsInstance<String>()?.takeIf { it.isNotEmpty() } ?: defaultReminderType
    }

    fun getSmartReminderMaxDisplayCount(): Int =
        getSmartReminderControl()?.getIntValue("maxReminder")
            ?.takeIf { it > 0 }
            ?: SMART_REMINDER_MAX_DISPLAY_COUNT

    fun getAutoDebitReviewMaxDismiss(): Int =
        getSmartReminderControl()?.getIntValue("autoDebitReviewMaxDismiss")
            ?.takeIf { it > 0 }
            ?: SMART_REMINDER_AUTO_DEBIT_REVIEW_MAX_DISMISS_COUNT


    fun isSmartReminderEnabled(): Boolean = SMART_REMINDER_SWITCH.isGrayScaleOpen()
}
