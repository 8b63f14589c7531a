package my.com.dorrevia.member

/**
 * The user's mobile number as screens show it: the country code joined to the number, with its
 * plus sign (for example "+60123456789").
 */
object MobileInfoHelper {

    fun getMobileNumber(storage: IMobileInfoStorage): String = storage.queryFullMobileNumber(true)
}
