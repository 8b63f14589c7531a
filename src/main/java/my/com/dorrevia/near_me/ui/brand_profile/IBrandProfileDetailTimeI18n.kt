package my.com.dorrevia.near_me.ui.brand_profile

/**
 * The texts of this screen; BrandProfileDetailTimeI18n reads them from the language pack.
 */
interface IBrandProfileDetailTimeI18n {
    val monday: String
    val tuesday: String
    val wednesday: String
    val thursday: String
    val friday: String
    val saturday: String
    val sunday: String
    fun statusClosed(): String
    fun statusOpen(): String
    fun statusClosingSoon(): String
    fun statusOpen24Hours(): String
    fun operatingHoursSubTitle(): String
    fun operatingHoursDrawerCta(): String
    fun nextHoursNotAvailable(): String
}
