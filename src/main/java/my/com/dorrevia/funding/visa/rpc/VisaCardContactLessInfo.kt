/*
 * Holds a card's contactless limit together with its allowed minimum, maximum and step, and is
 * Serializable so it can be passed as one object. setLimit parses the three bounds, using the
 * fields' starting values as the defaults it passes, then clamps the limit into that range.
 */
package my.com.dorrevia.funding.visa.rpc

import java.io.Serializable
import my.com.dorrevia.common.util.TypeConversionUtils

class VisaCardContactLessInfo : Serializable {
    var cardId = ""
    var contactLessLimit = 10
    var contactLessMax = 1250
    var contactLessMin = 10
    var contactLessInterval = 10


    fun setLimit(lessLimit: String, min: String?, max: String?, interval: String?) {
        contactLessMin = TypeConversionUtils.stringToInt(min, 10)
        contactLessMax = TypeConversionUtils.stringToInt(max, 1250)
        contactLessInterval = TypeConversionUtils.stringToInt(interval, 10)

        val limit = TypeConversionUtils.stringToInt(lessLimit)
        // Raise to the minimum first, then cap at the maximum: with min 10 and max 1250, a limit
        // of 2000 becomes 1250 and a limit of 5 becomes 10. If min is above max, the result is
        // max.
        contactLessLimit = Math.max(this.contactLessMin, limit)
        contactLessLimit = Math.min(this.contactLessMax, contactLessLimit)
    }
}
