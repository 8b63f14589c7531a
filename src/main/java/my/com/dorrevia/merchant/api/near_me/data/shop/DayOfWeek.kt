/*
 * Weekday enum numbered 1 for Monday to 7 for Sunday, with NONE as 0.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import java.io.Serializable

enum class DayOfWeek(val day: Int) : Serializable {
    NONE(0),

    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7),
    ;

    companion object {
        private val map = DayOfWeek.values().associateBy(DayOfWeek::day)
        /**
         * Unknown numbers such as 8 fall back to MONDAY, not NONE; only 0 gives NONE.
         */
        fun getTypeByInt(type: Int) = map.getOrDefault(type, MONDAY)
    }
}
