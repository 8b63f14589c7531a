package my.com.dorrevia.ewallet

/**
 * Web pages of the loyalty (rewards) app, under the build's web base URL (read when asked, as in
 * [AppUrls]). Callers append their own query: "?from=..." to the home page, and
 * "certificateId=...&from=..." to the detail page, whose URL already ends with "?".
 */
object UrlConstants {

    /** The loyalty landing page (the same page PromotionAmcsCenter falls back to). */
    val LOYALTY_HOME_URL: String
        get() = AppUrls.BASE_URL + "s/loyalty/index.html"

    /** One collected reward (certificate); callers append "certificateId=<id>". */
    val LOYALTY_DETAIL_URL: String
        get() = AppUrls.BASE_URL + "s/loyalty/index.html#/collections-detail?"
}
