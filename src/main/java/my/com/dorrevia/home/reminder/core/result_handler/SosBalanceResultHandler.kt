/*
 * Decides whether the SOS button should turn red by parsing the reminder's pendingAmount property
 * as a JSON amount in cents and checking that the converted balance is above zero. Any exception
 * during parsing or conversion yields false instead of failing.
 */
package my.com.dorrevia.home.reminder.core.result_handler

import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.home.reminder.core.SmartReminderResultHandler
import my.com.dorrevia.home.reminder.data.model.SmartReminder
import my.com.dorrevia.home.reminder.data.model.SmartReminderAmount
import my.com.dorrevia.home.reminder.domain.SmartReminderTypeResult

class SosBalanceResultHandler : SmartReminderResultHandler {
    private fun setResultAndReturn(isSosButtonTurnRed: Boolean = false): SmartReminderTypeResult {
        return SmartReminderTypeResult.SosBalanceResult(isSosButtonTurnRed)
    }

    override suspend fun handleResult(reminder: SmartReminder): SmartReminderTypeResult? {
        return try {
            val jsonStr = reminder.extProperties?.get("pendingAmount") ?: ""
            val amount = fromJson(jsonStr, SmartReminderAmount::class.java)

            val balance = TngMoneyUtils.convertCentToDollar(amount.cent ?: 0L)

            // Only a positive converted balance turns the button red, and a missing cent value
            // counts as 0, which does not.
            if (balance.toDouble() <= 0.0) {
                setResultAndReturn(false)
            } else {
                setResultAndReturn(true)
            }
        } catch (e: Exception) {
            setResultAndReturn(false)
        }
    }

}
