/*
 * Lists the three time units as constants: day, hour and minute.
 */
package my.com.dorrevia.funding.gifting.listing

enum class GiftExpiringField {
    DAY, HOUR, MIN
}
