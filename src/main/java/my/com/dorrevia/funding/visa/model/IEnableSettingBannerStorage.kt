package my.com.dorrevia.funding.visa.model

/**
 * What the dashboard's enable-setting banners keep per banner: how often the user dismissed it and
 * the year-month (year * 100 + month) the count was last saved, so a new month shows it again.
 */
interface IEnableSettingBannerStorage {

    val dismissCount: Int

    suspend fun incrementDismissCount()

    fun resetDismissCount()

    val lastSavedYearMonth: Int

    suspend fun setNowAsLastSavedYearMonth()

    /**
     * The banner is shown while dismissCount stays below this.
     */
    @Suppress("PropertyName")
    val MAX_DISMISS_COUNT: Int
        get() = VisaBannerDefaults.getBannerCount(this)
}
