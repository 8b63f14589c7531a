/*
 * Serializable, mutable money value; the text fields start null, while cent starts at zero.
 */
package my.com.dorrevia.home.reminder.data.model

import java.io.Serializable

class SmartReminderAmount : Serializable {
    var amount: String? = null

    var currency: String? = null

    var currencyCode: String? = null

    var cent: Long? = 0
}
