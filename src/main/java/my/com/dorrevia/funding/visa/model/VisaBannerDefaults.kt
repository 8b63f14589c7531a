/*
 * Always reports three banners and never reads the storage argument.
 */
package my.com.dorrevia.funding.visa.model

object VisaBannerDefaults {
    @JvmStatic
    fun getBannerCount(storage: IEnableSettingBannerStorage): Int {
        return 3
    }
}
