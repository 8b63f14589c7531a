package my.com.dorrevia.payment.api.common

/**
 * Event posted when the device time zone changes.
 */
class TimeZoneChangeEvent
